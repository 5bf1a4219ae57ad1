/*
 * Settings screen that shows the signed-in account's masked phone number and offers phone change,
 * password change, about and logout. On start it asks the presenter for the account, and
 * showAccount then shows or hides the security block and logout button depending on whether one
 * came back. Logout runs confirm dialog, loading dialog, then presenter.logout. It ends either in
 * logoutSuccess, which broadcasts locally and hands over to ThirdLoginActivity, or in showError,
 * which clears the same loading dialog.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.presenter.SettingPresenter;
import com.elnorex.SHMechanics.presenter.contract.SettingContract;
import com.elnorex.SHMechanics.util.ToastUtil;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.rl_phonenumber)
    RelativeLayout rlPhonenumber;
    @BindView(R.id.rl_loginpss)
    RelativeLayout rlLoginpss;
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_safe)
    LinearLayout ll_safe;

    @Override
    public void showError(String msg) {
        dismissLoadingDialog();
        ToastUtil.shortShow(msg);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        setTitle("设置");
        initGoback();
        // The answer comes back through showAccount; until then the security block and logout
        // button keep the visibility set in the layout.
        mPresenter.getAccount();
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @OnClick({R.id.rl_phonenumber, R.id.rl_loginpss, R.id.rl_about, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_phonenumber:
                Intent changePhone = new Intent(this,ChangePhoneAvtivity.class);
                startActivity(changePhone);
                break;
            case R.id.rl_loginpss:
                Intent changepassword = new Intent(this,ChangePsdActivity.class);
                startActivity(changepassword);
                break;
            case R.id.rl_about:
                Intent about = new Intent(this,AboutActivity.class);
                startActivity(about);
                break;
            case R.id.tv_logout:
                // Logout is confirmed first; only the dialog's confirm button dismisses it, opens
                // the loading dialog and calls the presenter.
                showWarningDialog(getString(R.string.logout_title), getString(R.string.ensure), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dissWarningDialog();
                        showLoadingDialog(getString(R.string.logouting));
                        mPresenter.logout();
                    }
                });
                break;
        }
    }

    @Override
    public void logoutSuccess(String msg) {
        dismissLoadingDialog();
        ToastUtil.shortShow(msg);
        // A LocalBroadcastManager broadcast reaches only receivers registered through
        // LocalBroadcastManager in this process, not those registered with registerReceiver.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_login_out"));
        startActivity(new Intent(this, ThirdLoginActivity.class));
        finish();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showAccount(Account account) {
        // With no account both the security block and the logout button are hidden; otherwise both
        // are shown and the phone number is masked.
        if (account != null) {
            tvLogout.setVisibility(View.VISIBLE);
            ll_safe.setVisibility(View.VISIBLE);
            // Keeps the first three and last four characters, e.g. 12345678901 becomes
            // 123****8901; substring(7,11) needs at least 11 characters, and anything past the
            // eleventh is dropped.
            tv_phone.setText(account.getTelphone().substring(0,3)+"****"+account.getTelphone().substring(7,11));
        } else {
            ll_safe.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);
        }
    }
}
