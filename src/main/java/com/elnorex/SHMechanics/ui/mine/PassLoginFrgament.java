/*
 * Password login screen hosted by ThirdLoginActivity. Two text watchers enable the login button
 * only when the phone field holds exactly 11 characters and the password field is not empty, and
 * show each clear icon only while its field has text. A login tap sends the password, the phone,
 * "0" and the stored system token to the presenter. onShowLogin then sends the
 * "broadcast_switch_complete" broadcast, sets RESULT_OK when opened from "banner", and finishes
 * the host. The other clickable views open the agreement or forgot-password screens, or empty a
 * field.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseFragment;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.presenter.PassLoginPresenter;
import com.elnorex.SHMechanics.presenter.contract.PassLoginContract;
import com.elnorex.SHMechanics.util.SharedPreferenceUtil;
import com.elnorex.SHMechanics.util.ToastUtil;

public class PassLoginFrgament extends BaseFragment<PassLoginPresenter> implements PassLoginContract.View {
    @BindView(R.id.account_et_phone)
    EditText etPhone;
    @BindView(R.id.phone_clear)
    ImageView phoneClear;
    @BindView(R.id.account_et_pass)
    EditText etPass;
    @BindView(R.id.pass_clear)
    ImageView passClear;
    @BindView(R.id.tv_user_agreement)
    TextView tvAgreement;

    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Copies of the two fields, taken on each login tap.
     */
    String phone;
    String pass;
    @BindView(R.id.tv_pass)
    TextView tvForget;
    /**
     * Read from the fragment arguments' "bundle_from"; only the value "banner" changes behavior,
     * in onShowLogin.
     */
    String from;
    /**
     * The host activity cast to ThirdLoginActivity, so the fragment must be hosted by that
     * activity or the cast throws; it is also given to the presenter and used as the context for
     * intents and the broadcast.
     */
    ThirdLoginActivity mActivity;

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
        return R.layout.fragment_pass_login;
    }

    /**
     * Reads from the arguments with no null check, so the fragment has to be created with an
     * arguments bundle.
     */
    @Override
    protected void initEventAndData() {
        mActivity = (ThirdLoginActivity) getActivity();
        mPresenter.setActivity(mActivity);
        from = getArguments().getString("bundle_from");
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Rechecks both fields on each phone edit, since the button depends on both: at 10
            // characters it stays disabled, and the 11th enables it if a password is already
            // typed.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (phoneIsEmpty() && !codeIsEmpty()) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
                phoneClear.setVisibility(ivClearIsVisibility() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (phoneIsEmpty() && !codeIsEmpty()) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
                passClear.setVisibility(ivClearPassIsVisibisity() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.tv_login, R.id.tv_user_agreement, R.id.phone_clear, R.id.pass_clear, R.id.tv_pass})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_login:
                phone = etPhone.getText().toString();
                pass = etPass.getText().toString();
                // The password is passed before the phone, followed by "0" and the token from
                // SharedPreferenceUtil.
                mPresenter.login(pass, phone, "0", SharedPreferenceUtil.getSysToken());
                break;
            case R.id.tv_user_agreement:
                Intent intent = new Intent(mActivity, UserAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.phone_clear:
                etPhone.setText("");
                break;
            case R.id.pass_clear:
                etPass.setText("");
                break;
            case R.id.tv_pass:
                // Reuses the intent variable declared in the tv_user_agreement case; all cases of
                // a Java switch share one scope.
                intent = new Intent(mActivity, ForgetPsdActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }


    /**
     * Returns true only for a phone text of exactly 11 characters; 10 or 12 give false.
     */
    private boolean phoneIsEmpty() {

        return etPhone.getText().toString().length() == 11;
    }

    private boolean codeIsEmpty() {
        return etPass.getText().toString().isEmpty();
    }

    /**
     * True when the field is empty, which hides its clear icon; the method below does the same for
     * the password field.
     */
    private boolean ivClearIsVisibility() {
        return etPhone.getText().toString().isEmpty();
    }

    private boolean ivClearPassIsVisibisity() {
        return etPass.getText().toString().isEmpty();
    }

    /**
     * The local broadcast notifies receivers in the app first. RESULT_OK is set only when from is
     * "banner", with the null check covering a missing argument, so other callers get the
     * activity's default result when it finishes.
     */
    @Override
    public void onShowLogin(Account account) {
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("broadcast_switch_complete"));
        ToastUtil.shortShow("登录成功");
        if (from != null && from.equals("banner")) {
            mActivity.setResult(Activity.RESULT_OK);
        }
        mActivity.finish();
    }
}
