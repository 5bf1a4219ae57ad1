/*
 * Collects a rating for one of three targets, chosen by the int extra type, and posts it through
 * ToEvaluateViewModel. initFly loads a tag list and a grade list from Infos config by type and
 * draws the tags as toggleable chips. initRecycler must run after initFly because the grade
 * adapter is built over the listGrade it assigns. Good and bad taps set the satisfaction flags and
 * switch between the grade list and the reason area, and grade taps fill per-type collections.
 * commitEvaluate picks the parameter class and endpoint by type, and the observer closes the
 * screen on a zero code and toasts the server message.
 */
package com.calrafen.module_msg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ixdalix.wanandroid.bean.BaseResponse;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_msg.R;
import com.calrafen.module_msg.adapter.EvaluateGradeAdapter;
import com.calrafen.module_msg.vm.ToEvaluateViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.BookingAppraiseItemDtos;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.bean.Reason;
import com.seldenia.base.bean.ShopGradeBean;
import com.seldenia.base.bean.ToEvaluateDriveParam;
import com.seldenia.base.bean.ToEvaluateParam;
import com.seldenia.base.bean.ToEvaluateShopParam;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ToEvaluateDriverActivity extends BaseActivityNew implements View.OnClickListener {

    boolean clickSelected = false;

    TextView tvSurplusEvaluateDetail;
    TextView tvRemainderEvaluateDetail;
    TextView tvInfoEvaluateDetail;
    TextView tvGoodEvaluateDetail;
    TextView tvBadEvaluateDetail;
    EditText etInputReasonEvaluateDetail;
    TextView tvCommitEvaluateDetail;
    ConstraintLayout clBadEvaluateDetail;
    private FlexboxLayout flMsg;
    private List<ConfigInfo> msgType = new ArrayList<>();
    private ViewGroup.MarginLayoutParams params;

    private Gson gson = new Gson();
    private List<BookingAppraiseItemDtos> ItemDtos = new ArrayList<>();
    /**
     * The defaults differ: with no good or bad tap, a type 1 submission sends isSatisfiedShop 1,
     * while types 2 and 3 send isSatisfied 0.
     */
    private int isSatisfied = 0;
    private int isSatisfiedShop = 1;
    /**
     * Holds the tags currently selected in the flexbox as text and value pairs, and is sent for
     * every type.
     */
    private List<Reason> reason = new ArrayList<>();
    private List<ShopGradeBean> listShopGrade = new ArrayList<>();
    private List<Reason> appraises = new ArrayList<>();
    /**
     * These maps remember the last entry added for each grade row, so the next tap on that row can
     * remove it from the matching list.
     */
    private Map<Integer, ShopGradeBean> shopGradeByPosition = new HashMap<>();
    private Map<Integer, BookingAppraiseItemDtos> itemDtoByPosition = new HashMap<>();
    private Map<Integer, Reason> appraiseByPosition = new HashMap<>();

    private List<ConfigInfo> listGrade = new ArrayList<>();
    private EvaluateGradeAdapter mEvaluateGradeAdapter;
    private RecyclerView recyclerViewGrade;

    private ToEvaluateViewModel toEvaluateViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail);
        initViewOnClick();

        initFly();

        initViewModel();
        // Must follow initFly, because listGrade is reassigned there and the adapter keeps
        // whatever list it is given here.
        initRecycler();
    }

    private void initRecycler() {
        recyclerViewGrade = findViewById(R.id.recyclerViewGrade);
        mEvaluateGradeAdapter = new EvaluateGradeAdapter(ToEvaluateDriverActivity.this, listGrade);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ToEvaluateDriverActivity.this);
        recyclerViewGrade.setLayoutManager(linearLayoutManager);
        recyclerViewGrade.setAdapter(mEvaluateGradeAdapter);
        mEvaluateGradeAdapter.setOnItemClickListener(new EvaluateGradeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int value, int position) {
                // Each grade click replaces any earlier entry for the same item. Type 1 adds to
                // listShopGrade. Type 2 adds to both ItemDtos and
                // listShopGrade, but only ItemDtos is submitted for it. Type 3 adds to appraises,
                // keyed by the item's text rather than its value.
                int type = getIntent().getIntExtra("type", 0);
                // type is re-read from the intent on each tap, and an unknown type matches no
                // case, so the tap is dropped.
                switch (type) {
                    case 1:
                        ShopGradeBean shopGrade = new ShopGradeBean(listGrade.get(position).getValue(), value + "");
                        // put returns the previous bean for this row, and remove then drops it.
                        // For example, if row 2 is tapped with 4 and then 5, the first put returns
                        // null and nothing is removed. The second put returns the bean holding 4,
                        // leaving only the bean holding 5 in listShopGrade.
                        listShopGrade.remove(shopGradeByPosition.put(position, shopGrade));
                        listShopGrade.add(shopGrade);
                        break;
                    case 2:
                        BookingAppraiseItemDtos itemDto = new BookingAppraiseItemDtos(listGrade.get(position).getValue(), value + "");
                        ItemDtos.remove(itemDtoByPosition.put(position, itemDto));
                        ItemDtos.add(itemDto);
                        ShopGradeBean shopGrade2 = new ShopGradeBean(listGrade.get(position).getValue(), value + "");
                        listShopGrade.remove(shopGradeByPosition.put(position, shopGrade2));
                        listShopGrade.add(shopGrade2);
                        break;
                    case 3:
                        Reason appraise = new Reason(listGrade.get(position).getText(), value + "");
                        appraises.remove(appraiseByPosition.put(position, appraise));
                        appraises.add(appraise);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
    }

    private void initViewModel() {
        toEvaluateViewModel = new ToEvaluateViewModel();
        // Only a zero code closes the screen, but the toast with the server message shows on
        // success and failure alike.
        toEvaluateViewModel.getEvaluateWei().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> stringBaseResponse) {
                if (stringBaseResponse.getCode() == 0) {
                    ToEvaluateDriverActivity.this.finish();
                }
                ToastUtil.INSTANCE.showToast(ToEvaluateDriverActivity.this, stringBaseResponse.getMessage());
            }
        });
    }

    private void initFly() {
        flMsg = findViewById(R.id.flMsg);
        reason.clear();

        Intent intent = getIntent();
        // For a type outside 1 to 3, both lists keep their empty defaults, so no chips or grade
        // rows appear and commitEvaluate sends nothing.
        int type = intent.getIntExtra("type", 0);
        //按类型读取标签与评分项配置
        if (type == 1) {
            msgType = Infos.getConfigAllData().get("10026");
            listGrade = Infos.getConfigAllData().get("10025");
        }
        else if (type == 2) {
            msgType = Infos.getConfigAllData().get("10030");
            listGrade = Infos.getConfigAllData().get("10029");
        }
        else if (type == 3) {
            msgType = Infos.getConfigAllData().get("10006");
            listGrade = Infos.getConfigAllData().get("10003");
        }

        //初始化
        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, and this single params object is passed to every chip added to
        // flMsg.
        params.rightMargin = 12;
        params.leftMargin = 12;
        params.bottomMargin = 20;

        for (int i = 0; i < msgType.size(); i++) {
            addChildToFlexboxLayout(msgType.get(i));
        }
    }

    /**
     * 添加一个可选标签到流式布局
     */
    private void addChildToFlexboxLayout(ConfigInfo configInfo) {
        // Each chip is inflated without a parent, so its layout comes from the params passed to
        // addView.
        View view = LayoutInflater.from(ToEvaluateDriverActivity.this).inflate(R.layout.msgtype, null);
        TextView tvMsgType = view.findViewById(R.id.msgType);
        tvMsgType.setText(configInfo.getText());

        view.setTag(configInfo);

        // A chip's look comes from the selected flag stored on its ConfigInfo, so redrawing the
        // whole layout restores each chip's state.
        if (configInfo.isSelected()) {
            tvMsgType.setBackgroundResource(R.drawable.bg_ff813bs4);
            tvMsgType.setTextColor(ContextCompat.getColor(ToEvaluateDriverActivity.this, R.color.cl_ff813b));
        } else {
            tvMsgType.setBackgroundResource(R.drawable.bg_cccs4);
            tvMsgType.setTextColor(ContextCompat.getColor(ToEvaluateDriverActivity.this, R.color.cl_333));
        }
        view.setOnClickListener(v -> {
            // Deselecting removes the reason entries whose value matches the chip's value, and
            // selecting appends one with the chip's text and value.
            if (configInfo.isSelected()) {
                configInfo.setSelected(false);
                for (int i = 0; i < reason.size(); i++) {
                    if (reason.get(i).getValue().equals(configInfo.getValue())) {
                        reason.remove(i);
                    }
                }
            } else {
                configInfo.setSelected(true);
                reason.add(new Reason(configInfo.getText(), configInfo.getValue()));
            }
            // All chips are rebuilt rather than restyled in place, so each chip's look follows its
            // updated flag.
            checkLabeel();
        });
        flMsg.addView(view, params);
    }

    private void checkLabeel() {
        // Clearing first keeps the rebuilt chips from being added after the old ones, which would
        // show every tag twice.
        flMsg.removeAllViews();
        for (int i = 0; i < msgType.size(); i++) {
            addChildToFlexboxLayout(msgType.get(i));
        }
    }

    private void initViewOnClick() {
        tvSurplusEvaluateDetail = findViewById(R.id.tvSurplusEvaluateDetail);
        tvRemainderEvaluateDetail = findViewById(R.id.tvRemainderEvaluateDetail);
        tvInfoEvaluateDetail = findViewById(R.id.tvInfoEvaluateDetail);
        tvGoodEvaluateDetail = findViewById(R.id.tvGoodEvaluateDetail);
        tvBadEvaluateDetail = findViewById(R.id.tvBadEvaluateDetail);
        etInputReasonEvaluateDetail = findViewById(R.id.etInputReasonEvaluateDetail);
        tvCommitEvaluateDetail = findViewById(R.id.tvCommitEvaluateDetail);
        clBadEvaluateDetail = findViewById(R.id.clBadEvaluateDetail);

        //标题
        tvRemainderEvaluateDetail.setText(getIntent().getStringExtra("title"));
        //其他信息
        tvInfoEvaluateDetail.setText(getIntent().getStringExtra("info"));

        tvCommitEvaluateDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitEvaluate();
            }
        });

        tvGoodEvaluateDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Good sets both flags to 1 and bad sets both to 0, so the last tap decides the
                // values sent.
                isSatisfied = 1;
                isSatisfiedShop = 1;
                changeGood();
            }
        });

        tvBadEvaluateDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isSatisfied = 0;
                isSatisfiedShop = 0;

                changeBad();
            }
        });

        //输入个数
        etInputReasonEvaluateDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count; for example, typing abc makes it read 3.
                tvSurplusEvaluateDetail.setText(s.length() + "");
            }
        });
    }

    private void commitEvaluate() {
        // Every type reads the intent extras id and dateId, the same keys EvaluateDriverActivity
        // passes, and a missing one goes on as null.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            // Type 1 sends listShopGrade and isSatisfiedShop, and its constructor takes reason
            // before the typed text, unlike the other two types.
            ToEvaluateShopParam param = new ToEvaluateShopParam(listShopGrade,
                    getIntent().getStringExtra("id"),
                    getIntent().getStringExtra("dateId"),
                    isSatisfiedShop,
                    reason,
                    etInputReasonEvaluateDetail.getText().toString());
            String data = gson.toJson(param);
            RequestBody body =
                    RequestBody.create(MediaType.get("application/json;charset=utf-8"), data);
            toEvaluateViewModel.insertCarQuestionAppraise(body);
        }
        else if (type == 2) {
            // Type 2 posts the grade items and isSatisfied through insertBookingOrderAppraise.
            ToEvaluateParam param = new ToEvaluateParam(ItemDtos,
                    getIntent().getStringExtra("id"),
                    getIntent().getStringExtra("dateId"),
                    isSatisfied,
                    etInputReasonEvaluateDetail.getText().toString(),
                    reason);
            String data = gson.toJson(param);
            RequestBody body =
                    RequestBody.create(MediaType.get("application/json;charset=utf-8"), data);
            toEvaluateViewModel.insertBookingOrderAppraise(body);
        }
        else if (type == 3) {
            // Type 3 uses the same argument order as type 2 but posts through
            // insertdrivertrainBookingOrderAppraise.
            ToEvaluateDriveParam param = new ToEvaluateDriveParam(appraises,
                    getIntent().getStringExtra("id"),
                    getIntent().getStringExtra("dateId"),
                    isSatisfied,
                    etInputReasonEvaluateDetail.getText().toString(),
                    reason);
            String data = gson.toJson(param);
            RequestBody body =
                    RequestBody.create(MediaType.get("application/json;charset=utf-8"), data);
            toEvaluateViewModel.insertdrivertrainBookingOrderAppraise(body);
        }
    }

    @Override
    public void onClick(View view) {
        // Only delegates to the base class, since the buttons on this screen use their own
        // anonymous listeners.
        super.onClick(view);
    }


    /**
     * Good mode shows the grade list and hides the bad-reason area, and both modes make the commit
     * button visible.
     */
    private void changeGood() {
        tvBadEvaluateDetail.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_badunselect, 0, 0);
        tvBadEvaluateDetail.setTextColor(ContextCompat.getColor(this, R.color.cl_999));

        tvGoodEvaluateDetail.setTextColor(ContextCompat.getColor(this, R.color.cl_ff813b));
        tvGoodEvaluateDetail.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_good, 0, 0);

        recyclerViewGrade.setVisibility(View.VISIBLE);
        clBadEvaluateDetail.setVisibility(View.GONE);
        tvCommitEvaluateDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Bad mode only hides the grade list, so grades tapped earlier stay in their lists and are
     * still sent on submit.
     */
    private void changeBad() {
        tvGoodEvaluateDetail.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_smileunselect, 0, 0);
        tvGoodEvaluateDetail.setTextColor(ContextCompat.getColor(this, R.color.cl_999));

        tvBadEvaluateDetail.setTextColor(ContextCompat.getColor(this, R.color.cl_ff813b));
        tvBadEvaluateDetail.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_bad, 0, 0);

        recyclerViewGrade.setVisibility(View.GONE);
        clBadEvaluateDetail.setVisibility(View.VISIBLE);
        tvCommitEvaluateDetail.setVisibility(View.VISIBLE);
    }
}
