/*
 * Lists booking messages for either a technician or a driver and lets the user call, accept or
 * refuse each one. onCreate reads isTechnician, builds the date-picker options and wires the
 * adapter. It then creates the view model, sends the role-specific list request and registers the
 * observers. A successful non-empty list result replaces AppointMessageList, refreshes the adapter
 * and marks the bookings read. Accept and refuse successes dismiss the current dialog and request
 * the list again with the same page parameters. Each request body is the Gson JSON of a parameter
 * object, sent as UTF-8 JSON.
 */
package com.calrafen.module_main.v2.ui.msg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.calrafen.module_main.bean.msg.MsgBean;
import com.calrafen.module_main.v2.adapter.msg.AppointTechniciantAdapter;
import com.calrafen.module_main.v2.vm.msg.AppointMessageViewModel;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldenia.base.api.bean.BaseResponse;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.AgreeInfoParam;
import com.seldenia.base.bean.GetBookMsgParam;
import com.seldenia.base.bean.GetBookMsgResult;
import com.seldenia.base.bean.RefuseParam;
import com.seldenia.base.bean.SetBookParam;
import com.seldenia.base.util.DateUtil;
import com.seldenia.base.util.PhoneUtil;
import com.seldenia.base.util.ScreenUtils;
import com.seldenia.base.util.ToastUtil;
import com.therouter.TheRouter;
import com.therouter.router.Autowired;
import com.wheelpicker.DataPicker;
import com.wheelpicker.IDateTimePicker;
import com.wheelpicker.OnDatePickListener;
import com.wheelpicker.PickOption;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *
 * 预约消息页面，包括司机和技师
 *
 * */

public class AppointTechnicianActivity extends BaseActivityNew {
    private ArrayList<MsgBean> list = new ArrayList<>();
    /**
     * Rows shown by the adapter and indexed by click position. They are cleared and refilled on
     * each successful non-empty result, and left unchanged when the result is empty.
     */
    private ArrayList<GetBookMsgResult.DataBean> AppointMessageList = new ArrayList<>();
    RecyclerView recyclerViewTechnician;
    AppointTechniciantAdapter appointDriverMessageAdapter;

    private TextView tvNoneBookMg ;

    /**
     * Replaced each time showDialogAgree or showDialog builds a new dialog.
     */
    private AlertDialog dialog;

    private SetBookParam setBookparam ;

    /**
     * Built once in initViewModel and reused by the refresh after accept or refuse, so every
     * refresh asks for the same page.
     */
    private GetBookMsgParam getBookMsgParam ;

    AppointMessageViewModel appointMessageViewModel;
    private Gson gson = new Gson();

    /**
     * The picker's initial selection is the time this activity was created, not the booking's
     * time.
     */
    private Date mInitFutureDateTime = new Date();
    private PickOption option;

