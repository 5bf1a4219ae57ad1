/*
 * Signs a user in with a phone number and an SMS code inside ThirdLoginActivity, talking to
 * PhoneLoginPresenter in both directions. On start it requests an image captcha and keeps that
 * captcha's token in captchaId. An SMS code request sends the token together with the typed
 * captcha text. A sent code disables the code button for a 60-second countdown. A login broadcasts
 * locally, may set an OK result, and closes the host activity.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment;
import com.elnorex.SHMechanics.component.ImageLoader;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;
import com.elnorex.SHMechanics.model.beanpo.UserRegisterRequPO;
import com.elnorex.SHMechanics.presenter.PhoneLoginPresenter;
import com.elnorex.SHMechanics.presenter.contract.PhoneLoginContract;
import com.elnorex.SHMechanics.util.SharedPreferenceUtil;
import com.elnorex.SHMechanics.util.SystemUtil;
import com.elnorex.SHMechanics.util.ToastUtil;

/**
 * Phone-and-SMS-code login page of ThirdLoginActivity. The SMS code needs the image captcha's
 * text; a login ends like the password page's, closing the host.
 */
public class PhoneLoginFrgament extends BaseFragment<PhoneLoginPresenter> implements PhoneLoginContract.View {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_image_code)
    EditText etImageCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_user_agreement)
    TextView tvAgreement;
    /**
     * Value of the "bundle_from" argument, or null when the fragment has no arguments; only
     * "banner" changes behaviour.
     */
    String from;
    /**
     * Token of the captcha image on screen, set by getimagecaptchaSuccuss. It is null until the
     * first captcha arrives and is replaced each time the image is refreshed.
     */
    String captchaId;
    ThirdLoginActivity mActivity;
    /**
     * Countdown for the code button; cancelled in onDestroyView.
     */
    private CountDownTimer timer;

    @Override
    public void showError(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_login;
    }

    @Override
    protected void initEventAndData() {
        // The cast requires the host to be ThirdLoginActivity; any other host throws
        // ClassCastException here. The presenter gets the activity before the first captcha
        // request.
        mActivity = (ThirdLoginActivity) getActivity();
        mPresenter.setActivity(mActivity);
        from = getArguments() == null ? null : getArguments().getString("bundle_from");
        mPresenter.getimagecaptcha();
    }

    @OnClick({R.id.iv_code, R.id.tv_code, R.id.tv_login, R.id.tv_user_agreement})
    public void onClick(View view) {
        // Trimmed once per tap and used by the code and login branches. Tapping iv_code reloads
        // the captcha, which also yields a new captchaId.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_code:
                mPresenter.getimagecaptcha();
                break;
            case R.id.tv_code:
                if (!SystemUtil.isMobileNO(phone)) {
                    ToastUtil.show("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(etImageCode.getText().toString().trim())) {
                    ToastUtil.show("请输入图形验证码");
                } else {
                    // Sends the current captchaId, which is null if no captcha has loaded yet.
                    mPresenter.getRandCode(phone, captchaId, etImageCode.getText().toString().trim());
                }
                break;
            case R.id.tv_login:
                if (!SystemUtil.isMobileNO(phone)) {
                    ToastUtil.show("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    ToastUtil.show("请输入验证码");
                } else {
                    // The phone number is passed twice, and the stored system token from
                    // SharedPreferenceUtil is sent along with the code.
                    mPresenter.phoneLogin(new UserRegisterRequPO(phone, etCode.getText().toString().trim(), "A",
                            "01", SharedPreferenceUtil.getSysToken(), "", phone));
                }
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(mActivity, UserAgreementActivity.class));
                break;
        }
    }

    @Override
    public void getimagecaptchaSuccuss(ImageCaptcha imageCaptcha) {
        captchaId = imageCaptcha.imageToken;
        ImageLoader.loadBase64(mActivity, imageCaptcha.image, ivCode);
    }

    @Override
    public void showGetCodeMessage(String msg) {
        ToastUtil.show(msg);
        tvCode.setEnabled(false);
        // Runs 60000 ms in 1000 ms steps. Integer division shows whole seconds, so 42,700 ms left
        // reads "42s". The button stays disabled until onFinish restores its text.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvCode.setText(R.string.get_code);
                tvCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void showLogin(Account account) {
        // A local broadcast, delivered only to receivers in this app's process that registered for
        // "broadcast_switch_complete".
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("broadcast_switch_complete"));
        ToastUtil.shortShow("登录成功");
        // RESULT_OK is set only when the screen was opened from "banner"; otherwise the host
        // finishes with whatever result it already had.
        if (from != null && from.equals("banner")) {
            mActivity.setResult(Activity.RESULT_OK);
        }
        mActivity.finish();
    }

    @Override
    public void showThirdLogin(Account account) {
        showLogin(account);
    }

    @Override
    public void intentBind(String code) {
        Intent intent = new Intent(mActivity, BindPhoneActivity.class);
        intent.putExtra("bundle_extra", code);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick from writing to tvCode after the view is gone.
        if (timer != null) timer.cancel();
        super.onDestroyView();
    }
}
