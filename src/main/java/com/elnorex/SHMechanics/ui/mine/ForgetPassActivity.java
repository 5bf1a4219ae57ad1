/*
 * Collects a phone number, an SMS code and a new password, and forwards them to
 * ForgetPassPresenter. Every tap goes through clickView, which picks the action by the tapped
 * view's id and checks the inputs before any presenter call. The presenter answers through the
 * contract callbacks: a finished reset shows its message and closes the screen, while a sent code
 * only shows its message.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.presenter.ForgetPassPresenter;
import com.elnorex.SHMechanics.presenter.contract.ForgetPassContract;
import com.elnorex.SHMechanics.util.SystemUtil;
import com.elnorex.SHMechanics.util.ToastUtil;

/**
 * Resets a forgotten password with an SMS code sent to the phone.
 */
public class ForgetPassActivity extends BaseActivity<ForgetPassPresenter> implements ForgetPassContract.View {
    ImageView ivBack;
    EditText etPhone;
    EditText etPass;
    EditText etCode;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    /**
     * The phone is read and trimmed once for every branch, even the back button, so leading or
     * trailing spaces never fail the SystemUtil.isMobileNO check.
     */
    public void clickView(View view) {
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getCode:
                if (SystemUtil.isMobileNO(phone)) {
                    mPresenter.getCode(phone);
                } else {
                    ToastUtil.shortShow("请输入正确的手机号码");
                }
                break;
            case R.id.tv_login:
                // Checks run in order: phone format first, then the code and the new password must
                // both be non-blank. All values are trimmed, so a password typed with edge spaces
                // is sent without them.
                if (!SystemUtil.isMobileNO(phone)) {
                    ToastUtil.shortShow("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(etCode.getText().toString().trim())
                        || TextUtils.isEmpty(etPass.getText().toString().trim())) {
                    ToastUtil.shortShow("信息不完整");
                } else {
                    mPresenter.findPass(phone, etCode.getText().toString().trim(), etPass.getText().toString().trim());
                }
                break;
            case R.id.tv_user_agreement:
                startActivity(new android.content.Intent(this, UserAgreementActivity.class));
                break;
        }
    }

    /**
     * Called by the presenter on success; finish() after the toast returns the user to the
     * previous screen.
     */
    @Override
    public void showFinishMessage(String msg) {
        ToastUtil.shortShow(msg);
        finish();
    }

    @Override
    public void showgetCodeMessage(String msg) {
        ToastUtil.shortShow(msg);
    }
}