    /**
     * Filled by TheRouter.inject, then overwritten in onCreate from the intent extra.
     */
    @Autowired
    public Boolean isTechnician;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoiment_technician);
        setTitle(R.string.appoint_msg);
        TheRouter.inject(this);
        // Runs after inject, so the intent extra wins; a missing extra gives false.
        isTechnician = getIntent().getBooleanExtra("isTechnician", false);
        recyclerViewTechnician = findViewById(R.id.recyclerViewTechnician);
        tvNoneBookMg = findViewById(R.id.tvNoneBookMg) ;
        // initRecycler must run before initViewModel because the list observer calls the adapter.
        // Both rely on the isTechnician value read above.
        initView();
        initRecycler();
        initViewModel();
        // Posts an empty string on the update_evaluate channel each time this screen is created.
        LiveEventBus.get("update_evaluate").post("");
    }

    /**
     * Sends SetBookParam with 1 for technicians and 2 for drivers. It is called only after a
     * successful non-empty list result, so an empty list marks nothing read.
     */
    private void setBookIsRead() {
        if(isTechnician){
            setBookparam = new SetBookParam(1);
        }else{
            setBookparam = new SetBookParam(2);
        }

        String json = gson.toJson(setBookparam);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        appointMessageViewModel.setBookIsRead(requestBody);

    }


    private void initView() {
        // Builds the picker options once; every accept dialog's time picker reuses this object.
        option = getPickDefaultOptionBuilder(AppointTechnicianActivity.this)
                .setMiddleTitleText("请选择时间")
                .setDateWitchVisible(62)
                .setAheadYears(100)
                .setAfterYears(100)
                .build();

    }

    /**
     * Common picker base with cancel and confirm title texts and 100-year ahead and after spans;
     * initView adds its own settings on top.
     */
    private PickOption.Builder getPickDefaultOptionBuilder(Context context) {
        return PickOption.getPickDefaultOptionBuilder(context)
                .setAheadYears(100)
                .setAfterYears(100)
                .setLeftTitleText("取消")
                .setRightTitleText("确定")
                ;

    }

    private void initViewModel() {
        appointMessageViewModel = new AppointMessageViewModel();

        // Both branches use page 1 with 1000 items per page. Only the endpoint chosen below
        // differs by role.
        if(isTechnician){
            //前者是页码，后者是单页个数
            getBookMsgParam = new GetBookMsgParam(1, 1000);
        }else{
            getBookMsgParam = new GetBookMsgParam(1, 1000);
        }

        String json = gson.toJson(getBookMsgParam);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);

        if(isTechnician){
            appointMessageViewModel.getAppointInfoList(requestBody);
        }else{
            appointMessageViewModel.getDriverAppointInfoList(requestBody);
        }

        // Observers attach after the first request is sent. LiveData hands the latest value to a
        // newly active observer, so a result that is already posted still reaches it.
        initViewModelDatas();
    }

    private void initViewModelDatas() {
        //获取预约消息的结果
        appointMessageViewModel.getAppointInfoList().observe(this, new Observer<BaseResponse<GetBookMsgResult>>() {

            @Override
            public void onChanged(BaseResponse<GetBookMsgResult> result) {
                // Non-zero codes are ignored here without a message, leaving the previous rows on
                // screen.
                if(result.getCode() == 0){
                    // A null or empty data list shows the empty-state text and hides the list.
                    if(result.getData().getData() == null || result.getData().getData().size() == 0){
                        tvNoneBookMg.setVisibility(View.VISIBLE);
                        recyclerViewTechnician.setVisibility(View.GONE);
                    }else{
                        tvNoneBookMg.setVisibility(View.GONE);
                        recyclerViewTechnician.setVisibility(View.VISIBLE);
                        AppointMessageList.clear();
                        AppointMessageList.addAll(result.getData().getData());
                        appointDriverMessageAdapter.updateList(AppointMessageList);
                        setBookIsRead();
                    }

                }

            }
        });


        appointMessageViewModel.getRefuseOrderInfo().observe(this, new Observer<BaseResponse<String>>() {

            @Override
            public void onChanged(BaseResponse<String> result) {
                if(result.getCode() == 0){
                    // dialog is whichever dialog was shown last. The refresh reuses
                    // getBookMsgParam and calls the list request for the current role.
                    dialog.dismiss();

                    String json = gson.toJson(getBookMsgParam);
                    RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
                    if(isTechnician){
                        appointMessageViewModel.getAppointInfoList(requestBody);
                    }else{
                        appointMessageViewModel.getDriverAppointInfoList(requestBody);
                    }
                }else{
                    ToastUtil.INSTANCE.showToast(AppointTechnicianActivity.this,result.getMessage());
                }

            }
        });


        appointMessageViewModel.getAgreeOrderInfo().observe(this, new Observer<BaseResponse<String>>() {

            @Override
            public void onChanged(BaseResponse<String> result) {
                // Unlike the refuse observer, success here also shows the server message before
                // refreshing the list.
                if(result.getCode() == 0){
                    dialog.dismiss();
                    ToastUtil.INSTANCE.showToast(AppointTechnicianActivity.this,result.getMessage());
                    String json = gson.toJson(getBookMsgParam);
                    RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
                    if(isTechnician){
                        appointMessageViewModel.getAppointInfoList(requestBody);
                    }else{
                        appointMessageViewModel.getDriverAppointInfoList(requestBody);
                    }
                }else{
                    ToastUtil.INSTANCE.showToast(AppointTechnicianActivity.this,result.getMessage());
                }

            }
        });


    }

    private void initRecycler() {


        // The adapter receives isTechnician at construction, so the role must already be known
        // here.
        appointDriverMessageAdapter = new AppointTechniciantAdapter(AppointTechnicianActivity.this, AppointMessageList,isTechnician);
        //创建并设置Adapter
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewTechnician.setLayoutManager(mLayoutManager);
        recyclerViewTechnician.setAdapter(appointDriverMessageAdapter);
        appointDriverMessageAdapter.setOnItemClickListener(MyItemClickListener);
    }

    /**
     * Builds a new accept dialog on each call and stores it in dialog. The time label starts with
     * the booking's time and can be replaced by a picked date. Accept sends whatever text the
     * label holds at that moment, either the original string or the formatted pick.
     */
    private void showDialogAgree(int id, String agree,String time) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_receive, null, false);

        dialog = new AlertDialog.Builder(this, com.seldenia.base.R.style.Dialog).setView(v).create();   // 创建AlertDialog对象
        Window window = dialog.getWindow();//设置弹出动画
        window.setWindowAnimations(com.seldenia.base.R.style.take_photo_anim);

        TextView tvInfo = v.findViewById(R.id.tvInfo);
        TextView tvTime = v.findViewById(R.id.tvTime);
        TextView tvCancle = v.findViewById(R.id.tvCancle);
        TextView tvAgree = v.findViewById(R.id.tvAgree);
        tvInfo.setText("是否接受"+agree);
        tvTime.setText(time);
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataPicker.pickDate(AppointTechnicianActivity.this,
                        mInitFutureDateTime, option, new OnDatePickListener() {
                            @Override
                            public void onDatePicked(IDateTimePicker dateTimePicker) {
                                // The picker's time is appended to an empty string and formatted
                                // by DateUtil.stampToTimeMills before it replaces the label.
                                tvTime.setText(DateUtil.stampToTimeMills(dateTimePicker.getTime() + ""));
                            }
                        });
            }
        });

        tvCancle.setOnClickListener(view -> {
            dialog.dismiss();

        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                agreeOrder(tvTime.getText().toString(),id);
            }
        });


        dialog.show();

        // Sized after show(), once the window exists, to three quarters of the screen width with
        // integer division, e.g. 1080 px gives 1080 / 4 * 3 = 810.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Sends the booking id with the time text. The dialog stays open until the agree observer sees
     * code 0.
     */
    private void agreeOrder(String time,int id) {

        AgreeInfoParam agree = new AgreeInfoParam(id,time);
        String json = gson.toJson(agree);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        appointMessageViewModel.agreeOrder(requestBody);
    }


    /**
     * Refuse dialog. The reason is read from the edit field only when confirm is tapped, and it
     * may be empty.
     */
    private void showDialog(int id,String refuse) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_refuse, null, false);

        dialog = new AlertDialog.Builder(this, com.seldenia.base.R.style.Dialog).setView(v).create();   // 创建AlertDialog对象
        Window window = dialog.getWindow();//设置弹出动画
        window.setWindowAnimations(com.seldenia.base.R.style.take_photo_anim);

        TextView tvInfoRefuse = v.findViewById(R.id.tvInfoRefuse);
        EditText etReasonRefuse = v.findViewById(R.id.etReasonRefuse);
        TextView tvCancleRefuse = v.findViewById(R.id.tvCancleRefuse);
        TextView tvAgreeRefuse = v.findViewById(R.id.tvAgreeRefuse);

        tvInfoRefuse.setText("是否拒绝"+refuse);

        tvCancleRefuse.setOnClickListener(view -> {
            dialog.dismiss();

        });
        tvAgreeRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               refuseOrder(id,etReasonRefuse.getText().toString());

            }
        });


        dialog.show();

        // Same three-quarter width as the accept dialog, applied after show().
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Sends the booking id and reason; on code 0 the refuse observer closes the dialog and reloads
     * the list.
     */
    private void refuseOrder(int id,String reason) {
        RefuseParam  refuseParam = new RefuseParam(id,reason);
        String json = gson.toJson(refuseParam);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        appointMessageViewModel.refuseOrder(requestBody);
    }


    private void initAppointMsg(){
    }

    /**
     * Routes clicks by the clicked view's id; position indexes AppointMessageList, so it must
     * match the rows last given to the adapter. Other ids and long clicks do nothing.
     */
    AppointTechniciantAdapter.OnItemClickListener MyItemClickListener = new AppointTechniciantAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View v, AppointTechniciantAdapter.ViewName viewName, int position) {

            //call 点击事件

            if (v.getId() == R.id.tvTel){
                // A null phone number shows a toast instead of dialling.
                if(AppointMessageList.get(position).getPhone() == null){
                    ToastUtil.INSTANCE.showToast(AppointTechnicianActivity.this,"电话号码为空");
                }else{
                    PhoneUtil.callPhone(AppointTechnicianActivity.this,AppointMessageList.get(position).getPhone());
                }
            }else if(v.getId() == R.id.tvReceiveTechniciant){
                //弹出接受预约的对话框
                showDialogAgree(AppointMessageList.get(position).getBookingOrderId(),AppointMessageList.get(position).getAcceptOrRefuse(),AppointMessageList.get(position).getBookingTime());
            }else if(v.getId() == R.id.tvRefuseTechniciant){
                // Refusal uses the same id and getAcceptOrRefuse text as acceptance, but opens the
                // refuse dialog with its reason field.
                showDialog(AppointMessageList.get(position).getBookingOrderId(),AppointMessageList.get(position).getAcceptOrRefuse());
            }

        }

        @Override
        public void onItemLongClick(View v) {

        }
    };






}
