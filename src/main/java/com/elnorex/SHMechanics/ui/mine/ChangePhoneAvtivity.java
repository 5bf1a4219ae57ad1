/*
 * Changes the account's login phone number. The user types a new number, an image captcha answer,
 * an SMS code and a password. On start, the screen asks the presenter for a captcha image, shows
 * the current number with its middle masked, and adds watchers that enable submit only when code,
 * password and phone are all non-empty. Tapping the code link checks the phone format and captcha
 * answer, then requests an SMS code tied to the captcha token; on success a 60-second countdown
 * locks the link. A successful change sends a logout broadcast and closes the screen.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.component.ImageLoader;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;
import com.elnorex.SHMechanics.presenter.ChangePhonePresenter;
import com.elnorex.SHMechanics.presenter.contract.ChangePhoneContract;
import com.elnorex.SHMechanics.util.SystemUtil;
import com.elnorex.SHMechanics.util.ToastUtil;

/**
 * 修改登录手机号
 */
public class ChangePhoneAvtivity extends BaseActivity<ChangePhonePresenter> implements ChangePhoneContract.View {

    @BindView(R.id.tv_numbers)
    TextView tvNumbers;
    @BindView(R.id.phone)
    EditText etPhone;
    @BindView(R.id.ll_rewuest)
    Button llRewuest;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_phonenumber;
    }

    @Override
    protected void initEventAndData() {
        setTitle("更换手机号码");
        initGoback();
        init();
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        mPresenter.getimagecaptcha();
        // Keeps the first three and last four characters, so "13800001111" shows as "138****1111".
        // The stored telephone must be at least 11 characters long or substring throws.
        tvNumbers.setText(App.getInstance().getCurrentAccount().getTelphone().substring(0, 3)
                + "****" + App.getInstance().getCurrentAccount().getTelphone().substring(7, 11));
        // Total of 60000 ms ticking every 1000 ms gives a 60-step countdown. It is only built
        // here; it starts after an SMS code request succeeds.
        time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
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
    }

    private void checkLoginEnable() {
        // Only checks that each field holds non-whitespace text; the phone format is checked
        // later, on click.
        llRewuest.setEnabled(checkEdit() && checkNew() && checkPhone());
    }

    private boolean checkEdit() {
        return !TextUtils.isEmpty(etCode.getText().toString().trim());
    }

    private boolean checkNew() {
        return !TextUtils.isEmpty(etPassword.getText().toString().trim());
    }

    private boolean checkPhone() {
        return !TextUtils.isEmpty(etPhone.getText().toString().trim());
    }

    /**
     * Snapshots taken by getPhoneEnable and getCodeEnable; onViewClicked relies on the check
     * running first so these are current when passed to the presenter.
     */
    private String phones, code, psd;

    /**
     * Returns "oks" when the phone passes SystemUtil.isMobileNO, or else the message to show. As a
     * side effect it also refreshes the phone, code and password snapshots.
     */
    public String getPhoneEnable() {
        phones = etPhone.getText().toString().trim();
        code = etCode.getText().toString().trim();
        psd = etPassword.getText().toString().trim();
        if (!SystemUtil.isMobileNO(phones)) {
            return "请输入正确的手机号码";
        }
        return "oks";
    }

    /**
     * Checks phone format first, then that a captcha answer was typed. It returns the first
     * failing message, or "oks".
     */
    public String getCodeEnable() {
        phones = etPhone.getText().toString().trim();
        if (!SystemUtil.isMobileNO(phones)) {
            return "请输入正确的手机号码";
        }
        if (TextUtils.isEmpty(etImageCode.getText().toString().trim())) {
            return "请输入图片验证码";
        }
        return "oks";
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @OnClick({R.id.tv_code, R.id.ll_rewuest, R.id.iv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_rewuest:
                // When the check fails it is called a second time only to get the message; that
                // call re-reads the fields.
                if (getPhoneEnable().equals("oks")) {
                    mPresenter.changeTelPhone(psd, phones, code);
                } else {
                    ToastUtil.shortShow(getPhoneEnable());
                }
                break;
            case R.id.tv_code:
                if (getCodeEnable().equals("oks")) {
                    // cid is the token of the last accepted captcha image, which pairs the typed
                    // answer with the image the user saw.
                    mPresenter.getChangeTelPhoneRandCode(phones,
                            cid, etImageCode.getText().toString().trim());
                } else {
                    ToastUtil.shortShow(getCodeEnable());
                }
                break;
            case R.id.iv_code:
                mPresenter.getimagecaptcha();
                // The old image is cleared at once, so it is not shown while the new captcha
                // loads; the new one appears in getimagecaptchaSuccess.
                ivCode.setImageBitmap(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void getChangeTelPhoneRandCodeSuccess(String msg) {
        // Starting the timer disables the code link through onTick until onFinish re-enables it.
        time.start();
        ToastUtil.shortShow(msg);
    }

    @Override
    public void changeTelPhoneSuccess(String msg) {
        // The change is announced as a local broadcast named broadcast_login_out before the screen
        // closes.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_login_out"));
        ToastUtil.shortShow(msg);
        finish();
    }

    /**
     * Captcha token set only when an image is accepted in getimagecaptchaSuccess.
     */
    private String cid;
    @BindView(R.id.et_oldpass)
    EditText etPassword;
    @BindView(R.id.et_image_code)
    EditText etImageCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;

    @Override
    public void getimagecaptchaSuccess(ImageCaptcha imageCaptcha) {
        // Only an image string ending with this fixed suffix is shown and its token kept. Any
        // other result immediately requests another captcha, repeating until one matches.
        if (imageCaptcha.image.endsWith("SuQmCC")) {
            cid = imageCaptcha.imageToken;
            ImageLoader.loadBase64(this, imageCaptcha.image, ivCode);
        } else {
            mPresenter.getimagecaptcha();
        }
    }

    /**
     * Countdown for the SMS code link: each tick shows the whole seconds left, and finishing
     * restores the link's label and tap.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tvCode.setText("获取验证码");
            tvCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // A tick can arrive after unbind has nulled the view field, so it is skipped then.
            if (tvCode != null) {
                tvCode.setEnabled(false);
                // Integer division drops the remainder, so both 59999 ms and 59000 ms show "59s".
                tvCode.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }

    private TimeCount time;

    @Override
    protected void onDestroy() {
        // The link is reset before cancelling. Once cancelled, no further tick or finish callback
        // arrives.
        time.onFinish();
        time.cancel();
        super.onDestroy();
    }
}
