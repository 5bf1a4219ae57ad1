/*
 * Binds a phone number after a third-party login. The openId and method from the intent are
 * combined with the typed number and SMS code into a UserRegisterRequPO for the presenter's
 * phoneLogin. The presenter answers through showGetCodeMessage, getimagecaptchaSuccuss, showLogin
 * or showError. getCodeEnable validates the number and stores it in phones, so it runs before each
 * request that reads phones. A 60-second TimeCount locks the get-code button once a code is sent,
 * and onDestroy cancels it.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;
import com.elnorex.SHMechanics.model.beanpo.UserRegisterRequPO;
import com.elnorex.SHMechanics.presenter.BindPhonePresenter;
import com.elnorex.SHMechanics.presenter.contract.BindPhoneContract;
import com.elnorex.SHMechanics.util.SharedPreferenceUtil;
import com.elnorex.SHMechanics.util.SystemUtil;
import com.elnorex.SHMechanics.util.ToastUtil;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.View {
    String TAG = this.getClass().getSimpleName();

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView etGetCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    ThirdLoginActivity mActivity;
    /**
     * Filled in by getimagecaptchaSuccuss; until then, code requests send null.
     */
    String imageToken;
    String code;
    /**
     * The trimmed phone number, rewritten by every getCodeEnable call and read by both presenter
     * requests.
     */
    String phones;
    String method;
    String openId;

    /**
     * Created in initEventAndData, then cancelled and cleared in onDestroy.
     */
    TimeCount time;
    @BindView(R.id.tv_user_agreement)
    TextView tvAgreement;
    @BindView(R.id.login_qq)
    LinearLayout loginQQ;
    @BindView(R.id.login_wechat)
    LinearLayout loginWechat;
    @BindView(R.id.login_alipay)
    LinearLayout loginAlipay;

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
        // Also dismisses the loading dialog, so a failed request does not leave it showing.
        dismissLoadingDialog();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.tv_getCode, R.id.tv_login, R.id.tv_user_agreement, R.id.login_qq, R.id.login_wechat, R.id.login_alipay})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                etPhone.setText("");
                break;
            case R.id.tv_getCode:
                //获取验证码
                if (getCodeEnable().equals("oks")) {
                    mPresenter.getRandCode(phones, imageToken, "");
                } else {
                    ToastUtil.show(getCodeEnable());
                }
                break;
            case R.id.tv_login:
                //登录验证
                if (getCodeEnable().equals("oks")) {
                    code = etCode.getText().toString();
                    // The code is read untrimmed here. The request also carries the intent's
                    // openId and method and the system token from SharedPreferenceUtil.
                    UserRegisterRequPO userRegisterRequPO = new UserRegisterRequPO(openId, code, "A", method, SharedPreferenceUtil.getSysToken(), null, phones);
                    mPresenter.phoneLogin(userRegisterRequPO);
                } else {
                    ToastUtil.show(getCodeEnable());
                }
                break;
            case R.id.tv_user_agreement:
                Intent intent = new Intent(mContext, UserAgreementActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        // 60,000 ms in total with a 1,000 ms interval, so onTick fires about once a second.
        time = new TimeCount(60 * 1000, 1000);
        method = getIntent().getStringExtra("method");
        openId = getIntent().getStringExtra("openId");

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The login button is enabled only when the phone text is exactly 11 characters
                // and the code is non-empty; 10 digits plus a code keeps it disabled.
                if (phoneIsEmpty() && !codeIsEmpty()) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }

                // The clear icon is hidden while the phone field is empty and shown once it has
                // any text; only this watcher updates it.
                if (ivClearIsVisibility()) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }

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
                // This is the same rule as the phone watcher, so typing in either field
                // re-evaluates the button.
                if (phoneIsEmpty() && !codeIsEmpty()) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }


    private boolean phoneIsEmpty() {
        // Returns true when the text has exactly 11 characters of any kind; getCodeEnable checks
        // the number's format separately.
        return etPhone.getText().toString().length() == 11 ? true : false;
    }

    private boolean codeIsEmpty() {
        return etCode.getText().toString().isEmpty() ? true : false;
    }

    private boolean ivClearIsVisibility() {
        return etPhone.getText().toString().isEmpty() ? true : false;
    }

    @Override
    public void getimagecaptchaSuccuss(ImageCaptcha imageCaptcha) {
        imageToken = imageCaptcha.getImageToken();
    }


    @Override
    public void showGetCodeMessage(String message) {
        ToastUtil.show(message);
        // The countdown starts only once the presenter reports the code was sent, not on the click
        // itself.
        time.start();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            etGetCode.setText("获取验证码");
            etGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns 59,400 ms into 59s. The button stays disabled until onFinish
            // re-enables it and restores its label.
            if (etGetCode != null) {
                etGetCode.setEnabled(false);
                etGetCode.setText("(" + millisUntilFinished / 1000 + "s)重新获取");
            }
        }
    }

    @Override
    public void showLogin(Account account) {

        // The first broadcast goes through LocalBroadcastManager and reaches only receivers
        // registered with it in this process; the second is a system-wide broadcast. Both are sent
        // before the activity finishes.
        LocalBroadcastManager.getInstance(mActivity != null ? mActivity : this).sendBroadcast(new Intent("broadcast_switch_complete"));
        sendBroadcast(new Intent("broadcast_third_login"));
        ToastUtil.shortShow("绑定成功");
        finish();
    }

    /**
     * 验证获取验证码可用性
     */
    public String getCodeEnable() {
        // Stores the trimmed number as a side effect, so phones reflects the field as of the last
        // check.
        phones = etPhone.getText().toString().trim();
        if (!SystemUtil.isMobileNO(phones)) {
            return "请输入正确的手机号码";
        } else {
            return "oks";
        }
    }

    public String getLoginEnable() {
        // Like getCodeEnable, this also writes the trimmed text, here into the code field.
        code = etCode.getText().toString().trim();
        if (code.equals("")) {
            return "请输入验证码";
        }
        return "oks";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the views after destruction.
        time.cancel();
        time = null;
    }
}
