/*
 * Runs the registration screen. On start it asks the presenter for an image captcha and for the
 * role list, and the presenter's callbacks feed the results back into the views. An SMS code is
 * requested with the phone, the captcha token cid and the typed image code; once sending is
 * confirmed, a 60-second countdown locks the code button. Registration sends the password, phone,
 * SMS code and chosen roleId. The validators copy trimmed field text into fields that the
 * following presenter calls read, so validation must run just before each request.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.component.ImageLoader;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;
import com.elnorex.SHMechanics.model.bean.UserRoleBean;
import com.elnorex.SHMechanics.presenter.RegisterPresenter;
import com.elnorex.SHMechanics.presenter.contract.RegisterContract;
import com.elnorex.SHMechanics.util.SystemUtil;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.elnorex.SHMechanics.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_psd_confirm)
    EditText etPsdConfirm;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.et_image_code)
    EditText etImageCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    /**
     * Display name of the committed role. It is set together with roleId, either from the first
     * loaded role or by the dialog's confirm button.
     */
    private String name = "";
    /**
     * Countdown for the SMS-code button. It is created in init, before any request can start it.
     */
    private TimeCount time;
    /**
     * Trimmed snapshots of the inputs. getPhoneEnable and getCodeEnable write them, and the
     * presenter calls in onViewClicked read them right after validation.
     */
    private String phones;
    private String code;
    private String psd;
    private String psdCom;
    /**
     * Mirrors the agreement checkbox. getPhoneEnable refuses registration while this is false,
     * which is its starting value.
     */
    private boolean clickable;
    //角色id
    private String roleId = "";
    //角色list
    private List<UserRoleBean> filterList = new ArrayList<>();
    /**
     * Role names shown in the picker, rebuilt from filterList each time the dialog opens.
     */
    private List<String> nameList = new ArrayList<>();
    private Dialog mdialog;
    /**
     * Token of the captcha image currently shown, sent with the SMS-code request. It is null until
     * the first accepted captcha arrives.
     */
    private String cid;
    /**
     * Role selected in the open picker but not yet confirmed.
     */
    private UserRoleBean userRoleBean = new UserRoleBean();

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
        return R.layout.activity_register;
    }

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        // Runs 60000 ms in total with a tick every 1000 ms, so the code button's label changes
        // about once per second.
        time = new TimeCount(60000, 1000);
        mPresenter.getimagecaptcha();
        // The roles fill the role picker and preselect the first role.
        mPresenter.queryrole();
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPsdConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Only records the checkbox state. Ticking the box does not re-run checkLoginEnable, so it
        // never changes whether the register button is enabled.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    clickable = true;
                } else {
                    clickable = false;
                }


            }
        });
        // Each of the four required fields re-evaluates the register button on every edit.
        etPhone.addTextChangedListener(new TextWatcher() {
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
        etCode.addTextChangedListener(new TextWatcher() {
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
        etPassword.addTextChangedListener(new TextWatcher() {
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
        etPsdConfirm.addTextChangedListener(new TextWatcher() {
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

    @Override
    protected boolean isTranslate() {
        return true;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    /**
     * Enables register only when the phone, SMS code, password and confirmation are all non-empty
     * after trimming. For example, a phone made of three spaces counts as empty. Phone format,
     * password matching and the agreement are checked later, in getPhoneEnable.
     */
    private void checkLoginEnable() {
        tvRegister.setEnabled(checkEdit() && checkAgain() && checkNew() && checkPhone());
    }

    private boolean checkEdit() {
        return !TextUtils.isEmpty(etCode.getText().toString().trim());
    }

    private boolean checkNew() {
        return !TextUtils.isEmpty(etPassword.getText().toString().trim());
    }

    private boolean checkAgain() {
        return !TextUtils.isEmpty(etPsdConfirm.getText().toString().trim());
    }

    private boolean checkPhone() {
        return !TextUtils.isEmpty(etPhone.getText().toString().trim());
    }

    /**
     * Returns "oks" when registration may proceed, otherwise the first failing message, checked in
     * this order: phone format, password mismatch, agreement not accepted. It also stores the
     * trimmed inputs that register reads. Passwords are compared after trimming, so "abc" and "abc
     * " match.
     */
    public String getPhoneEnable() {
        phones = etPhone.getText().toString().trim();
        code = etCode.getText().toString().trim();
        psd = etPassword.getText().toString().trim();
        psdCom = etPsdConfirm.getText().toString().trim();
        if (!SystemUtil.isMobileNO(phones)) {
            return "请输入正确的手机号码";
        }
        if (!psd.equals(psdCom)) {
            return "两次密码输入不一致";
        }

        if (!clickable) {
            return "您还没有同意条款";
        }
        return "oks";
    }

    /**
     * Follows the same "oks"-or-message contract for the SMS-code request: the phone must pass
     * SystemUtil.isMobileNO and the image code must be non-empty. Only phones is stored; the image
     * code is re-read at the call site.
     */
    public String getCodeEnable() {
        phones = etPhone.getText().toString().trim();
        if (!SystemUtil.isMobileNO(phones)) {
            return "请输入正确的手机号码";
        }
        if (TextUtils.isEmpty(etImageCode.getText().toString().trim())) {
            return "请输入图片验证码";
        }
        return "oks";
    }

    @OnClick({R.id.iv_back, R.id.tv_code, R.id.tv_register, R.id.tv_role, R.id.tv_agreement, R.id.iv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                // On failure, the check runs a second time only to fetch the message to show.
                if (getCodeEnable().equals("oks")) {
                    mPresenter.getRandCode(phones, cid, etImageCode.getText().toString().trim());
                } else {
                    ToastUtil.shortShow(getCodeEnable());
                }
                break;
            case R.id.iv_code:
                // Requests a fresh captcha and blanks the image until getimagecaptchaSuccess loads
                // the new one.
                mPresenter.getimagecaptcha();
                ivCode.setImageBitmap(null);
                break;
            case R.id.tv_register:
                // psd, phones and code are the values getPhoneEnable just stored.
                if (getPhoneEnable().equals("oks")) {
                    mPresenter.register(psd, phones, code, roleId);
                } else {
                    ToastUtil.shortShow(getPhoneEnable());
                }
                break;
            case R.id.tv_role:
                // Until the roles have loaded there is nothing to pick, and showDialog needs one.
                if (!filterList.isEmpty()) {
                    showDialog();
                }
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onShowRandCode(String msg) {
        // The countdown starts only after the presenter reports the code as sent; each tick then
        // keeps the button disabled.
        time.start();
        ToastUtil.show(msg);
    }

    @Override
    public void onShowRegister() {
        ToastUtil.shortShow("注册成功");
        finish();
    }

    /**
     * 获取角色权限数据成功
     *
     * @param userRoleBeanList
     */
    @Override
    public void queryroleSuccess(List<UserRoleBean> userRoleBeanList) {
        // Appends to the list, so roleId and name are taken from the first entry of the combined
        // list.
        filterList.addAll(userRoleBeanList);
        roleId = filterList.get(0).roleId;
        name = filterList.get(0).name;
        tvRole.setText(name);
    }

    @Override
    public void getimagecaptchaSuccess(ImageCaptcha imageCaptcha) {
        // A captcha whose image string lacks the expected ending is not shown, and another is
        // requested instead. This repeats until one passes, which keeps cid paired with the image
        // on display.
        if (imageCaptcha.image.endsWith("SuQmCC")) {
            cid = imageCaptcha.imageToken;
            ImageLoader.loadBase64(this, imageCaptcha.image, ivCode);
        } else {
            mPresenter.getimagecaptcha();
        }
    }


    /**
     * Drives the SMS-code button label. Each tick disables the button and shows the whole seconds
     * left; finishing restores the label and re-enables the button.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvCode.setText("获取验证码");
            tvCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // tvCode is nulled when the views are unbound, while the timer may still tick.
            if (tvCode != null) {
                tvCode.setEnabled(false);
                // Integer division truncates: 45500 ms left shows "45s".
                tvCode.setText(millisUntilFinished / 1000 + "s");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Calling onFinish directly resets the button, and cancel then stops any further ticks.
        time.onFinish();
        time.cancel();
        super.onDestroy();

    }

    /**
     * Opens the role picker. The pending selection starts at the first role, and the name list is
     * cleared and rebuilt so that repeated openings don't accumulate entries. The dialog window is
     * shown before its content view is set.
     */
    public void showDialog() {
        userRoleBean = filterList.get(0);
        nameList.clear();
        for (UserRoleBean sT : filterList) {
            nameList.add(sT.name);

        }
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_select_type, null);
        PickerView picker_view = (PickerView) layout.findViewById(R.id.picker_view);
        mdialog = new AlertDialog.Builder(this).create();
        mdialog.getWindow().setBackgroundDrawableResource(R.color.transparency);
        mdialog.show();
        mdialog.getWindow().setContentView(layout);
        picker_view.setData(nameList);
        picker_view.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Matches by name; if two roles share a name, the last one in the list wins.
                for (UserRoleBean sT : filterList) {
                    if (sT.name.equals(text)) {
                        userRoleBean = sT;
                    }
                }
            }
        });
        picker_view.setSelected(0);
        Button btnOK = (Button) layout.findViewById(R.id.btn_confirm);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirming commits the pending role. Closing the dialog any other way
                // leaves roleId and the label unchanged.
                roleId = userRoleBean.roleId;
                name = userRoleBean.name;
                tvRole.setText(name);
                mdialog.dismiss();
            }
        });

    }
}
