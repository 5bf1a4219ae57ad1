/*
 * Shows an account-security screen with two rows. Tapping the login-password row opens
 * ChangePsdActivity, and tapping the phone-number row opens ChangePhoneAvtivity. The base activity
 * drives setup through initInject, getLayout and initEventAndData, and here setup only sets the
 * title and the back action. Field binding and click routing come from
 * SafeManagerActivity_ViewBinding.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.presenter.SafeManagerPresenter;
import com.elnorex.SHMechanics.presenter.contract.SafeManagerContract;

public class SafeManagerActivity extends BaseActivity<SafeManagerPresenter> implements SafeManagerContract.View {

    @BindView(R.id.rl_loginpss)
    RelativeLayout rlLoginpss;
    @BindView(R.id.rl_phonenumber)
    RelativeLayout rlPhonenumber;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void initInject() {
        // Injection fills the presenter and must run before the presenter is used.
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_safe_manager;
    }

    @Override
    protected void initEventAndData() {
        // Runs after the layout is set and views are bound, so the title and back action apply to
        // the inflated screen.
        init();
    }

    private void init() {
        setTitle("账户安全");
        initGoback();
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Both rows share this handler, which switches on the clicked view's id. Any other id falls
     * through and does nothing.
     */
    @OnClick({R.id.rl_loginpss, R.id.rl_phonenumber})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_loginpss:
                // Each branch starts its screen on top of this one without finishing it, so
                // pressing back returns here.
                Intent intent=new Intent(this,ChangePsdActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_phonenumber:
                Intent intent2=new Intent(this,ChangePhoneAvtivity.class);
                startActivity(intent2);
                break;
        }
    }
}
