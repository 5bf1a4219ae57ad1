/*
 * Shows a bottom evaluation dialog for a booking, either a learn-drive booking or a maintenance
 * booking, and posts the rating as JSON through the view model. The "satisfied" mode (ivCry) shows
 * per-item star ratings from a star adapter. The other mode (ivSmile) shows selectable reason tags
 * and a required free-text comment. setToEvaluateViewModel must run after construction to pick the
 * config lists, build the tags and bind the booking. Tapping tvCommit then validates the input and
 * sends it. onStop resets the stars, the text and the tags so the same instance can be reused.
 */
package com.calrafen.module_main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.calrafen.module_main.R;
import com.calrafen.module_main.dialog.appointmentEvaluation.CommentStarAdapter;
import com.calrafen.module_main.dialog.appointmentEvaluation.ToEvaluateParam2;
import com.calrafen.module_main.v2.adapter.AppointmentListAdapter;
import com.calrafen.module_main.v2.vm.AppointmentViewModel;
import com.seldenia.base.bean.BookingAppraiseItemDtos;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.bean.Reason;
import com.seldenia.base.bean.ToEvaluateDriveParam;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.ui.view.FlowLayout;
import com.seldenia.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Handles clicks for the two mode icons, the close icon and the commit button in one onClick.
 */
