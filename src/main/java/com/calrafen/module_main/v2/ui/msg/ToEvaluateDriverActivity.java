/*
 * Collects and submits one evaluation. The intent's type extra chooses two lists from
 * Infos.getConfigAllData: the reason tags drawn as toggle chips, and the grade rows shown in the
 * RecyclerView. The title and info extras fill the header texts. The good and bad buttons set
 * isSatisfied and switch between the grade list and the free-text reason panel. commitEvaluate
 * turns the current grades, selected tags and text into one of three request objects by type and
 * sends it through ToEvaluateViewModel. The observer set in initViewModel reports the result and,
 * on code 0, closes the screen and posts "update_evaluate" so the reminder list reloads. initFly
 * must run before initRecycler, since it assigns the listGrade the adapter is built on.
 */
package com.calrafen.module_main.v2.ui.msg;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrafen.module_main.R;
import com.calrafen.module_main.v2.adapter.msg.EvaluateGradeAdapter;
import com.calrafen.module_main.v2.vm.msg.ToEvaluateViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldenia.base.api.bean.BaseResponse;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ToEvaluateDriverActivity extends BaseActivityNew implements View.OnClickListener {
    private ToEvaluateViewModel toEvaluateViewModel;
    ConstraintLayout clBadEvaluateDetail;
    EditText etInputReasonEvaluateDetail;
    TextView tvRemainderEvaluateDetail, tvInfoEvaluateDetail, tvSurplusEvaluateDetail,
            tvGoodEvaluateDetail, tvBadEvaluateDetail, tvCommitEvaluateDetail;
    boolean clickSelected = false;
    /**
     * Reason-tag configs for the current type, one chip each, and also the order in which chips
     * are redrawn.
     */
    private List<ConfigInfo> msgType = new ArrayList<>();
    private FlexboxLayout flMsg;
    /**
     * Pixel margins shared by every chip: 12 left and right, 20 below.
     */
    private ViewGroup.MarginLayoutParams params;
    private Gson gson = new Gson();
    /**
     * Grade items sent for types 2 and 3; listShopGrade holds the same data for type 1.
     */
    private List<BookingAppraiseItemDtos> ItemDtos = new ArrayList<>();
    /**
     * Set to 1 by the good button and 0 by the bad one. The default 0 means an untouched form
     * counts as unsatisfied and needs text before it can be submitted.
     */
    private int isSatisfied = 0;
    /**
     * Tags the user has selected, in click order. They are sent with every submission, whichever
     * rating was chosen.
     */
    private List<Reason> reason = new ArrayList<>();
    private List<ShopGradeBean> listShopGrade = new ArrayList<>();

    private RecyclerView recyclerViewGrade;
    private EvaluateGradeAdapter mEvaluateGradeAdapter;
    /**
     * Replaced wholesale in initFly by the config list for the type; it stays empty for unknown
     * types.
     */
    private List<ConfigInfo> listGrade = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail);
        setTitle("评价提醒");
        initViewOnClick();
        initFly();
        initViewModel();
        initRecycler();
    }

    private void initRecycler() {
        recyclerViewGrade = findViewById(R.id.recyclerViewGrade);
        mEvaluateGradeAdapter = new EvaluateGradeAdapter(this, listGrade);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewGrade.setLayoutManager(layoutManager);
        recyclerViewGrade.setAdapter(mEvaluateGradeAdapter);
    }

    private void initViewModel() {
        toEvaluateViewModel = new ToEvaluateViewModel();
        // Handles the response for all three submit calls.
        toEvaluateViewModel.getEvaluateWei().observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> stringBaseResponse) {
                if (stringBaseResponse.getCode() == 0) {
                    ToastUtil.INSTANCE.showToast(ToEvaluateDriverActivity.this, "评价成功");
                    // On success the screen closes and the bus event tells EvaluateDriverActivity
                    // to fetch its list again. Otherwise the server message is shown and the form
                    // stays open for another try.
                    finish();
                    LiveEventBus.get("update_evaluate").post("");
                } else {
                    ToastUtil.INSTANCE.showToast(ToEvaluateDriverActivity.this, stringBaseResponse.getMessage());
                }
            }
        });
    }


    private void initFly() {
        flMsg = findViewById(R.id.flMsg);
        reason.clear();
        // Type defaults to 0 when absent. 0, or any value outside 1 to 3, matches no case, so no
        // chips or grade rows appear and commitEvaluate sends nothing.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                msgType = Infos.getConfigAllData().get("10026");
                listGrade = Infos.getConfigAllData().get("10025");
                break;
            case 2:
                msgType = Infos.getConfigAllData().get("10030");
                listGrade = Infos.getConfigAllData().get("10029");
                break;
            case 3:
                msgType = Infos.getConfigAllData().get("10006");
                listGrade = Infos.getConfigAllData().get("10003");
                break;
        }
        params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 12;
        params.leftMargin = 12;
        params.bottomMargin = 20;
        for (int i = 0; i < msgType.size(); i++) {
            addChildToFlexboxLayout(msgType.get(i));
        }
    }

    /**
     * Each chip carries its ConfigInfo as tag and styles itself from that object's selected flag.
     * Selection state therefore lives in the config objects and survives redraws.
     */
    private void addChildToFlexboxLayout(ConfigInfo configInfo) {
        View view = LayoutInflater.from(this).inflate(R.layout.msgtype, null);
        TextView textView = view.findViewById(R.id.msgType);
        textView.setText(configInfo.getText());
        view.setTag(configInfo);
        if (configInfo.isSelected()) {
            textView.setBackgroundResource(R.drawable.bg_ff813bs4);
            textView.setTextColor(ContextCompat.getColor(this, R.color.cl_fd5b20));
        } else {
            textView.setBackgroundResource(R.drawable.bg_ff000000);
            textView.setTextColor(ContextCompat.getColor(this, R.color.cl_333));
        }

        // Toggling flips the flag and either appends a Reason built from the chip's text and value
        // or removes entries whose value matches. checkLabeel then redraws every chip so the
        // colours match the new flags.
        view.setOnClickListener(v -> {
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
            checkLabeel();
        });
        flMsg.addView(view, params);
    }

    /**
     * Rebuilds every chip from msgType instead of restyling only the tapped one. This keeps chip
     * order and styling in step with the flags.
     */
    private void checkLabeel() {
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

        tvRemainderEvaluateDetail.setText(getIntent().getStringExtra("title"));
        tvInfoEvaluateDetail.setText(getIntent().getStringExtra("info"));
        tvCommitEvaluateDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitEvaluate();
            }
        });
        tvGoodEvaluateDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Good needs no text, so the commit button takes the active colour at once.
                isSatisfied = 1;
                tvCommitEvaluateDetail.setBackgroundResource(R.color.cl_fd5b20);
                changeGood();
            }
        });

        tvBadEvaluateDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bad keeps the button grey while the reason box is empty. This is the same test
                // that afterTextChanged applies and that commitEvaluate enforces.
                isSatisfied = 0;
                if (etInputReasonEvaluateDetail.getText().toString().equals("")) {
                    tvCommitEvaluateDetail.setBackgroundResource(R.color.cl_c1c1c1);
                } else {
                    tvCommitEvaluateDetail.setBackgroundResource(R.color.cl_fd5b20);
                }
                changeBad();
            }
        });

        etInputReasonEvaluateDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length and recolours the commit button by it, whatever
                // isSatisfied is.
                tvSurplusEvaluateDetail.setText(s.length() + "");
                if (s.length() > 0) {
                    tvCommitEvaluateDetail.setBackgroundResource(R.color.cl_fd5b20);
                } else {
                    tvCommitEvaluateDetail.setBackgroundResource(R.color.cl_c1c1c1);
                }
            }
        });
    }

    private void commitEvaluate() {
        // Grades are copied from the adapter's GradeList only for a good rating: type 1 into
        // ShopGradeBean rows, types 2 and 3 into BookingAppraiseItemDtos. A bad rating empties
        // both lists, so no grades are sent.
        if (isSatisfied == 1) {
            int type = getIntent().getIntExtra("type", 0);
            switch (type) {
                case 2:
                case 3:
                    ItemDtos.clear();
                    for (EvaluateGradeAdapter.EvaluateGrade itemGrade : mEvaluateGradeAdapter.GradeList) {
                        ItemDtos.add(new BookingAppraiseItemDtos(itemGrade.getAppraise(), itemGrade.getGrade()));
                    }
                    break;
                case 1:
                    listShopGrade.clear();
                    for (EvaluateGradeAdapter.EvaluateGrade itemGrade : mEvaluateGradeAdapter.GradeList) {
                        listShopGrade.add(new ShopGradeBean(itemGrade.getAppraise(), itemGrade.getGrade()));
                    }
                    break;
            }
        } else {
            ItemDtos.clear();
            listShopGrade.clear();
        }

        // Each case returns silently when the rating is bad and the text is empty. For example,
        // with type 3, a bad rating and text present, ItemDtos is empty, reason holds the chosen
        // tags, and the body goes to insertdrivertrainBookingOrderAppraise.
        switch (getIntent().getIntExtra("type", 0)) {
            case 1:
                if (isSatisfied == 0) {
                    if (etInputReasonEvaluateDetail.getText().toString().equals(""))
                        return;
                }

                // The argument order differs from types 2 and 3: here reason comes before the
                // text.
                ToEvaluateShopParam toEvaluateShopParam = new ToEvaluateShopParam(
                        listShopGrade,
                        getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("dateId"),
                        isSatisfied, reason,
                        etInputReasonEvaluateDetail.getText().toString()
                );

                LogUtils.d("TEST", "body = " + GsonUtils.toJson(toEvaluateShopParam));

                String bodyShop = gson.toJson(toEvaluateShopParam);
                RequestBody paramShop =
                        RequestBody.create(MediaType.get("application/json;charset=utf-8"),
                                bodyShop);
                toEvaluateViewModel.insertCarQuestionAppraise(paramShop);
                break;
            case 2:
                if (isSatisfied == 0) {
                    if (etInputReasonEvaluateDetail.getText().toString().equals(""))
                        return;
                }

                // Types 2 and 3 share this argument order and differ only in request class and
                // view-model call.
                ToEvaluateParam toEvaluateParam = new ToEvaluateParam(
                        ItemDtos,
                        getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("dateId"),
                        isSatisfied, etInputReasonEvaluateDetail.getText().toString(), reason
                );

                LogUtils.d("TEST", "body = " + GsonUtils.toJson(toEvaluateParam));

                String bodyCo = gson.toJson(toEvaluateParam);
                RequestBody paramCo =
                        RequestBody.create(MediaType.get("application/json;charset=utf-8"),
                                bodyCo);
                toEvaluateViewModel.insertBookingOrderAppraise(paramCo);
                break;
            case 3:
                if (isSatisfied == 0) {
                    if (etInputReasonEvaluateDetail.getText().toString().equals(""))
                        return;
                }
                ToEvaluateDriveParam toEvaluateDriveParam = new ToEvaluateDriveParam(
                        ItemDtos,
                        getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("dateId"),
                        isSatisfied, etInputReasonEvaluateDetail.getText().toString(), reason
                );
                LogUtils.d("TEST", "body = " + GsonUtils.toJson(toEvaluateDriveParam));

                String bodyObj = gson.toJson(toEvaluateDriveParam);
                RequestBody paramObj =
                        RequestBody.create(MediaType.get("application/json;charset=utf-8"),
                                bodyObj);
                toEvaluateViewModel.insertdrivertrainBookingOrderAppraise(paramObj);
                break;
        }
    }

    /**
     * Only forwards to the base class; the buttons use their own listeners set in initViewOnClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


    /**
     * Sets both buttons' styling outright, shows the grade rows, hides the bad-reason panel and
     * reveals the commit button, so the result does not depend on the prior state.
     */
    private void changeGood() {
        tvBadEvaluateDetail.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_badunselect, 0, 0);
        tvBadEvaluateDetail.setTextColor(ContextCompat.getColor(this, R.color.cl_999));
        tvGoodEvaluateDetail.setTextColor(ContextCompat.getColor(this, R.color.cl_fd5b20));
        tvGoodEvaluateDetail.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_good, 0, 0);
        recyclerViewGrade.setVisibility(View.VISIBLE);
        clBadEvaluateDetail.setVisibility(View.GONE);
        tvCommitEvaluateDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of changeGood: the grade rows are hidden, and while isSatisfied stays 0
     * commitEvaluate sends no grades.
     */
    private void changeBad() {
        tvGoodEvaluateDetail.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_smileunselect, 0, 0);
        tvGoodEvaluateDetail.setTextColor(ContextCompat.getColor(this, R.color.cl_999));
        tvBadEvaluateDetail.setTextColor(ContextCompat.getColor(this, R.color.cl_fd5b20));
        tvBadEvaluateDetail.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_bad, 0, 0);
        recyclerViewGrade.setVisibility(View.GONE);
        clBadEvaluateDetail.setVisibility(View.VISIBLE);
        tvCommitEvaluateDetail.setVisibility(View.VISIBLE);
    }
}
