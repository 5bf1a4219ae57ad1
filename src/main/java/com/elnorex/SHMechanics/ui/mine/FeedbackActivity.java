/*
 * Lets the user type feedback and send it through the presenter. A text watcher keeps the submit
 * view enabled only while the trimmed text is non-empty, and a click sends that trimmed text. The
 * presenter replies with submitFeedbackSuccess, which shows the message and closes the screen, or
 * with showError, which shows the message and leaves the typed text in place.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.presenter.FeedbackPresenter;
import com.elnorex.SHMechanics.presenter.contract.FeedbackContract;
import com.elnorex.SHMechanics.util.ToastUtil;

/**
 * <p>
 * Description:意见反馈
 *
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View{

    @BindView(R.id.et_suggest)
    EditText etSuggest;
    @BindView(R.id.ll_query)
    TextView llQuery;

    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
    }

    @Override
    public void submitFeedbackSuccess(String msg) {
        ToastUtil.shortShow(msg);
        // The screen closes only after success, so after a failure the user can edit and send
        // again.
        finish();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_suggest;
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
    protected void initEventAndData() {
        setTitle("意见反馈");
        initGoback();
        init();
    }

    private void init() {
        etSuggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkLoginEnable();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    private void checkLoginEnable() {
        // This runs on every edit, so text made only of spaces keeps the submit view disabled.
        llQuery.setEnabled(checkNew());
    }

    private boolean checkNew() {
        return !TextUtils.isEmpty(etSuggest.getText().toString().trim());
    }

    @OnClick(R.id.ll_query)
    public void onViewClicked() {
        // The text is trimmed again here, so the presenter never receives leading or trailing
        // spaces.
        mPresenter.submitFeedback(etSuggest.getText().toString().trim());
    }
}
