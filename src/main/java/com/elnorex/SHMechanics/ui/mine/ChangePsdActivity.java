/*
 * Changes the login password using the old password, a new one and a repeat. Watchers on all three
 * fields enable submit only when each holds non-whitespace text. On tap, the two new entries must
 * match before the presenter's updatePass gets the old and new password. On success the screen
 * closes and the third-party login screen opens.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.presenter.ChangePsdPresenter;
import com.elnorex.SHMechanics.presenter.contract.ChangePsdContract;
import com.elnorex.SHMechanics.util.ToastUtil;

/**
 * 修改登录密码
 */
public class ChangePsdActivity extends BaseActivity<ChangePsdPresenter> implements ChangePsdContract.View {

    @BindView(R.id.et_oldpass)
    EditText etOldpass;
    @BindView(R.id.et_newspass)
    EditText etNewspass;
    @BindView(R.id.et_againpass)
    EditText etAgainpass;
    @BindView(R.id.ll_rewuest)
    Button llRewuest;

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
        return R.layout.activity_change_psd;
    }

    @Override
    protected void initEventAndData() {
        setTitle("修改登录密码");
        initGoback();
        init();
    }

    private void init() {
        // All three fields mask typed characters as password input.
        etOldpass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etNewspass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etAgainpass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etOldpass.addTextChangedListener(new TextWatcher() {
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
        etNewspass.addTextChangedListener(new TextWatcher() {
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
        etAgainpass.addTextChangedListener(new TextWatcher() {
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
        // Submit stays disabled until all three fields are non-blank; whether the two new entries
        // match is checked only on click.
        llRewuest.setEnabled(checkEdit() && checkAgain() && checkNew());
    }


    private boolean checkEdit() {
        return !TextUtils.isEmpty(etOldpass.getText().toString().trim());
    }

    private boolean checkNew() {
        return !TextUtils.isEmpty(etNewspass.getText().toString().trim());
    }

    private boolean checkAgain() {
        return !TextUtils.isEmpty(etAgainpass.getText().toString().trim());
    }

    /**
     * Snapshots taken by getPhoneEnable and read by onViewClicked right after it runs.
     */
    private String oldPsd, psd, psdCom;

    /**
     * Compares trimmed text, so "abc " and "abc" count as matching. It returns "oks" or the
     * mismatch message.
     */
    public String getPhoneEnable() {
        oldPsd = etOldpass.getText().toString().trim();
        psd = etNewspass.getText().toString().trim();
        psdCom = etAgainpass.getText().toString().trim();
        if (!psd.equals(psdCom)) {
            return "两次密码输入不一致";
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

    @OnClick(R.id.ll_rewuest)
    public void onViewClicked() {

        // On a mismatch the check runs again only to get the message to show.
        if (getPhoneEnable().equals("oks")) {
            mPresenter.updatePass(oldPsd, psd);
        } else {
            ToastUtil.shortShow(getPhoneEnable());
        }
    }


    @Override
    public void updatePassSuccess(String msg) {
        ToastUtil.shortShow(msg);
        // Calling finish only schedules the close, so the login screen below still launches from
        // this context.
        finish();
        startActivity(new Intent(this, ThirdLoginActivity.class));
    }
}
