/*
 * Shows a bottom-anchored dialog where the user rates how a complaint was handled and sends the
 * rating to a ComplaintFeedbackViewModel. It has two modes, held in isSatisfied: tapping ivCry
 * selects 1 and shows the star list, while tapping ivSmile selects 0 and shows selectable reason
 * tags and a text box. The tags are built from a config list each time setToEvaluateViewModel
 * runs. That call must come before a submit, because commitEvaluate does nothing while no view
 * model is set. A submit turns the chosen mode's data into a Gson JSON request body, and onStop
 * resets the stars, the text and the tags for the next showing.
 */
package com.calrafen.module_main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.calrafen.module_main.R;
import com.calrafen.module_main.adapter.CommentStarAdapter;
import com.calrafen.module_main.viewmodel.ComplaintFeedbackViewModel;
import com.google.gson.Gson;
import com.seldenia.base.bean.ComplainFeedBackResult;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.bean.ReasonParam;
import com.seldenia.base.bean.ScoreParam;
import com.seldenia.base.bean.ToEvaluateComplaintParam;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.ui.view.FlowLayout;
import com.seldenia.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentComplaintDialog extends Dialog implements View.OnClickListener {
    private InputMethodManager imm;
    private ImageView close;
    private TextView tvCommit;
    private ImageView ivCry;
    private ImageView ivSmile;
    private TextView tvCry;
    private TextView tvSmile;
    private RecyclerView recyclerViewstarts;
    private CommentStarAdapter commentStarAdapter;
    private TextView tvCompanyName;
    private FlowLayout flowlayout;
    private TextView tvSurplus;
    /**
     * Static mirror of mEtInputComments so other code can reach the box. initView and onStart
     * point it at this instance. onStop clears it only if it still points here, so a newer
     * instance that took it over is not cleared.
     */
    public static EditText etInputComments;
    private EditText mEtInputComments;
    private RelativeLayout rlComments;
    private ViewGroup.MarginLayoutParams params;
    private List<ConfigInfo> configInfos;
    private List<ConfigInfo> configInfos1;
    /**
     * Static, so every instance of this dialog shares one selection list. The
     * list keeps its entries until setToEvaluateViewModel empties it.
     */
    public static List<ReasonParam> reason = new ArrayList<>();
    private ArrayList<TextView> arrayList = new ArrayList<>();
    private final Context mContext;
    /**
     * Mode flag: 1 means star rating and 0 means written complaint. Only these two values are ever
     * assigned, and initView starts at 1.
     */
    private int isSatisfied = 0;
    /**
     * Reused across submits: star mode clears and refills it, and text mode sends whatever it
     * holds at that moment.
     */
    private List<ScoreParam> scoreList = new ArrayList<>();
    private ComplaintFeedbackViewModel toEvaluateViewModel;
    private String maintainBookingOrderId;

    /**
     * initView runs before setContentView, so every view field is already bound before onCreate or
     * any public setter can use it.
     */
    public CommentComplaintDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        initView(view);
        super.setContentView(view);

    }

    public CommentComplaintDialog(Context context) {
        this(context, R.style.BottomSheetDialogStyle);
    }

    /**
     * Appends one tag per entry of the config list on every call. Calling it twice without an
     * onStop in between doubles the tags. It also empties the shared reason list so choices from
     * an earlier dialog are not sent again.
     */
    public void setToEvaluateViewModel(ComplaintFeedbackViewModel toEvaluateViewModel, String maintainBookingOrderId, ComplainFeedBackResult.DataBean bean) {
        this.toEvaluateViewModel = toEvaluateViewModel;
        this.maintainBookingOrderId = maintainBookingOrderId;

        // If no config list was stored under that key, configInfos1 is null and this loop throws a
        // NullPointerException.
        for (ConfigInfo configInfo : configInfos1) {
            addItemView(configInfo);
        }

        if (isSatisfied == 1) {
            enableCommit(true);
        } else {
            checkCanCommit();
        }

        if (reason != null && reason.size() > 0) {
            reason.clear();
        }
        tvCompanyName.setText("您好,您于" + bean.getCreatedTime() + bean.getTypeText() + "的" + bean.getQuestionCategoryText() + "已处理,现在可对本次" + bean.getTypeText() + "的处理情况进行评价!");
    }

    /**
     * Puts the dialog back into star mode without changing any view visibility.
     */
    public void clear() {
        enableCommit(true);
        isSatisfied = 1;
    }


    private void initView(View contentView) {
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        tvCommit = contentView.findViewById(R.id.tvCommit);
        close = contentView.findViewById(R.id.ivQrCode);
        ivCry = contentView.findViewById(R.id.ivCry);
        ivSmile = contentView.findViewById(R.id.ivSmile);
        tvCry = contentView.findViewById(R.id.tvCry);
        tvSmile = contentView.findViewById(R.id.tvSmile);
        recyclerViewstarts = contentView.findViewById(R.id.recyclerViewstarts);
        tvCompanyName = contentView.findViewById(R.id.tvCompanyName);
        flowlayout = contentView.findViewById(R.id.flowlayout);
        tvSurplus = contentView.findViewById(R.id.tvSurplus);
        mEtInputComments = contentView.findViewById(R.id.etInputComments);
        etInputComments = mEtInputComments;
        rlComments = contentView.findViewById(R.id.rlComments);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewstarts.setLayoutManager(linearLayoutManager);
        // Both config lists are looked up by key: the first feeds the star rows and the second
        // feeds the reason tags.
        configInfos = Infos.getConfigAllData().get("10058");
        configInfos1 = Infos.getConfigAllData().get("10060");
        commentStarAdapter = new CommentStarAdapter(mContext, configInfos);
        recyclerViewstarts.setAdapter(commentStarAdapter);

        ivCry.setOnClickListener(this);
        ivSmile.setOnClickListener(this);

        close.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        // Starts with neither icon selected, the commit button hidden and the flag at star mode,
        // until the user taps one of the icons.
        ivCry.setSelected(false);
        ivSmile.setSelected(false);
        tvCommit.setVisibility(View.GONE);
        enableCommit(true);

        isSatisfied = 1;
        arrayList.clear();

        // One shared params object is used for all tags. Margin values are in pixels, giving 30 px
        // between neighbouring tags and 20 px below each row.
        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 15;
        params.leftMargin = 15;
        params.bottomMargin = 20;
        mEtInputComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count, so typing "abc" displays 3. It then
                // re-evaluates whether submit is allowed.
                tvSurplus.setText(s.length() + "");
                checkCanCommit();
            }
        });
    }


    /**
     * Submit is allowed only when the text box holds at least one character.
     */
    private void checkCanCommit() {
        if (TextUtils.isEmpty(mEtInputComments.getText().toString())) {
            enableCommit(false);
        } else {
            enableCommit(true);
        }
    }


    /**
     * Each tag stores its ConfigInfo as its view tag and toggles its own entry in the static
     * reason list.
     */
    private void addItemView(final ConfigInfo content) {
        final TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_label_tv, flowlayout, false);
        tv.setText(content.getText());
        tv.setTag(content);
        tv.setTextColor(mContext.getResources().getColor(R.color.cl_999));
        tv.setSelected(false);
        tv.setBackground(mContext.getResources().getDrawable(R.drawable.selector_bg_btn_text_unselect));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChacked = false;
                // An explicit iterator lets matching entries be removed during the loop without a
                // ConcurrentModificationException. Every entry whose text and value both match is
                // removed. If none matched, the tap counts as a new selection.
                for (Iterator<ReasonParam> it = reason.iterator(); it.hasNext(); ) {
                    ReasonParam selectedReason = it.next();
                    if (selectedReason.getText().equals(content.text) && (content.value).equals(selectedReason.getValue())) {
                        // 已选中则取消选中
                        it.remove();
                        tv.setSelected(false);
                        tv.setTextColor(mContext.getResources().getColor(R.color.cl_999));
                        tv.setBackground(mContext.getResources().getDrawable(R.drawable.selector_bg_btn_text_unselect));
                        isChacked = true;
                    }
                }
                if (!isChacked) {
                    reason.add(new ReasonParam(content.getText(), content.getValue()));
                    tv.setTextColor(mContext.getResources().getColor(R.color.cl_fd5b20));
                    tv.setSelected(true);
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.selector_bg_btn_text_select));
                }
            }
        });

        // Kept alongside the flow layout. initView clears it, but onStop does not.
        arrayList.add(tv);
        flowlayout.addView(tv, params);
    }


    @Override
    public void onClick(View v) {
        // Star mode: the tag area and text box are hidden, so the keyboard is also hidden. The
        // window height is set back to wrap its content.
        if (v == ivCry) {
            ivCry.setSelected(true);
            ivSmile.setSelected(false);

            tvCry.setTextColor(mContext.getResources().getColor(R.color.cl_999));
            tvSmile.setTextColor(mContext.getResources().getColor(R.color.cl_fd5b20));
            tvCommit.setVisibility(View.GONE);
            recyclerViewstarts.setVisibility(View.VISIBLE);
            flowlayout.setVisibility(View.GONE);
            rlComments.setVisibility(View.GONE);
            // The visibility ends as VISIBLE, because this call comes after the GONE just above
            // it.
            tvCommit.setVisibility(View.VISIBLE);
            setheight(0);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(mEtInputComments.getWindowToken(), 0);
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
            setheight(0);
            isSatisfied = 0;
            checkCanCommit();

        } else if (v == close) {
            this.dismiss();

        } else if (v == tvCommit) {
            commitEvaluate();
        }
    }


    /**
     * Star mode rejects the submit if any row's grade parses below 1. For example, a grade of "0"
     * shows the toast and returns before anything is sent. A grade that is not a number makes
     * parseDouble throw a NumberFormatException. Text mode requires non-empty text. In both modes
     * the current reason list is sent with the request.
     */
    private void commitEvaluate() {
        if (toEvaluateViewModel != null) {
            ToEvaluateComplaintParam toEvaluateComplaintParam;
            if (isSatisfied == 1) {
                for (int i = 0; i < CommentStarAdapter.ItemDtos.size(); i++) {
                    if (Double.parseDouble(CommentStarAdapter.ItemDtos.get(i).getGrade()) < 1) {
                        ToastUtil.INSTANCE.showToast(mContext, "至少选择一星");
                        return;
                    }
                }
                scoreList.clear();
                // Each ScoreParam pairs one row's appraise value and grade with the order id.
                for (int i = 0; i < CommentStarAdapter.ItemDtos.size(); i++) {
                    scoreList.add(new ScoreParam(CommentStarAdapter.ItemDtos.get(i).getAppraise(),
                            maintainBookingOrderId,
                            CommentStarAdapter.ItemDtos.get(i).getGrade()));
                }
                toEvaluateComplaintParam = new ToEvaluateComplaintParam(maintainBookingOrderId,
                        isSatisfied,
                        scoreList,
                        "", reason);
            } else if (isSatisfied == 0) {
                if (mEtInputComments.getText().toString().length() == 0) {
                    ToastUtil.INSTANCE.showToast(mContext, "请输入不满意的原因");
                    return;
                }

                toEvaluateComplaintParam = new ToEvaluateComplaintParam(maintainBookingOrderId,
                        isSatisfied,
                        scoreList,
                        mEtInputComments.getText().toString(), reason);
            } else {
                toEvaluateComplaintParam = null;
            }
            String jsonStr = new Gson().toJson(toEvaluateComplaintParam);
            // The JSON string is wrapped as an okhttp body with a UTF-8 JSON media type before it
            // is handed to the view model.
            RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), jsonStr);
            toEvaluateViewModel.insertAppraise(requestBody);
        }

    }


    /**
     * Opens at 40% of the screen height, for example 800 px on a 2000 px tall display. Any later
     * tap on an icon switches the height to wrap its content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.BOTTOM);
        setheight(0.4);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Takes the static field back on each showing, because onStop may have cleared it.
        etInputComments = mEtInputComments;
    }


    /**
     * 设置 dialog 宽度为屏幕宽度，高度为屏幕高度的比例
     *
     * @param value 屏幕高度的比例，为 0 时高度自适应内容
     */
    public void setheight(double value) {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        Point size = new Point();
        d.getSize(size);
        p.width = size.x;
        if (value == 0) {
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            p.height = (int) (size.y * value);
        }
        dialogWindow.setAttributes(p);

    }

    /**
     * Resets the star adapter to its original config and clears the text, which also resets the
     * counter to 0 through the watcher. It removes all tags, so the next showing needs
     * setToEvaluateViewModel again to rebuild them.
     */
    @Override
    protected void onStop() {
        super.onStop();
        commentStarAdapter.getResult();
        commentStarAdapter.updateList(configInfos);
        mEtInputComments.setText("");
        flowlayout.removeAllViews();
        if (etInputComments == mEtInputComments) {
            etInputComments = null;
        }
    }


    public void enableCommit(boolean enable) {
    }
}
