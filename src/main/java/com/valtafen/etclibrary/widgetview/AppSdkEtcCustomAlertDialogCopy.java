/*
 * Builds a customizable confirm dialog from layout_etc_custom_dialog with a title, a message, one
 * or two buttons, an optional checkbox row, an optional image, and an agreement style that puts
 * two clickable links in the message. Public setters store their value in fields. onCreate then
 * finds the views, applies the stored texts once, wires the click handlers and replays each stored
 * flag through the same setters, which also act at once when called after creation. Several
 * setters rewrite the message view's margins, so their fixed order in onCreate decides the final
 * layout. Clicks are reported through the nested listener interfaces.
 */
package com.valtafen.etclibrary.widgetview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.utils.ClickMovementMethod;

public class AppSdkEtcCustomAlertDialogCopy extends Dialog {
    private TextView titleTv;
    private TextView messageTv;
    private TextView tvPrivacy;
    private ImageView imageView;

    /**
     * Read only by applyTexts during onCreate, so changing these after the dialog is created has
     * no visible effect.
     */
    private String titleStr;
    private String messageStr;

    /**
     * Buttons of the agreement style, shown in place of the normal button row when isShowAgreement
     * is on; they call the yes and no listeners.
     */
    private Button btnHuaweiSure;
    private TextView tvHuaweiExit;

    private Button yes;
    private Button no;
    private String yesStr;
    private String noStr;

    private ImageView imgCheckBox;
    /**
     * On the yes button the confirm listener takes precedence over the yes listener, and both
     * setters write the same button text field.
     */
    private ConfirmClickListener confirmClickListener;
    private YesClickListener yesOnclickListener;
    private NoClickListener noOnclickListener;
    private ClickPrivacyListener clickPrivacyListener;
    private HuaweiFirstDialogListener huaweiFirstDialogListener;

    //标题显示与否
    private boolean titleVisibility = true;

    /**
     * True shows both buttons; false hides the no button and its divider.
     */
    private boolean singleButtonVisibility = true;
    private boolean isShowImageWhereIsETCNumber = false;
    private boolean isShowAuthorization = false;

    private boolean isShowAgreement = false;//是否显示协议
    private View viewButton, buttonCenterLine;//两个按钮中间分割线
    private LinearLayout linearLayoutAuthorization, linearLayoutButton;
    /**
     * Default message colour, parsed once at construction; setMessageColor replaces it, and
     * onCreate applies whichever value is stored.
     */
    private int messageColor = Color.parseColor(StringCrypt.decrypt(""));

    public AppSdkEtcCustomAlertDialogCopy(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The steps below run in a fixed order: views must be found before texts and listeners
        // touch them, and the replayed setters each rewrite messageTv's margins, so later ones
        // win. Example with the title hidden, authorization off and agreement on: margins become
        // 20 dp on all sides, then 40 left and right with 16 bottom, then 19 left and right with
        // 26 top, ending at 19 left, 26 top, 19 right, 16 bottom.
        setContentView(R.layout.layout_etc_custom_dialog);
        //按空白处不能取消
        setCanceledOnTouchOutside(false);
        //初始化界面控件
        findViews();
        //初始化界面数据
        applyTexts();
        //初始化界面控件的事件
        bindListeners();
        //是否显示查看ETC卡号图片
        setShowImageWhereIsEtcNumber(isShowImageWhereIsETCNumber);
        //标题是否显示
        setTitleVisible(titleVisibility);
        //是否显示第二个按钮
        setSingleButtonVisible(singleButtonVisibility);
        //是否显示授权条款
        setShowAuthorization(isShowAuthorization);
        //设置信息字体颜色
        setMessageColor(messageColor);
        //是否显示协议
        setShowAgreement(isShowAgreement);

    }

    /**
     * 是否显示协议
     *
     * @param showAgreement
     */
    public void setShowAgreement(boolean showAgreement) {
        // Must be set before onCreate for the message to be built as the linked agreement text,
        // because applyTexts reads this flag only once.
        isShowAgreement = showAgreement;
        // Before onCreate the views are null, so only the flag is stored and onCreate replays it;
        // passing false only records the flag and does not bring the normal button row back.
        if (linearLayoutButton != null) {
            if (isShowAgreement) {
                linearLayoutButton.setVisibility(View.GONE);
                viewButton.setVisibility(View.GONE);
                btnHuaweiSure.setVisibility(View.VISIBLE);
                tvHuaweiExit.setVisibility(View.VISIBLE);

                //重新设置界面
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageTv.getLayoutParams();
                // Margins are converted from dp to pixels, and the message is left-aligned both in
                // its parent and within its own text.
                layoutParams.leftMargin = SizeUtils.dp2px(19);
                layoutParams.rightMargin = SizeUtils.dp2px(19);
                layoutParams.topMargin = SizeUtils.dp2px(26);
                layoutParams.gravity = Gravity.START;
                messageTv.setLayoutParams(layoutParams);
                messageTv.setGravity(Gravity.START);
            }
        }
    }

