/*
 * Sends a request to bind another person's vehicle in two steps. Commit checks that the owner's
 * phone number and plate number are filled in, then asks the presenter for a code. When the
 * presenter calls showRandCode, a code dialog opens, and its commit sends the same phone, plate
 * and relationship together with the entered code. On success, showBindOtherSuccess may broadcast
 * "broadcast_commit_success" and open HealthActivity depending on the caller's "bundle" value,
 * then finishes. showError shows the message and hides the loading dialog.
 */
package com.elnorex.SHMechanics.ui.bind;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.presenter.BindOtherCarPresenter;
import com.elnorex.SHMechanics.presenter.contract.BindOtherCarContract;
import com.elnorex.SHMechanics.ui.mine.HealthActivity;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.elnorex.SHMechanics.widget.InputCodeDialog;
import com.elnorex.SHMechanics.widget.RelationshipDialog;

public class BindOtherCarActivity extends BaseActivity<BindOtherCarPresenter> implements
        BindOtherCarContract.View {


    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_car)
    EditText tvCar;
    @BindView(R.id.tv_relationship)
    TextView tvRelationShip;
    @BindView(R.id.ln_choose)
    LinearLayout lnChoose;
    InputCodeDialog inputCodeDialog;

    /**
     * Relationship type sent with both requests. It stays 1 unless a choice is made in the dialog,
     * which also sets the label text.
     */
    int relationships = 1;

    /**
     * Overwritten in initEventAndData by the caller's extra and later compared in
     * showBindOtherSuccess.
     */
    String bundle = "";


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_other_car;
    }

    @Override
    protected void initEventAndData() {
        setTitle("授权绑定");

        bundle = getIntent().getStringExtra("bundle");

        // The action bar can be absent, depending on the theme, so the back icon is only set when
        // it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.icon_back);
        }
    }

    @OnClick({R.id.ln_choose, R.id.btn_commit})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ln_choose: {
                // Each choice stores the type value the dialog supplies and sets the matching
                // label; cancel keeps the previous choice.
                final RelationshipDialog relationshipDialog = new RelationshipDialog(mContext);
                relationshipDialog.setOnButtonClickListener(new RelationshipDialog.OnButtonClickListener() {
                    @Override
                    public void famirly(int type) {
                        relationshipDialog.dismiss();
                        relationships = type;
                        tvRelationShip.setText("家人");
                    }

                    @Override
                    public void friends(int type) {
                        relationshipDialog.dismiss();
                        relationships = type;
                        tvRelationShip.setText("朋友");
                    }

                    @Override
                    public void tongshi(int type) {
                        relationshipDialog.dismiss();
                        relationships = type;
                        tvRelationShip.setText("同事");
                    }

                    @Override
                    public void cancel() {
                        relationshipDialog.dismiss();
                    }
                });
                relationshipDialog.show();
                break;
            }
            case R.id.btn_commit: {
                // Kept in fields because the code dialog's commit reuses them; if the user edits
                // the inputs after a code is requested, the upload still sends the values captured
                // here.
                phone = tvPhone.getText().toString().trim();
                carNumber = tvCar.getText().toString().trim();

                // An empty field leaves the switch before any request or loading dialog, so the
                // user only sees the toast.
                if (phone.isEmpty()) {
                    ToastUtil.shortShow("车主手机号未填写");
                    break;
                }
                if (carNumber.isEmpty()) {
                    ToastUtil.shortShow("车牌号码未填写");
                    break;
                }
                // Uses the same argument order as uploadOtherCar, with an empty string in the
                // place where the dialog's code goes later.
                mPresenter.getCode(phone, "", relationships, carNumber);
                // Closed again by showRandCode or showError, whichever the presenter calls.
                showLoadingDialog("正在获取车主验证码");


            }
        }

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
        ToastUtil.show(msg);
        dismissLoadingDialog();
    }


    /**
     * Filled at commit time and read by the code dialog's callback.
     */
    String phone;
    String carNumber;

    @Override
    public void showRandCode() {
        dismissLoadingDialog();
        ToastUtil.show("短信验证码已发送");
        showCodeDialog();
    }


    @Override
    public void showBindOtherSuccess() {
        // "home" broadcasts and also opens HealthActivity, "health" only broadcasts, and any other
        // value does neither before the toast and finish.
        if (bundle.equals("home")) {
            sendBroadcast(new Intent("broadcast_commit_success"));
            Intent intent = new Intent(mContext, HealthActivity.class);
            startActivity(intent);
        } else if (bundle.equals("health")) {
            sendBroadcast(new Intent("broadcast_commit_success"));
        }
        ToastUtil.show("提交成功");
        // inputCodeDialog is only created in showCodeDialog, so this relies on showRandCode having
        // run first.
        inputCodeDialog.dismiss();
        finish();
    }

    private void showCodeDialog() {
        // A new dialog is built each time a code is sent, and the field keeps the latest one for
        // showBindOtherSuccess to dismiss.
        inputCodeDialog = new InputCodeDialog(mContext);
        inputCodeDialog.setOnButtonClickListener(new InputCodeDialog.OnButtonClickListener() {
            @Override
            public void commit(String code) {
                mPresenter.uploadOtherCar(phone, code, relationships, carNumber);
            }

            @Override
            public void cancle() {
                inputCodeDialog.dismiss();

            }
        });
        inputCodeDialog.show();
    }


}
