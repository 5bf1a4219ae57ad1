/*
 * Resets a password in two steps. First the user requests a verification code with a phone number
 * and an image captcha, then submits the phone, the code and the new password twice. init loads
 * the first captcha and adds watchers that enable the submit view only when the phone, code and
 * both password fields are non-empty. Clicks then run the fuller checks in getPhoneEnable or
 * getCodeEnable before calling the presenter. The presenter answers through the view callbacks: an
 * accepted captcha stores cid, a sent code starts the 60-second TimeCount, and a successful reset
 * closes the screen.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.component.ImageLoader;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;
import com.elnorex.SHMechanics.presenter.ForgetPsdPresenter;
import com.elnorex.SHMechanics.presenter.contract.ForgetPsdContract;
import com.elnorex.SHMechanics.util.SystemUtil;
import com.elnorex.SHMechanics.util.ToastUtil;

public class ForgetPsdActivity extends BaseActivity<ForgetPsdPresenter> implements ForgetPsdContract.View{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_psd_confirm)
    EditText etPsdConfirm;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    /**
     * getPhoneEnable and getCodeEnable fill these from the trimmed fields, and register and
     * getRandCode read them, so the check must run before each call.
     */
    private String phones;
    private String code;
    private String psd;
    private String psdCom;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_image_code)
    EditText etImageCode;
    /**
     * Token of the last accepted captcha, sent with the code request. It stays null until a
     * captcha has been accepted.
     */
    private String cid;
    /**
     * Created in init and used by onShowRandCode and onDestroy.
     */
    private TimeCount time;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }
    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    public void onShowRandCode(String randCode) {
        // Starts the countdown that locks tvCode, then shows the text the presenter returned.
        time.start();
        ToastUtil.show(randCode);
    }

    @Override
    public void onShowRegister() {
        ToastUtil.shortShow("重置密码成功");
        finish();
    }

    @Override
    public void getimagecaptchaSuccess(ImageCaptcha imageCaptcha) {
        // A captcha whose image string lacks this fixed ending is dropped and another is requested
        // at once, so cid and ivCode only ever hold an accepted captcha.
        if (imageCaptcha.image.endsWith("SuQmCC")){
            cid = imageCaptcha.imageToken;
            ImageLoader.loadBase64(this, imageCaptcha.image,ivCode);
        }else {
            mPresenter.getimagecaptcha();
        }

    }

    @Override
    protected boolean isTranslate() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_psd;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    protected void initEventAndData() {
        setWidth();
        init();
    }

    private void init() {
        // The timer runs for 60000 ms and ticks every 1000 ms. Integer division turns the
        // remaining time into whole seconds, so a tick with 42500 ms left shows (42s).
        time = new TimeCount(60000, 1000);
        // The first captcha is requested here; a tap on iv_code asks for a fresh one later.
        mPresenter.getimagecaptcha();
        // Both password fields are set to hidden-text input in code, which replaces any input type
        // set in the layout.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPsdConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // All four watchers re-run checkLoginEnable on each edit. etImageCode has no watcher, so
        // the captcha text never affects the submit view.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPsdConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void checkLoginEnable() {
        // Only emptiness is checked here. Phone format and matching passwords are checked on click
        // by getPhoneEnable.
        tvForget.setEnabled(checkEdit() && checkAgain() && checkNew() && checkPhone());
    }

    private boolean checkEdit() {
        return !TextUtils.isEmpty(etCode.getText().toString().trim());
    }
    private boolean checkNew() {
        return !TextUtils.isEmpty(etPassword.getText().toString().trim());
    }
    private boolean checkAgain() {
        return !TextUtils.isEmpty(etPsdConfirm.getText().toString().trim());
    }

    private boolean checkPhone() {
        return !TextUtils.isEmpty(etPhone.getText().toString().trim());
    }
    /**
     * Returns the sentinel "oks" when valid, otherwise the message to show. Phone format is
     * checked before the password match, so a bad phone with mismatched passwords reports only the
     * phone. All four fields are refilled either way.
     */
    public String getPhoneEnable() {
        phones = etPhone.getText().toString().trim();
        code = etCode.getText().toString().trim();
        psd = etPassword.getText().toString().trim();
        psdCom = etPsdConfirm.getText().toString().trim();
        if (!SystemUtil.isMobileNO(phones)) {
            return "请输入正确的手机号码";
        } else if (!psd.equals(psdCom)) {
            return "两次密码输入不一致";
        }
        return "oks";
    }

    /**
     * Follows the same "oks" contract but fills only phones. It checks that the captcha text is
     * non-empty only after the phone format passes.
     */
    public String getCodeEnable() {
        phones = etPhone.getText().toString().trim();
        if (!SystemUtil.isMobileNO(phones)) {
            return "请输入正确的手机号码";
        } else if (TextUtils.isEmpty(etImageCode.getText().toString().trim())) {
            return "请输入图片验证码";
        }
        return "oks";
    }

    @OnClick({R.id.iv_back, R.id.tv_forget, R.id.iv_code,R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_forget:
                // On success the fields just filled by getPhoneEnable feed register. On failure
                // getPhoneEnable runs a second time just to obtain the message.
                if (getPhoneEnable().equals("oks")) {
                    mPresenter.register(psd, phones, code);
                } else {
                    ToastUtil.shortShow(getPhoneEnable());
                }

                break;
            case R.id.iv_code:
                mPresenter.getimagecaptcha();
                // The old image is cleared so no stale captcha shows while the new one loads.
                ivCode.setImageBitmap(null);
                break;
            case R.id.tv_code:
                if (getCodeEnable().equals("oks")) {
                    // getCodeEnable has just set phones. cid still holds whatever the last
                    // accepted captcha gave, or null if none has been accepted yet.
                    mPresenter.getRandCode(phones, cid,etImageCode.getText().toString().trim());
                } else {
                    ToastUtil.shortShow(getCodeEnable());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // onFinish is called directly to restore tvCode's label and enabled state, then cancel
        // stops any further ticks.
        time.onFinish();
        time.cancel();
        super.onDestroy();

    }

    /**
     * Countdown that locks tvCode between code requests: each tick disables it and shows the
     * seconds left, and the finish step re-enables it with its normal label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvCode.setText("获取验证码");
            tvCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (tvCode != null) {
                tvCode.setEnabled(false);
                tvCode.setText("(" + millisUntilFinished / 1000 + "s)重新获取");
            }

        }
    }
    /**
     * Keeps ivCode exactly as wide as tvCode. The width is read before each draw because it is
     * known only once tvCode has been measured.
     */
    private void setWidth() {
        ViewTreeObserver vto = tvCode.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                int codeWidth = tvCode.getMeasuredWidth();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivCode.getLayoutParams();
                // Only a changed width asks for a new layout, which would otherwise follow every draw without end.
                if (params.width != codeWidth) {
                    params.width = codeWidth ;
                    ivCode.setLayoutParams(params);
                }
                // Returning true lets the draw proceed. The listener is never removed, so ivCode
                // keeps following tvCode's width, for example when tvCode's text changes to a
                // countdown label.
                return true;
            }
        });
    }

}