public class AppointmentEvaluationDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout rlComments;
    private TextView tvCommit;
    private TextView tvCompanyName;
    private ImageView close;
    private ImageView ivCry, ivSmile;
    private TextView tvCry;
    private TextView tvSmile;
    /**
     * Holds the star rating rows, one row per entry of configInfos.
     */
    private RecyclerView recyclerViewstarts;
    /**
     * Holds the reason tag views built from configInfos1; these are removed in onStop and built
     * again by setToEvaluateViewModel.
     */
    private FlowLayout flowlayout;
    /**
     * Each dialog instance holds its own comment box.
     */
    public EditText etInputComments;
    /**
     * configInfos feeds the star adapter and configInfos1 feeds the tags; which config keys are
     * read depends on isLearnDrive.
     */
    private List<ConfigInfo> configInfos;
    private List<ConfigInfo> configInfos1;


    /**
     * Receives the built request; while it is null, commitEvaluate validates the input but sends
     * nothing.
     */
    private AppointmentViewModel toEvaluateViewModel;

    private ArrayList<TextView> arrayList = new ArrayList<>();
    /**
     * Static, so the selected reasons are shared by every dialog instance. setToEvaluateViewModel
     * clears them, and every request built in the unsatisfied mode passes them along.
     */
    public static List<Reason> reason = new ArrayList<>();
    /**
     * Shared by every tag added to the flow layout, giving each one margins of 15 left and right
     * and 20 below.
     */
    private ViewGroup.MarginLayoutParams params;
    /**
     * Shows the current character count of the comment box.
     */
    private TextView tvSurplus;
    private CommentStarAdapter commentStarAdapter;
    private InputMethodManager imm;

    // 1: satisfied (star ratings), 0: not satisfied (tags and written comment)
    private int isSatisfied = 0;
    private String maintainBookingOrderId;
    private String schoolId;
    private final Context mContext;
    /**
     * Boxed and unboxed in setToEvaluateViewModel and commitEvaluate, so it must be set before
     * either branch is taken.
     */
    private Boolean isLearnDrive;

    /**
     * Inflates with no parent and runs initView before setContentView, so every view field is
     * bound before anything else uses it.
     */
    public AppointmentEvaluationDialog(Context context, int themeResId) {
        super(context, themeResId);

        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        initView(view);
        super.setContentView(view);

    }

    public AppointmentEvaluationDialog(Context context) {
        // Defaults to the bottom sheet style.
        this(context, R.style.BottomSheetDialogStyle);
    }

    /**
     * Binds one booking. Its id becomes the order id, and the sid is stored only for learn-drive
     * bookings. The config lists replace the defaults loaded in initView, so the star adapter is
     * recreated and one tag is added for each configInfos1 entry.
     */
    public void setToEvaluateViewModel(AppointmentViewModel toEvaluateViewModel, AppointmentListAdapter.AppointmentBean dataBean, Boolean isLearnDrive) {
        this.toEvaluateViewModel = toEvaluateViewModel;
        maintainBookingOrderId = dataBean.getId() + "";
        schoolId = null;
        this.isLearnDrive = isLearnDrive;

        if (isLearnDrive) {
            schoolId = dataBean.getSid() + "";
            configInfos = Infos.getConfigAllData().get("10003");
            configInfos1 = Infos.getConfigAllData().get("10006");
        } else {
            configInfos = Infos.getConfigAllData().get("10027");
            configInfos1 = Infos.getConfigAllData().get("10030");
        }

        // Both config lists must be present in the config map, since toString is called on them
        // directly.
        Log.e("configInfos", configInfos.toString());
        Log.e("configInfos1", configInfos1.toString());

        commentStarAdapter = new CommentStarAdapter(mContext, configInfos);
        recyclerViewstarts.setAdapter(commentStarAdapter);

        // Adds the tags to whatever the flow layout already holds, so calling this again without
        // onStop in between would duplicate them.
        for (ConfigInfo config : configInfos1) {
            addItemView(config);
        }

        if (isSatisfied == 1) {
            enableCommit(true);
        } else {
            checkCanCommit();
        }
        // Clears reasons left over from an earlier dialog, because the list is static.
        if (reason != null && reason.size() > 0) {
            reason.clear();

        }
        if (dataBean.getEvaluationTipsStr() != null) {
            tvCompanyName.setText(dataBean.getEvaluationTipsStr());
        }
    }

    /**
     * Sets the starting state: both icons selected, isSatisfied set to 1, commit hidden. It also
     * loads the maintenance config lists as defaults until setToEvaluateViewModel replaces them.
     */
    private void initView(View view) {
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        rlComments = view.findViewById(R.id.rlComments);
        tvCommit = view.findViewById(R.id.tvCommit);
        tvCompanyName = view.findViewById(R.id.tvCompanyName);
        close = view.findViewById(R.id.ivQrCode);

        ivCry = view.findViewById(R.id.ivCry);
        ivSmile = view.findViewById(R.id.ivSmile);
        tvCry = view.findViewById(R.id.tvCry);
        tvSmile = view.findViewById(R.id.tvSmile);
        recyclerViewstarts = view.findViewById(R.id.recyclerViewstarts);


        flowlayout = view.findViewById(R.id.flowlayout);
        etInputComments = view.findViewById(R.id.etInputComments);
        tvSurplus = view.findViewById(R.id.tvSurplus);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewstarts.setLayoutManager(layoutManager);


        configInfos = Infos.getConfigAllData().get("10027");
        configInfos1 = Infos.getConfigAllData().get("10030");
        Log.e("configInfos", configInfos.toString());
        Log.e("configInfos1", configInfos1.toString());
        commentStarAdapter = new CommentStarAdapter(mContext, configInfos);
        recyclerViewstarts.setAdapter(commentStarAdapter);

        ivCry.setOnClickListener(this);
        ivSmile.setOnClickListener(this);
        close.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        ivCry.setSelected(true);
        ivSmile.setSelected(true);


        tvCommit.setVisibility(View.GONE);
        enableCommit(true);
        isSatisfied = 1;

        arrayList.clear();

        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.rightMargin = 15;
        params.leftMargin = 15;
        params.bottomMargin = 20;
        etInputComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each edit updates the counter and re-checks whether a comment is present. A text of
            // "  " counts as 2 here, but checkCanCommit treats it as empty.
            @Override
            public void afterTextChanged(Editable s) {
                tvSurplus.setText(s.length() + "");
                checkCanCommit();
            }
        });
    }

    /**
     * Treats text that is only whitespace as empty.
     */
    private void checkCanCommit() {
        boolean isEmpty = TextUtils.isEmpty(etInputComments.getText().toString().trim());

        if (isEmpty) {
            enableCommit(false);
        } else {
            enableCommit(true);
        }
    }

    /**
     * Builds one unselected tag for a config entry. The ConfigInfo is kept as the view's tag and
     * is captured by the click listener.
     */
    private void addItemView(ConfigInfo content) {
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_label_tv, flowlayout, false);
        tv.setText(content.getText());
        tv.setTag(content);
        tv.setTextColor(mContext.getResources().getColor(R.color.cl_999));
        tv.setSelected(false);
        tv.setBackground(mContext.getResources().getDrawable(R.drawable.selector_bg_btn_text_unselect));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the tag. Any reason with the same text and value is removed and the tag
                // is unselected. If nothing was removed, a new Reason is added and the tag is
                // highlighted. So a first tap adds and a second tap removes.
                boolean isDel = false;
                for (Iterator<Reason> iterator = reason.iterator(); iterator.hasNext(); ) {
                    Reason value = iterator.next();
                    if (value.getText().equals(content.getText()) && (content.getValue().equals(value.getValue()))) {
                        iterator.remove();
                        isDel = true;

                        tv.setSelected(false);
                        tv.setTextColor(mContext.getResources().getColor(R.color.cl_999));
                        tv.setBackground(mContext.getResources().getDrawable(R.drawable.selector_bg_btn_text_unselect));
                    }
                }
                if (!isDel) {
                    reason.add(new Reason(content.getText(), content.getValue()));
                    tv.setTextColor(mContext.getResources().getColor(R.color.cl_fd5b20));

                    tv.setSelected(true);
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.selector_bg_btn_text_select));

                }
            }
        });
        arrayList.add(tv);
        flowlayout.addView(tv, this.params);
    }

    @Override
    public void onClick(View v) {
        // The ivCry branch is the satisfied mode. It shows only the stars and the commit button,
        // shrinks the window to 65% of the screen height and hides the keyboard, which would
        // otherwise stay up over the hidden comment box.
        if (v == ivCry) {
            ivCry.setSelected(true);
            ivSmile.setSelected(false);

            tvCry.setTextColor(mContext.getResources().getColor(R.color.cl_999));
            tvSmile.setTextColor(mContext.getResources().getColor(R.color.cl_fd5b20));
            tvCommit.setVisibility(View.GONE);

            recyclerViewstarts.setVisibility(View.VISIBLE);
            flowlayout.setVisibility(View.GONE);
            rlComments.setVisibility(View.GONE);
            etInputComments.setVisibility(View.GONE);
            tvCommit.setVisibility(View.VISIBLE);

            setheight(0.65);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(etInputComments.getWindowToken(), 0); //强制隐藏键盘
            }
            isSatisfied = 1;
            enableCommit(true);

        } else if (v == ivSmile) {
            ivCry.setSelected(false);
            ivSmile.setSelected(true);

            tvCry.setTextColor(mContext.getResources().getColor(R.color.cl_fd5b20));
            tvSmile.setTextColor(mContext.getResources().getColor(R.color.cl_999));
            tvCommit.setVisibility(View.VISIBLE);
            recyclerViewstarts.setVisibility(View.GONE);
            flowlayout.setVisibility(View.VISIBLE);
            rlComments.setVisibility(View.VISIBLE);
            etInputComments.setVisibility(View.VISIBLE);

            setheight(0.75);


            isSatisfied = 0;
            checkCanCommit();

        } else if (v == close) {
            this.dismiss();


        } else if (v == tvCommit) {
            commitEvaluate();
        }

    }


    /**
     * In the unsatisfied mode, a blank comment stops the commit with a prompt asking for comment
     * text. In the satisfied mode, any star item with a grade below 1 stops it with a prompt
     * asking for at least one star. Grades are parsed as doubles, so a non-numeric grade throws
     * NumberFormatException.
     */
    private void commitEvaluate() {
        if (this.isSatisfied == 0 && TextUtils.isEmpty(etInputComments.getText().toString().trim())) {
            ToastUtil.INSTANCE.showToast(mContext, "请填写评论内容");
            return;
        }
        if (toEvaluateViewModel != null) {
            String json = "";
            RequestBody body = null;
            if (isLearnDrive) {
                ToEvaluateDriveParam param = null;

                // The learn-drive request copies each star item into a BookingAppraiseItemDtos of
                // appraise and grade. In both modes it also carries the school id, the comment
                // text and the reasons. The unsatisfied mode sends an empty item list.
                if (this.isSatisfied == 1) {
                    List<BookingAppraiseItemDtos> itemDtos = new ArrayList<>();
                    for (int i = 0; i < CommentStarAdapter.ItemDtos.size(); i++) {
                        itemDtos.add(new BookingAppraiseItemDtos(CommentStarAdapter.ItemDtos.get(i).getAppraise(), CommentStarAdapter.ItemDtos.get(i).getGrade()));
                        double v = Double.parseDouble(CommentStarAdapter.ItemDtos.get(i).getGrade());
                        if (v < 1) {
                            ToastUtil.INSTANCE.showToast(mContext, "至少选择一星");
                            return;
                        }
                    }
                    // Built only after the loop has checked every item, so an early return leaves
                    // no request.
                    param = new ToEvaluateDriveParam(itemDtos, maintainBookingOrderId, schoolId, this.isSatisfied, etInputComments.getText().toString(), reason);
                } else if (this.isSatisfied == 0) {
                    param = new ToEvaluateDriveParam(new ArrayList<>(), maintainBookingOrderId, schoolId, this.isSatisfied, etInputComments.getText().toString(), reason);
                }

                // The JSON is sent with the application/json;charset=utf-8 media type.
                json = GsonUtils.toJson(param);
                body = RequestBody.create(
                        MediaType.get("application/json;charset=utf-8")
                        , json);

                toEvaluateViewModel.insertLearnDriveBookingOrderAppraise(body);
            } else {
                ToEvaluateParam2 param = null;

                // The maintenance request sends the adapter's static item list directly, with an
                // empty string in its second argument. In the satisfied mode it passes null for
                // the comment and reasons; in the unsatisfied mode it passes the comment text and
                // the reasons.
                if (this.isSatisfied == 1) {
                    for (int i = 0; i < CommentStarAdapter.ItemDtos.size(); i++) {
                        double v = Double.parseDouble(CommentStarAdapter.ItemDtos.get(i).getGrade());
                        if (v < 1) {
                            ToastUtil.INSTANCE.showToast(mContext, "至少选择一星");
                            return;
                        }
                    }
                    param = new ToEvaluateParam2(CommentStarAdapter.ItemDtos, "", maintainBookingOrderId, this.isSatisfied, null, null);
                } else if (this.isSatisfied == 0) {
                    param = new ToEvaluateParam2(CommentStarAdapter.ItemDtos, "", maintainBookingOrderId, this.isSatisfied, etInputComments.getText().toString(), reason);
                }

                json = GsonUtils.toJson(param);
                body = RequestBody.create(
                        MediaType.get("application/json;charset=utf-8")
                        , json);

                toEvaluateViewModel.insertMaintenanceBookingOrderAppraise(body);
            }
        }
    }


    /**
     * Pins the window to the bottom at 40% of the screen height. On a screen 2000 px tall that
     * gives a height of 800 px.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window == null) {
            return;
        }

        window.setGravity(Gravity.BOTTOM);
        setheight(0.4);
    }

    /**
     * Sets the width to the full display width and the height to a fraction of the display height.
     * For example, with a display 2000 px tall, 0.65 gives (int)(2000 * 0.65) = 1300 px. Without a
     * window, nothing changes.
     */
    public void setheight(double Height) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        Point size = new Point();
        d.getSize(size);
        p.width = size.x;
        p.height = (int) (size.y * Height);
        window.setAttributes(p);
    }

    /**
     * Resets the dialog when it stops. The star adapter gets the current configInfos again.
     * Clearing the text runs the watcher, so the counter shows 0. All tags are removed, while the
     * shared reasons are cleared only on the next setToEvaluateViewModel.
     */
    @Override
    protected void onStop() {
        super.onStop();
        commentStarAdapter.getResult();
        commentStarAdapter.updateList(configInfos);
        etInputComments.setText("");
        flowlayout.removeAllViews();

    }

    public void enableCommit(boolean isValid) {
    }
}
