/*
 * Bottom dialog for appraising a maintenance booking, with two modes switched by the ivCry and
 * ivSmile icons. The ivCry mode sets isSatisfied to 1 and shows the star list built from config
 * key 10027. The ivSmile mode sets it to 0 and shows selectable tags from config key 10030 plus a
 * text box. The commit button serializes the current mode's data with Gson into a JSON request
 * body and hands it to the view model given in setToEvaluateViewModel. Window height is a fraction
 * of screen height: 0.4 on create, then 0.7 or 0.77 depending on the mode.
 */
package com.calrafen.module_appointment.ui;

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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_appointment.R;
import com.calrafen.module_appointment.adapter.CommentStarAdapter;
import com.calrafen.module_appointment.bean.BookingAppraiseItemDtos2;
import com.calrafen.module_appointment.bean.ToEvaluateParam2;
import com.calrafen.module_appointment.viewmodel.MaintenanceAppointmentViewModel;
import com.google.gson.Gson;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.bean.Reason;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.ui.view.FlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommentDialog extends Dialog implements View.OnClickListener {

    private FlowLayout flowlayout;
    private final Context mContext;
    private InputMethodManager imm;
    private TextView tvCommit;
    private EditText etInputComments;
    private ImageView ivCry, ivSmile;
    private TextView tvSmile, tvCry;
    private ImageView close;
    private RecyclerView recyclerViewstarts;
    private CommentStarAdapter commentStarAdapter;

    public CommentDialog(Context context) {
        this(context, R.style.BottomSheetDialogStyle);
    }

    private MaintenanceAppointmentViewModel toEvaluateViewModel;
    private String maintainBookingOrderId;

    /**
     * Must be called before the commit button is tapped; the view model and order id are read only
     * in commitEvaluate.
     */
    public void setToEvaluateViewModel(MaintenanceAppointmentViewModel toEvaluateViewModel, String maintainBookingOrderId) {
        this.toEvaluateViewModel = toEvaluateViewModel;
        this.maintainBookingOrderId = maintainBookingOrderId;
    }

    public CommentDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // The layout is inflated with no parent and wired in initView before it becomes the
        // content view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        initView(view);
        super.setContentView(view);
    }

    /**
     * Every tag view created by addItemView, in creation order.
     */
    private ArrayList<TextView> arrayList = new ArrayList<>();
    /**
     * Holds the tags the user has selected in the ivSmile mode; each tag tap adds or removes its
     * own entry, so the list mirrors the selected views.
     */
    private List<Reason> reason = new ArrayList<>();//标签集合
    /**
     * Only 1 and 0 are ever assigned; commitEvaluate builds the request from it.
     */
    private int isSatisfied = 0;//1好评     0差评


    private void initView(View view) {
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        tvCommit = view.findViewById(R.id.tvCommit);
        close = view.findViewById(R.id.ivQrCode);
        ivCry = view.findViewById(R.id.ivCry);
        ivSmile = view.findViewById(R.id.ivSmile);
        tvCry = view.findViewById(R.id.tvCry);
        tvSmile = view.findViewById(R.id.tvSmile);
        recyclerViewstarts = view.findViewById(R.id.recyclerViewstarts);
        flowlayout = (FlowLayout) view.findViewById(R.id.flowlayout);
        etInputComments = view.findViewById(R.id.etInputComments);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewstarts.setLayoutManager(linearLayoutManager);
        // Both lists come from the shared config store; the list at key 10030 must be non-null,
        // because the tag loop below iterates it directly.
        List<ConfigInfo> xingjiConfigs = Infos.getConfigAllData().get("10027");
        List<ConfigInfo> bookingAreaConfigs = Infos.getConfigAllData().get("10030");

        commentStarAdapter = new CommentStarAdapter(mContext, xingjiConfigs);

        recyclerViewstarts.setAdapter(commentStarAdapter);

        ivCry.setOnClickListener(this);
        ivSmile.setOnClickListener(this);
        close.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        // Both icons start selected, the commit button hidden and styled as disabled, and
        // isSatisfied at 1, until the user picks a mode.
        ivCry.setSelected(true);
        ivSmile.setSelected(true);
        //默认满意
        tvCommit.setVisibility(View.GONE);
        enableCommit(false);
        isSatisfied = 1;
        // Clearing before the loop keeps arrayList in step with the tag views added now.
        arrayList.clear();

        for (ConfigInfo content : bookingAreaConfigs) {//标签配置
            addItemView(content);
        }

        etInputComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restyles the commit button based on whether the box is empty.
                checkCanCommit();
            }
        });
    }

    /**
     * Only changes the commit button's look; a tap on it still reaches commitEvaluate.
     */
    private void checkCanCommit() {
        if (TextUtils.isEmpty(etInputComments.getText().toString())) {
            enableCommit(false);
        } else {
            enableCommit(true);
        }
    }

    //标签生成方法
    private void addItemView(ConfigInfo content) {
        // The view is inflated against flowlayout to get layout params but is attached later by
        // addView.
        final TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_label_tv, flowlayout, false);
        tv.setText(content.getText());
        tv.setTag(content);
        tv.setTextColor(mContext.getResources().getColor(R.color.cl_999));
        tv.setSelected(false);
        tv.setBackground(mContext.getResources().getDrawable(R.drawable.selector_bg_btn_text_unselect));//蒙板为unselect
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tag counts as selected when reason holds an entry with the same text and
                // value. A first tap adds the entry and styles the view orange; a second tap
                // removes it and restores grey.
                boolean exists = false;
                Iterator<Reason> iterator = reason.iterator();
                while (iterator.hasNext()) {
                    Reason next = iterator.next();
                    // The iterator's remove lets entries be dropped while looping without a
                    // ConcurrentModificationException.
                    if (next.getText().equals(content.text) && content.value.equals(next.getValue())) {
                        iterator.remove();
                        tv.setSelected(false);
                        tv.setTextColor(mContext.getResources().getColor(R.color.cl_999));
                        tv.setBackground(mContext.getResources().getDrawable(R.drawable.selector_bg_btn_text_unselect));//蒙板为unselect
                        exists = true;
                    }
                }
                if (!exists) {
                    reason.add(new Reason(content.getText(), content.getValue()));
                    tv.setTextColor(mContext.getResources().getColor(R.color.cl_FF813B));//字体变橙色
                    tv.setSelected(true);
                    tv.setBackground(mContext.getResources().getDrawable(R.drawable.selector_bg_btn_text_select));//蒙板为select
                }

            }
        });
        arrayList.add(tv);
        flowlayout.addView(tv);
    }


    public void enableCommit(boolean enable) {
        if (enable) {
            tvCommit.setTextColor(mContext.getResources().getColor(R.color.cl_FF813B));
            tvCommit.setBackground(mContext.getResources().getDrawable(R.drawable.selector_bg_btn_text_select));
        } else {
            tvCommit.setTextColor(mContext.getResources().getColor(R.color.cl_999));
            tvCommit.setBackground(mContext.getResources().getDrawable(R.drawable.selector_bg_btn_text_unselect));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivCry) {
            ivCry.setSelected(true);
            ivSmile.setSelected(false);
            tvCry.setTextColor(mContext.getResources().getColor(R.color.cl_999));
            tvSmile.setTextColor(mContext.getResources().getColor(R.color.cl_FF813B));
            // Visibility is set to GONE here and to VISIBLE further down, so the button ends up
            // shown.
            tvCommit.setVisibility(View.GONE);//tv提交按钮消失

            recyclerViewstarts.setVisibility(View.VISIBLE);//星级出现
            flowlayout.setVisibility(View.GONE);//标签消失
            etInputComments.setVisibility(View.GONE);//输入框消失
            tvCommit.setVisibility(View.VISIBLE);
            setheight(0.7);

            // The text box is hidden in this mode, so the keyboard is dismissed along with it.
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(etInputComments.getWindowToken(), 0);

            }
            isSatisfied = 1;
            // The star mode needs no text, so the button is styled as enabled at once.
            enableCommit(true);
        } else if (v == ivSmile) {
            ivCry.setSelected(false);
            ivSmile.setSelected(true);
            tvCry.setTextColor(mContext.getResources().getColor(R.color.cl_FF813B));
            tvSmile.setTextColor(mContext.getResources().getColor(R.color.cl_999));
            tvCommit.setVisibility(View.VISIBLE);//提交

            recyclerViewstarts.setVisibility(View.GONE);//星级消失
            flowlayout.setVisibility(View.VISIBLE);
            etInputComments.setVisibility(View.VISIBLE);

            setheight(0.77);

            isSatisfied = 0;
            // In this mode the button style follows the text box: enabled only when the box is
            // non-empty.
            checkCanCommit();
        } else if (v == close) {
            // hide keeps the dialog object and its state, so selected tags and typed text remain
            // if it is shown again.
            hide();
        } else if (v == tvCommit) {
            commitEvaluate();
        }
    }

    /**
     * With no view model set, the method does nothing. Mode 1 sends the star adapter's results
     * with null text and tags; mode 0 sends null stars with the typed text and the selected reason
     * list.
     */
    private void commitEvaluate() {
        if (toEvaluateViewModel != null) {
            ToEvaluateParam2 toEvaluateParam = null;
            if (isSatisfied == 1) {
                List<BookingAppraiseItemDtos2> result = commentStarAdapter.getResult();

                toEvaluateParam = new ToEvaluateParam2(result, "", maintainBookingOrderId, isSatisfied, null, null);
            } else if (isSatisfied == 0) {
                toEvaluateParam = new ToEvaluateParam2(null, "", maintainBookingOrderId, isSatisfied, etInputComments.getText().toString(), reason);
            }
            Gson gson = new Gson();
            String json = gson.toJson(toEvaluateParam);

            // The JSON string is wrapped as a UTF-8 application/json OkHttp body.
            MediaType parse = MediaType.get("application/json;charset=utf-8");
            RequestBody requestBody = RequestBody.create(parse, json);

            toEvaluateViewModel.insertBookingOrderAppraise(requestBody);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Anchors the dialog to the bottom at 40% of screen height; the mode clicks later resize
        // it.
        window.setGravity(Gravity.BOTTOM);
        setheight(0.4);
    }

    /**
     * Uses the full screen width and a fraction of the screen height, truncated to int: on a
     * display 2000 pixels tall, 0.77 gives 1540. Does nothing if the dialog has no window.
     */
    public void setheight(double scale) {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        window.setGravity(Gravity.BOTTOM);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值

        Point point = new Point();

        d.getSize(point);
        lp.width = point.x; // 宽度
        lp.height = (int) (point.y * scale);

        window.setAttributes(lp);
    }


}
