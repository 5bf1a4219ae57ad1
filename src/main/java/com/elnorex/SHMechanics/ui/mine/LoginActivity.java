/*
 * Validates a phone number and password and hands them to LoginPresenter, whose result arrives
 * through the LoginContract callbacks. onViewClicked dispatches by view id: back closes the
 * screen, and login checks the phone with SystemUtil.isMobileNO and then that the password is
 * non-blank. The other two entries open RegisterActivity or ForgetPassActivity on top of this
 * screen.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.presenter.LoginPresenter;
import com.elnorex.SHMechanics.presenter.contract.LoginContract;
import com.elnorex.SHMechanics.util.SystemUtil;
import com.elnorex.SHMechanics.util.ToastUtil;

/**
 * Phone-and-password login, with links to registration and to the forgotten-password page.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    ImageView ivBack;
    TextView textView;
    EditText etPhone;
    EditText etPassword;
    TextView tvLogin;
    TextView tvRegister;
    TextView tvForget;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                // Read only in the login branch. Both values are trimmed, so a password made only
                // of spaces counts as empty, and one with edge spaces is sent without them.
                String phone = etPhone.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if (!SystemUtil.isMobileNO(phone)) {
                    ToastUtil.shortShow("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.shortShow("请输入密码");
                } else {
                    // The last two arguments are always empty strings from this screen.
                    mPresenter.login(phone, password, "", "");
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
        }
    }

    /**
     * The returned Account is not used here; success only shows a toast and closes the screen.
     */
    @Override
    public void onShowLogin(Account account) {
        ToastUtil.shortShow("登录成功");
        finish();
    }
}
