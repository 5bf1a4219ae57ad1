/*
 * Lists booking messages and lets the user call a contact, accept a booking with a time, or refuse
 * one with a reason. The selectType value from shared preferences decides whether the driver list
 * endpoint or the general list endpoint is requested. Replies arrive through LiveData observers on
 * AppointMessageViewModel. A non-empty list replaces the contents of AppointMessageList, which the
 * adapter shares, and then marks the bookings read. The accept and refuse dialogs share the dialog
 * field. A successful accept or refuse closes that dialog and re-requests the list with the same
 * parameters.
 */
package com.calrafen.module_msg.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import ixdalix.wanandroid.bean.BaseResponse;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_msg.MsgBean;
import com.calrafen.module_msg.R;
import com.calrafen.module_msg.adapter.AppointTechniciantAdapter;
import com.calrafen.module_msg.vm.AppointMessageViewModel;
import com.google.gson.Gson;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.AgreeInfoParam;
import com.seldenia.base.bean.GetBookMsgParam;
import com.seldenia.base.bean.GetBookMsgResult;
import com.seldenia.base.bean.RefuseParam;
import com.seldenia.base.bean.SetBookParam;
import com.seldenia.base.util.DateUtil;
import com.seldenia.base.util.PhoneUtil;
import com.seldenia.base.util.ScreenUtils;
import com.seldenia.base.util.SharedPreferencesUtils;
import com.seldenia.base.util.ToastUtil;
import com.wheelpicker.DataPicker;
import com.wheelpicker.IDateTimePicker;
import com.wheelpicker.OnDatePickListener;
import com.wheelpicker.PickOption;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppointTechnicianActivity extends BaseActivityNew {
    RecyclerView recyclerViewTechnician;
    private TextView tvNoneBookMg;
    AppointTechniciantAdapter appointDriverMessageAdapter;
    private AlertDialog dialog;
    /**
     * This list is filled nowhere in the code shown here.
     */
    private ArrayList<MsgBean> list = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<GetBookMsgResult.DataBean> AppointMessageList = new ArrayList<>();
    private GetBookMsgParam getBookMsgParam;
    private SetBookParam setBookparam;
    private String selectType = "";
    private Gson gson = new Gson();
    /**
     * Built once in initView and reused by every time picker opened from the accept dialog.
     */
    private PickOption option;
    /**
     * Set once when the activity is created, and used as the picker's starting date each time.
     */
    private Date mInitFutureDateTime = new Date();
    AppointMessageViewModel appointMessageViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoiment_technician);
        setTitle(R.string.appoint_msg);
        // Falls back to 1 when nothing is stored. The value is turned into a string because every
        // later branch compares it with "1".
        selectType = SharedPreferencesUtils.getParam(this, "selectType", 1).toString();
        recyclerViewTechnician = findViewById(R.id.recyclerViewTechnician);
        tvNoneBookMg = findViewById(R.id.tvNoneBookMg);
        // Order matters here: the picker option and the adapter must exist before initViewModel
        // starts requests whose replies call updateList.
        initView();
        initRecycler();
        initViewModel();
    }

    /**
     * 设置预约阅读
     */
    private void setBookIsRead() {
        // A selectType of "1" sends SetBookParam(2); any other value sends SetBookParam(1).
        if(selectType.equals("1")){
            setBookparam = new SetBookParam(2);
        }else {
            setBookparam = new SetBookParam(1);
        }
        String json =gson.toJson(setBookparam);
        // Every request in this class is sent as a UTF-8 JSON body built from a Gson-serialized
        // parameter object.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        appointMessageViewModel.setBookIsRead(requestBody);

    }

    private void initView() {
        option= getPickDefaultOptionBuilder(this)
                .setMiddleTitleText("请选择时间")
                .setDateWitchVisible(62)
                .setAheadYears(100)
                .setAfterYears(100)
                .build();

    }

    /**
     * 设置系统默认通用的参数.可以根据需要自己调整
     *
     * @param context 上下文
     * @return PickOption.Builder
     */
    private PickOption.Builder getPickDefaultOptionBuilder(Context context) {
        // The colours are ARGB values with full alpha.
        return PickOption.getPickDefaultOptionBuilder(context)
                .setLeftTitleColor(0xFF1233DD)
                .setRightTitleColor(0xFF1233DD)
                .setMiddleTitleColor(0xFF333333)
                .setTitleBackground(0xFFDDDDDD)
                .setAheadYears(100)
                .setAfterYears(100)
                .setLeftTitleText("取消")
                .setRightTitleText("确定");
    }

    private void initViewModel() {
        appointMessageViewModel = new AppointMessageViewModel();
        // Both branches build the same parameters, so selectType only changes which endpoint is
        // called.
        if(selectType.equals("1")){
            getBookMsgParam = new GetBookMsgParam(1,1000);
        }else {
            getBookMsgParam = new GetBookMsgParam(1,1000);
        }
        // The resulting JSON is kept in getBookMsgParam and reused for every later refresh.
        String json =gson.toJson(getBookMsgParam);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        // A selectType of "1" requests the driver list; anything else requests the general list.
        // Only the getAppointInfoList() LiveData is observed below.
        if(selectType.equals("1")){
            appointMessageViewModel.getDriverAppointInfoList(requestBody);
        }else {
            appointMessageViewModel.getAppointInfoList(requestBody);
        }

        // Observers are added after the request is sent. LiveData delivers its latest value to an
        // observer once it becomes active, so a reply that arrives first is not lost.
        initViewModelDatas();

    }

    private void initViewModelDatas() {
        appointMessageViewModel.getAppointInfoList().observe(this, new Observer<BaseResponse<GetBookMsgResult>>() {
            @Override
            public void onChanged(BaseResponse<GetBookMsgResult> listBaseResponse) {
                // Replies with a non-zero code are ignored and nothing is shown.
                if(listBaseResponse.getCode()==0){
                    // When the list is null or empty, the empty-state text replaces the list.
                    // AppointMessageList keeps any earlier entries while hidden.
                    if(listBaseResponse.getData().getData()==null||listBaseResponse.getData().getData().size()==0){
                        tvNoneBookMg.setVisibility(View.VISIBLE);
                        recyclerViewTechnician.setVisibility(View.GONE);
                    }else {
                        tvNoneBookMg.setVisibility(View.GONE);
                        recyclerViewTechnician.setVisibility(View.VISIBLE);
                        // Clearing and then adding to the shared list keeps the adapter and the
                        // click handler indexing the same data.
                        AppointMessageList.clear();
                        AppointMessageList.addAll(listBaseResponse.getData().getData());
                        appointDriverMessageAdapter.updateList(AppointMessageList);
                        // Bookings are marked read only after a non-empty list is shown, and again
                        // on every refresh that returns entries.
                        setBookIsRead();
                    }
                }

            }
        });
        appointMessageViewModel.getRefuseOrderInfo().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> stringBaseResponse) {
                if(stringBaseResponse.getCode()==0){
                    // Dismisses whichever dialog was opened last, because both dialogs assign the
                    // same field.
                    dialog.dismiss();
                    // Reuses the original parameters, so the refresh fetches the same page and
                    // size as the first load.
                    String json =gson.toJson(getBookMsgParam);
                    RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
                    if(selectType.equals("1")){
                        appointMessageViewModel.getDriverAppointInfoList(requestBody);
                    }else {
                        appointMessageViewModel.getAppointInfoList(requestBody);
                    }
                }else {
                    ToastUtil.INSTANCE.showToast(AppointTechnicianActivity.this,stringBaseResponse.getMessage());
                }
            }
        });
        appointMessageViewModel.getAgreeOrderInfo().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> stringBaseResponse) {
                if(stringBaseResponse.getCode()==0){
                    dialog.dismiss();
                    // A successful accept shows the server's message; a successful refuse does
                    // not.
                    ToastUtil.INSTANCE.showToast(AppointTechnicianActivity.this,stringBaseResponse.getMessage());
                    String json =gson.toJson(getBookMsgParam);
                    RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
                    if(selectType.equals("1")){
                        appointMessageViewModel.getDriverAppointInfoList(requestBody);
                    }else {
                        appointMessageViewModel.getAppointInfoList(requestBody);
                    }
                }else {
                    ToastUtil.INSTANCE.showToast(AppointTechnicianActivity.this,stringBaseResponse.getMessage());
                }
            }
        });

    }


    private void initRecycler() {
        // Passes the shared AppointMessageList instance rather than a copy.
        appointDriverMessageAdapter = new AppointTechniciantAdapter(AppointTechnicianActivity.this,AppointMessageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppointTechnicianActivity.this);
        recyclerViewTechnician.setLayoutManager(layoutManager);
        recyclerViewTechnician.setAdapter(appointDriverMessageAdapter);
        appointDriverMessageAdapter.setOnItemClickListener(MyItemClickListener);
    }

    private void initAppointMsg() {
    }

    /**
     * The position indexes into AppointMessageList, and the clicked view's id picks the action.
     */
    private AppointTechniciantAdapter.OnItemClickListener MyItemClickListener = new AppointTechniciantAdapter.OnItemClickListener() {

        @Override
        public void onItemLongClick(View view) {
        }
        @Override
        public void onItemClick(View view, AppointTechniciantAdapter.ViewName name,int position) {
            if (view.getId() == R.id.tvTel) {
                // Only a null phone number triggers this toast. Any other value, including an
                // empty string, goes to PhoneUtil.
                if(AppointMessageList.get(position).getPhone()==null){
                    ToastUtil.INSTANCE.showToast(AppointTechnicianActivity.this,"电话号码为空");
                }else {
                    PhoneUtil.callPhone(AppointTechnicianActivity.this, AppointMessageList.get(position).getPhone());
                }
            } else if (view.getId() == R.id.tvReceiveTechniciant) {
                //同意
                showDialogAgree(AppointMessageList.get(position).getBookingOrderId(),AppointMessageList.get(position).getAcceptOrRefuse(),AppointMessageList.get(position).getBookingTime());
            } else if (view.getId() == R.id.tvRefuseTechniciant) {
                //拒绝
                showDialog(AppointMessageList.get(position).getId(),AppointMessageList.get(position).getAcceptOrRefuse());
            }
        }
    };

    /**
     * 同意订单弹框
     */
    private void showDialogAgree(int id ,String msg,String time) {

        // Inflated without a parent because AlertDialog supplies the container through setView.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_receive, null, false);
        // Each call creates a new AlertDialog and overwrites the dialog field that the observers
        // dismiss.
        dialog = new AlertDialog.Builder(this, com.seldenia.base.R.style.Dialog).setView(inflate).create();
        dialog.getWindow().setWindowAnimations(com.seldenia.base.R.style.take_photo_anim);
        TextView tvInfo = inflate.findViewById(R.id.tvInfo);
        TextView tvTime = inflate.findViewById(R.id.tvTime);
        TextView tvCancle = inflate.findViewById(R.id.tvCancle);
        TextView tvAgree = inflate.findViewById(R.id.tvAgree);
        tvInfo.setText("是否接受"+msg);
        // Starts with the booking's own time text. If the user never opens the picker, that text
        // is what gets sent.
        tvTime.setText(time);
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at mInitFutureDateTime, not at the booking time shown in the
                // dialog.
                DataPicker.pickDate(AppointTechnicianActivity.this, mInitFutureDateTime, option, new OnDatePickListener() {
                    @Override
                    public void onDatePicked(IDateTimePicker picker) {
                        // The picked time is converted to a string and formatted by DateUtil, and
                        // that formatted text is what agreeOrder later reads.
                        tvTime.setText(DateUtil.stampToTimeMills(picker.getTime()+""));
                    }
                });
            }
        });
        tvCancle.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the button is tapped, so a time picked earlier is the one
                // sent.
                agreeOrder(tvTime.getText().toString(),id);
            }
        });
        dialog.show();
        // The width is set after show, at three quarters of the screen width. Integer division
        // runs first, so a 1081-pixel screen gives 1081/4 = 270, then 270*3 = 810.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this)/4*3, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void agreeOrder(String time,int id) {
        // Sends the booking order id together with the time text exactly as displayed.
        AgreeInfoParam agreeInfoParam = new AgreeInfoParam(id,time);
        String json =gson.toJson(agreeInfoParam);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        appointMessageViewModel.agreeOrder(requestBody);
    }

    /**
     * 拒绝操作弹框
     */
    private void showDialog(int id,String msg) {

        // Builds a new AlertDialog from the dialog_refuse layout instead of using Refuse_dialog.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_refuse, null, false);
        dialog = new AlertDialog.Builder(this, com.seldenia.base.R.style.Dialog).setView(inflate).create();
        dialog.getWindow().setWindowAnimations(com.seldenia.base.R.style.take_photo_anim);
        TextView tvInfoRefuse = inflate.findViewById(R.id.tvInfoRefuse);
        EditText etReasonRefuse = inflate.findViewById(R.id.etReasonRefuse);
        TextView tvCancleRefuse = inflate.findViewById(R.id.tvCancleRefuse);
        TextView tvAgreeRefuse = inflate.findViewById(R.id.tvAgreeRefuse);
        tvInfoRefuse.setText("是否拒绝"+msg);
        tvCancleRefuse.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvAgreeRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is read when the button is tapped. An empty field is sent as an empty
                // string, since nothing here checks it.
                refuseOrder(id,etReasonRefuse.getText().toString());
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(this)/4*3, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void refuseOrder(int id ,String content) {
        // Sends the entry's id together with the typed reason. The reply reaches the
        // getRefuseOrderInfo observer.
        RefuseParam refuseParam = new RefuseParam(id,content);
        String json =gson.toJson(refuseParam);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        appointMessageViewModel.refuseOrder(requestBody);
    }


}