    private void bindListeners() {
        // These agreement-style buttons call the yes and no listeners directly, so both must be
        // set before either button can be tapped.
        btnHuaweiSure.setOnClickListener(v -> yesOnclickListener.onYesClick());
        tvHuaweiExit.setOnClickListener(v -> {
            noOnclickListener.onNoClick();
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirm listener, when present, receives the checkbox state; otherwise the
                // plain yes listener is called, and with neither set the tap does nothing.
                if (confirmClickListener != null) {
                    confirmClickListener.confirmClick(imgCheckBox.isSelected());
                } else if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });

        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickPrivacyListener != null) {
                    clickPrivacyListener.clickPrivacy();
                }
            }
        });

        // Toggles the checkbox's selected state, which is read only when the yes button reports to
        // the confirm listener.
        imgCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgCheckBox.isSelected()) {
                    imgCheckBox.setSelected(false);
                } else {
                    imgCheckBox.setSelected(true);
                }
            }
        });
    }

    private void applyTexts() {
        // Null texts leave the layout's default text in place.
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            if (!isShowAgreement) {
                messageTv.setText(messageStr);
            } else {
                // The movement method lets the clickable spans receive taps inside the message
                // view.
                messageTv.setMovementMethod(ClickMovementMethod.getInstance());
                // Builds four segments in order. The first indents its first line by the text size
                // in pixels, the second is linked to firstSpan and the fourth to secondSpan, each
                // with its own colour. messageStr itself is not shown in this style, but it must
                // be non-null for this branch to run.
                SpanUtils.with(messageTv)
                        .append(StringCrypt.decrypt(""))
                        .setLeadingMargin((int) messageTv.getTextSize(), 0)
                        .setForegroundColor(Color.parseColor(StringCrypt.decrypt("")))
                        .append(StringCrypt.decrypt(""))
                        .setForegroundColor(Color.parseColor(StringCrypt.decrypt("")))
                        .setClickSpan(firstSpan)
                        .append(StringCrypt.decrypt(""))
                        .setForegroundColor(Color.parseColor(StringCrypt.decrypt("")))
                        .append(StringCrypt.decrypt(""))
                        .setForegroundColor(Color.parseColor(StringCrypt.decrypt("")))
                        .setClickSpan(secondSpan)
                        .create();
            }
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    /**
     * Looks up every view from the inflated layout; the visibility setters test one of these
     * fields for null to tell whether the dialog has been created yet.
     */
    private void findViews() {
        //华为样式界面
        btnHuaweiSure = findViewById(R.id.btn_huawei_sure);
        tvHuaweiExit = findViewById(R.id.tv_huawei_exit);
        linearLayoutButton = findViewById(R.id.ll_button_layout);
        viewButton = findViewById(R.id.view_button);

        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
        buttonCenterLine = findViewById(R.id.view_between_buttom);
        imageView = findViewById(R.id.img_where_is_etc_number);
        linearLayoutAuthorization = findViewById(R.id.ll_agreement);
        imgCheckBox = findViewById(R.id.img_check_box);
        tvPrivacy = findViewById(R.id.tv_privacy);
    }


    //设置标题文字
    public void setTitleText(String titleStr) {
        this.titleStr = titleStr;
    }

    //设置标内容文字
    public void setMessageText(String messageStr) {
        this.messageStr = messageStr;
    }

    /**
     * 设置第一个按钮
     *
     * @param yesStr                 按钮文字
     * @param confirmClickListener 点击事件
     */
    public void setConfirmButton(String yesStr, ConfirmClickListener confirmClickListener) {
        // A null text keeps the earlier text, but the listener is replaced even when null;
        // setYesButton writes the same yesStr, so the last call wins.
        if (yesStr != null) {
            this.yesStr = yesStr;
        }
        this.confirmClickListener = confirmClickListener;
    }

    //设置第二个按钮文字
    public void setNoButton(String noStr, NoClickListener noOnclickListener) {
        if (noStr != null) {
            this.noStr = noStr;
        }
        this.noOnclickListener = noOnclickListener;
    }

    /**
     * Sets the yes button text and the listener used when no confirm listener is set; the same
     * listener also drives the agreement-style sure button.
     */
    public void setYesButton(String yesStr, YesClickListener yesOnclickListener) {
        if (yesStr != null) {
            this.yesStr = yesStr;
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    //显示华为的首个弹窗，点击链接时的事件
    public void setHuaweiFirstDialogListener(HuaweiFirstDialogListener huaweiFirstDialogListener) {
        // Used by the two link spans in the agreement message, which call it without a null check,
        // so set it whenever the agreement style is on.
        this.huaweiFirstDialogListener = huaweiFirstDialogListener;
    }

    //点击隐私政策时的事件
    public void setClickPrivacyListener(ClickPrivacyListener clickPrivacyListener) {
        this.clickPrivacyListener = clickPrivacyListener;
    }

    public interface ConfirmClickListener {
        /**
         * Receives whether the checkbox image was selected at the moment of the tap.
         */
        void confirmClick(boolean imgCheckBox);
    }

    public interface YesClickListener {
        void onYesClick();
    }

    public interface NoClickListener {
        void onNoClick();
    }

    //华为首个弹窗中链接的点击事件
    public interface HuaweiFirstDialogListener {
        /**
         * Called by firstSpan and secondSpan respectively when their linked segment is tapped.
         */
        void onFirstLinkClick();

        void onSecondLinkClick();
    }

    public interface ClickPrivacyListener {
        // 隐私政策
        void clickPrivacy();
    }

    /**
     * 控制标题是否显示
     *
     * @param isVisibility true:显示,false:隐藏
     */
    public void setTitleVisible(boolean isVisibility) {
        this.titleVisibility = isVisibility;
        if (titleTv != null) {
            titleTv.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
            // Hiding the title gives the message 20 dp margins on every side; showing the title
            // again does not restore the earlier margins.
            if (!isVisibility) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageTv.getLayoutParams();
                layoutParams.setMargins(SizeUtils.dp2px(20), SizeUtils.dp2px(20), SizeUtils.dp2px(20), SizeUtils.dp2px(20));
                messageTv.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 设置信息字体的颜色
     *
     * @param messageColor
     */
    public void setMessageColor(int messageColor) {
        this.messageColor = messageColor;
        if (messageTv != null) {
            messageTv.setTextColor(messageColor);
        }
    }

    /**
     * 控制第二个按钮是否显示
     *
     * @param visibility true:显示两个按钮，false:只显示一个按钮
     */
    public void setSingleButtonVisible(boolean visibility) {
        this.singleButtonVisibility = visibility;
        if (no != null) {
            no.setVisibility(visibility ? View.VISIBLE : View.GONE);
            // The no button and the divider between the buttons are hidden together, leaving only
            // the yes button.
            buttonCenterLine.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    //是否需要显示同意相关条款
    public void setShowAuthorization(boolean isShowAuthorization) {
        this.isShowAuthorization = isShowAuthorization;
        if (linearLayoutAuthorization != null) {
            // The margins are rewritten whether the row is shown or hidden: bottom 16 dp and 40 dp
            // on both sides.
            linearLayoutAuthorization.setVisibility(isShowAuthorization ? View.VISIBLE : View.GONE);

            //重新设置界面
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageTv.getLayoutParams();
            layoutParams.bottomMargin = SizeUtils.dp2px(16);
            layoutParams.rightMargin = SizeUtils.dp2px(40);
            layoutParams.leftMargin = SizeUtils.dp2px(40);
            messageTv.setLayoutParams(layoutParams);
        }
    }


    /**
     * 是否需要显示查看ETC卡号图片
     *
     * @param isShowImageWhereIsEtcNumber true:显示,false:隐藏
     */
    public void setShowImageWhereIsEtcNumber(boolean isShowImageWhereIsEtcNumber) {
        this.isShowImageWhereIsETCNumber = isShowImageWhereIsEtcNumber;
        if (imageView != null) {
            imageView.setVisibility(isShowImageWhereIsEtcNumber ? View.VISIBLE : View.GONE);
            // Only the shown case touches layout, dropping the message's bottom margin to 0;
            // hiding leaves the margin as it was.
            if (isShowImageWhereIsEtcNumber) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageTv.getLayoutParams();
                layoutParams.bottomMargin = 0;
                messageTv.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Both spans forward their tap to huaweiFirstDialogListener; overriding updateDrawState
     * without the default removes the underline and skips the default link colouring.
     */
    ClickableSpan firstSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            huaweiFirstDialogListener.onFirstLinkClick();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    ClickableSpan secondSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            huaweiFirstDialogListener.onSecondLinkClick();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };

    public void setNegativeButtonVisible(boolean visible) {
        // The flag is inverted before being passed on, so true hides the second button and false
        // shows it.
        setSingleButtonVisible(!visible);
    }

    public void setTitleTextColor(int color) {
        // Writes straight to the title view, so it must be called after the dialog has been
        // created.
        titleTv.setTextColor(color);
    }
}
