package com.valtafen.etclibrary.activity.login;

import static com.valtafen.etclibrary.StringCrypt.decrypt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.LoginBinding;
import com.valtafen.etclibrary.constant.EtcConstants2;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.activity.base.AppSdkRoleSelectionActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.fragment.BaseFragment2;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.CardNumberFormatter;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class LoginFragment extends BaseFragment2 implements View.OnClickListener, View.OnFocusChangeListener, StringCallback {

    private CountDownButtonTimer timeCountDown;

    private LoginBinding fragmentAppSdkLoginBinding;
    //登录类型
    private int loginType;
    //当前请求
    private int requestCode;
    private FragmentActivity fragmentActivity;

    /**
     * login fragment
     *
     * @param loginType 登录类型 (1, 2, 3)
     */
    public static LoginFragment newInstance(int loginType) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putInt(decrypt(""), loginType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            loginType = getArguments().getInt(decrypt(""));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_sdk_login, container, false);
        fragmentAppSdkLoginBinding = LoginBinding.bind(view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        fragmentActivity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentActivity = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        //按钮监听
        fragmentAppSdkLoginBinding.btnLogin.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.tvSend.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.tvAgreement.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.tvPrivacy.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.tvChangePasswordLogin.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.tvForgotPassword.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.imgPasswordGoneVisible.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.imgPasswordGoneVisible.setTag(decrypt(""));
        fragmentAppSdkLoginBinding.imgCheckBox.setTag(decrypt(""));
        fragmentAppSdkLoginBinding.tvChangePasswordLogin.setTag(decrypt(""));
        fragmentAppSdkLoginBinding.imgCheckBox.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.tvCheckBoxContent.setOnClickListener(LoginFragment.this);
        //输入框监听
        fragmentAppSdkLoginBinding.etPhone.addTextChangedListener(phoneWatch);
        fragmentAppSdkLoginBinding.etVerifyCode.addTextChangedListener(passwordTextWatch);
        fragmentAppSdkLoginBinding.etPassword.addTextChangedListener(passwordTextWatch);
        fragmentAppSdkLoginBinding.etPhone.setOnFocusChangeListener(this);
        fragmentAppSdkLoginBinding.etPassword.setOnFocusChangeListener(this);
        fragmentAppSdkLoginBinding.etVerifyCode.setOnFocusChangeListener(this);

    }


    private void toggleCheckBox() {
        if (fragmentAppSdkLoginBinding.imgCheckBox.getTag().equals(decrypt(""))) {
            fragmentAppSdkLoginBinding.imgCheckBox.setImageResource(R.mipmap.svw_icon_check_box_checked);
            fragmentAppSdkLoginBinding.imgCheckBox.setTag(decrypt(""));
            fragmentAppSdkLoginBinding.tvAgreementTip.setVisibility(View.INVISIBLE);
        } else {
            fragmentAppSdkLoginBinding.imgCheckBox.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
            fragmentAppSdkLoginBinding.imgCheckBox.setTag(decrypt(""));
        }
    }

    private void initViews() {

        timeCountDown = new CountDownButtonTimer(60000, 1000, fragmentAppSdkLoginBinding.tvSend, getActivity());

        fragmentAppSdkLoginBinding.etPhone.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        fragmentAppSdkLoginBinding.etVerifyCode.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());

        //设置提示字体
        AppSdkUiUtils.setHintWithSize(fragmentAppSdkLoginBinding.etPhone, decrypt(""), 14);
        AppSdkUiUtils.setHintWithSize(fragmentAppSdkLoginBinding.etVerifyCode, decrypt(""), 14);
        AppSdkUiUtils.setHintWithSize(fragmentAppSdkLoginBinding.etPassword, decrypt(""), 14);

        if (loginType == 1) {
            fragmentAppSdkLoginBinding.btnLogin.setText(decrypt(""));
            fragmentAppSdkLoginBinding.layoutPassword.setVisibility(View.VISIBLE);
            fragmentAppSdkLoginBinding.layoutVerifyCode.setVisibility(View.GONE);
            fragmentAppSdkLoginBinding.layoutChangeLogin.setVisibility(View.VISIBLE);
        } else if (loginType == 2) {
            fragmentAppSdkLoginBinding.btnLogin.setText(decrypt(""));
            fragmentAppSdkLoginBinding.layoutPassword.setVisibility(View.VISIBLE);
            fragmentAppSdkLoginBinding.layoutChangeLogin.setVisibility(View.GONE);
        } else if (loginType == 3) {
            fragmentAppSdkLoginBinding.btnLogin.setText(decrypt(""));
            fragmentAppSdkLoginBinding.layoutPassword.setVisibility(View.GONE);
            fragmentAppSdkLoginBinding.layoutChangeLogin.setVisibility(View.GONE);
        }
        if (EtcSdkSettings.isMetaDataMatched()) {
            fragmentAppSdkLoginBinding.layoutOptional.setVisibility(View.GONE);
        } else {
            fragmentAppSdkLoginBinding.layoutOptional.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理登录
     */
    private void doLogin(String password, String userName) {
        if (loginType == 1) {
            String spPhone = SPUtils.getInstance(decrypt("")).getString(decrypt(""));
            if (TextUtils.isEmpty(spPhone)) {
                if (fragmentAppSdkLoginBinding.imgCheckBox.getTag().equals(decrypt(""))) {
                    if (decrypt("").equals(fragmentAppSdkLoginBinding.tvChangePasswordLogin.getTag())) {
                        requestAuthLogin(password, userName);
                    } else {
                        requestCodeLogin();
                    }
                } else {
                    //协议选择
                    fragmentAppSdkLoginBinding.imgCheckBox.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
                    fragmentAppSdkLoginBinding.imgCheckBox.setTag(decrypt(""));
                    fragmentAppSdkLoginBinding.tvAgreementTip.setVisibility(View.VISIBLE);
                }
            } else {
                if (spPhone.equals(userName)) {
                    fragmentAppSdkLoginBinding.imgCheckBox.setImageResource(R.mipmap.svw_icon_check_box_checked);
                    fragmentAppSdkLoginBinding.imgCheckBox.setTag(decrypt(""));
                    fragmentAppSdkLoginBinding.tvAgreementTip.setVisibility(View.INVISIBLE);
                    if (decrypt("").equals(fragmentAppSdkLoginBinding.tvChangePasswordLogin.getTag())) {
                        requestAuthLogin(password, userName);
                    } else {
                        requestCodeLogin();
                    }
                } else {
                    if (fragmentAppSdkLoginBinding.imgCheckBox.getTag().equals(decrypt(""))) {
                        if (decrypt("").equals(fragmentAppSdkLoginBinding.tvChangePasswordLogin.getTag())) {
                            requestAuthLogin(password, userName);
                        } else {
                            requestCodeLogin();
                        }
                    } else {
                        //协议选择
                        fragmentAppSdkLoginBinding.imgCheckBox.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
                        fragmentAppSdkLoginBinding.imgCheckBox.setTag(decrypt(""));
                        fragmentAppSdkLoginBinding.tvAgreementTip.setVisibility(View.VISIBLE);
                    }
                }

            }
        } else {
            if (fragmentAppSdkLoginBinding.imgCheckBox.getTag().equals(decrypt(""))) {
                if (loginType == 2) {
                    requestPasswordLogin(password);
                } else if (loginType == 3) {
                    requestQuickLogin();
                }
            } else {
                //协议选择
                fragmentAppSdkLoginBinding.tvAgreementTip.setVisibility(View.VISIBLE);
            }
        }

    }

    private void updateLoginButton() {
        String phone = fragmentAppSdkLoginBinding.etPhone.getText().toString().trim();
        String authPassword = fragmentAppSdkLoginBinding.etPassword.getText().toString().trim();
        String code = fragmentAppSdkLoginBinding.etVerifyCode.getText().toString().trim();
        if (loginType == 1) {
            if (decrypt("").equals(fragmentAppSdkLoginBinding.tvChangePasswordLogin.getTag())) {
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                    fragmentAppSdkLoginBinding.btnLogin.setBackgroundResource(R.drawable.shape_app_sdk_login);
                    fragmentAppSdkLoginBinding.btnLogin.setEnabled(true);
                } else {
                    fragmentAppSdkLoginBinding.btnLogin.setBackgroundResource(R.drawable.shape_app_sdk_login_unable);
                    fragmentAppSdkLoginBinding.btnLogin.setEnabled(false);
                }
            } else {
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(authPassword)) {
                    fragmentAppSdkLoginBinding.btnLogin.setBackgroundResource(R.drawable.shape_app_sdk_login);
                    fragmentAppSdkLoginBinding.btnLogin.setEnabled(true);
                } else {
                    fragmentAppSdkLoginBinding.btnLogin.setBackgroundResource(R.drawable.shape_app_sdk_login_unable);
                    fragmentAppSdkLoginBinding.btnLogin.setEnabled(false);
                }
            }

        } else if (loginType == 2) {
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(authPassword) && !TextUtils.isEmpty(code)) {
                fragmentAppSdkLoginBinding.btnLogin.setBackgroundResource(R.drawable.shape_app_sdk_login);
                fragmentAppSdkLoginBinding.btnLogin.setEnabled(true);
            } else {
                fragmentAppSdkLoginBinding.btnLogin.setBackgroundResource(R.drawable.shape_app_sdk_login_unable);
                fragmentAppSdkLoginBinding.btnLogin.setEnabled(false);
            }
        } else if (loginType == 3) {
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                fragmentAppSdkLoginBinding.btnLogin.setBackgroundResource(R.drawable.shape_app_sdk_login);
                fragmentAppSdkLoginBinding.btnLogin.setEnabled(true);
            } else {
                fragmentAppSdkLoginBinding.btnLogin.setBackgroundResource(R.drawable.shape_app_sdk_login_unable);
                fragmentAppSdkLoginBinding.btnLogin.setEnabled(false);
            }
        }


    }


    /**
     * 请求验证码
     */
    private void requestSmsCode(String trim) {
        requestCode = 1;
        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long timesTamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put(decrypt(""), trim);
        String serviceId = EtcSdkSettings.getCachedString();
        if (decrypt("").equals(serviceId)) {
            serviceId = "";
        } else {
            serviceId = "";
        }
        jsonObject.put(decrypt(""), decrypt(serviceId));
        jsonObject.put(decrypt(""), "");
        jsonObject.put(decrypt(""), decrypt(""));


        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonObject), EtcConstants2.currentKey + decrypt(""), getActivity(), requestId, timesTamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * 密码 登录
     */
    private void requestAuthLogin(String password, String userName) {
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long timesTamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put(decrypt(""), userName);
        jsonObject.put(decrypt(""), EncryptUtils.encryptSHA1ToString(password));
        jsonObject.put(decrypt(""), EtcSdkSettings.getDeviceId());
        jsonObject.put(decrypt(""), ClientInfoUtils.getDeviceId(userName));
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonObject), EtcConstants2.currentKey + decrypt(""), getActivity(), requestId, timesTamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * 密码 登录
     */
    private void requestPasswordLogin(String password) {
        String userName = fragmentAppSdkLoginBinding.etPhone.getText().toString().replaceAll(" ", "");
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long timesTamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put(decrypt(""), userName);
        jsonObject.put(decrypt(""), fragmentAppSdkLoginBinding.etVerifyCode.getText().toString());
        jsonObject.put(decrypt(""), 0);
        jsonObject.put(decrypt(""), EncryptUtils.encryptSHA1ToString(password));
        jsonObject.put(decrypt(""), EtcSdkSettings.getDeviceId());
        jsonObject.put(decrypt(""), ClientInfoUtils.getDeviceId(userName));
        jsonObject.put(decrypt(""), EtcSdkSettings.getCachedText());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonObject), EtcConstants2.currentKey + decrypt(""), getActivity(), requestId, timesTamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }
    /**
     * 快速 登录
     */
    private void requestQuickLogin() {
        String userName = fragmentAppSdkLoginBinding.etPhone.getText().toString().replaceAll(" ", "");
        requestCode = 4;
        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long timesTamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put(decrypt(""), userName);
        jsonObject.put(decrypt(""), fragmentAppSdkLoginBinding.etVerifyCode.getText().toString());
        jsonObject.put(decrypt(""), EtcSdkSettings.getDeviceId());
        jsonObject.put(decrypt(""), ClientInfoUtils.getDeviceId(userName));
        jsonObject.put(decrypt(""), EtcSdkSettings.getCachedText());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonObject), EtcConstants2.currentKey + decrypt(""), getActivity(), requestId, timesTamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * 验证码登录
     */
    private void requestCodeLogin() {
        String userName = fragmentAppSdkLoginBinding.etPhone.getText().toString().replaceAll(" ", "");
        requestCode = 2;
        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long timesTamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put(decrypt(""), userName);
        jsonObject.put(decrypt(""), fragmentAppSdkLoginBinding.etVerifyCode.getText().toString());
        String spId = EtcSdkSettings.getCachedString();
        if (decrypt("").equals(spId)) {
            spId = decrypt("");
        } else {
            spId = decrypt("");
        }
        jsonObject.put(decrypt(""), spId);
        jsonObject.put(decrypt(""), ClientInfoUtils.getDeviceId(userName));
        jsonObject.put(decrypt(""), EtcSdkSettings.getDeviceId());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonObject), EtcConstants2.currentKey + decrypt(""), getActivity(), requestId, timesTamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void onResult2(int codeError, String message) {
        MessageHelper.getInstance().showMessage(message, getActivity());
    }

    @Override
    public void onMessage(String message) {
        if (requestCode == 1) {
            MessageHelper.getInstance().showMessage(decrypt(""), getActivity());
            timeCountDown.start();
        } else if ((requestCode == 2) || (requestCode == 3) || (requestCode == 4)) {
            String userName = fragmentAppSdkLoginBinding.etPhone.getText().toString().replaceAll(" ", "");
            //缓存 cachedText
            EtcSdkSettings.putCachedValue(JsonUtils.getString(message, decrypt("")));
            SPUtils.getInstance(decrypt("")).put(decrypt(""), userName);
            if (EtcSdkSettings.getCachedFlag() || !EtcSdkSettings.isMetaDataMatched()) {
                startActivity(new Intent(fragmentActivity, AppSdkRoleSelectionActivity.class));
            } else {
                SPUtils.getInstance(decrypt("")).put(decrypt(""), decrypt(""));
                requestUserInfo();
            }

        } else if (requestCode == 5) {
            AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(message);
            AppSdkUserInfoFullEntity appSdkUserInfoFullEntity = GsonUtils.fromJson(message, AppSdkUserInfoFullEntity.class);
            if (appSdkUserInfoFullEntity.getRealCheck()) {
                Intent intent = new Intent(fragmentActivity, AppSdkBaseFragmentActivity.class);
                startActivity(intent);
            } else {
                startActivity(new Intent(fragmentActivity, AppSdkRegisterEtcActivity.class).putExtra(decrypt(""), true));
            }
            fragmentActivity.finish();
        }
    }

    /**
     * request userInfo
     */

    private void requestUserInfo() {

        requestCode = 5;

        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long timesTamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> bizData = new HashMap<>();
        bizData.put(decrypt(""), decrypt(""));
        String interfaceCode = EtcConstants2.currentKey + decrypt("");
        ApiRequest apiRequest = new ApiRequest(new JSONObject(bizData), interfaceCode, fragmentActivity, requestId, timesTamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_send) {
            //请求验证码
            String s = fragmentAppSdkLoginBinding.etPhone.getText().toString().replaceAll(" ", "");
            if (RegexUtils.isMatch(decrypt(""), s)) {
                //请求验证码
                requestSmsCode(s);
            } else {
                //显示错误
                fragmentAppSdkLoginBinding.tvPhoneError.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.viewPhoneLine.setBackgroundColor(Color.parseColor(decrypt("")));
            }
        } else if (view.getId() == R.id.btn_login) {
            String userName = fragmentAppSdkLoginBinding.etPhone.getText().toString().replaceAll(" ", "").trim();
            String password = fragmentAppSdkLoginBinding.etPassword.getText().toString().trim();

            fragmentAppSdkLoginBinding.etPhone.clearFocus();
            fragmentAppSdkLoginBinding.etVerifyCode.clearFocus();
            fragmentAppSdkLoginBinding.etPassword.clearFocus();
            //关闭键盘
            KeyboardUtils.hideSoftInput(getActivity());

            if (RegexUtils.isMatch(decrypt(""), userName)) {
                if (loginType == 1) {
                    if (decrypt("").equals(fragmentAppSdkLoginBinding.tvChangePasswordLogin.getTag())) {
                        //密码校验
                        if (RegexUtils.isMatch(decrypt(""), password)) {
                            doLogin(password, userName);
                        } else {
                            //显示错误
                            fragmentAppSdkLoginBinding.tvPasswordError.setVisibility(View.VISIBLE);
                            fragmentAppSdkLoginBinding.viewPasswordLine.setBackgroundColor(Color.parseColor(decrypt("")));
                        }
                    } else {
                        //验证码
                        String code = fragmentAppSdkLoginBinding.etVerifyCode.getText().toString().trim();
                        if (RegexUtils.isMatch(decrypt(""), code)) {
                            doLogin(password, userName);
                        } else {
                            fragmentAppSdkLoginBinding.tvCodeError.setVisibility(View.VISIBLE);
                            fragmentAppSdkLoginBinding.viewCodeLine.setBackgroundColor(Color.parseColor(decrypt("")));
                        }
                    }
                } else {
                    //验证码
                    String code = fragmentAppSdkLoginBinding.etVerifyCode.getText().toString().trim();
                    if (RegexUtils.isMatch(decrypt(""), code)) {
                        //密码校验
                        if (loginType == 2) {
                            //密码登录
                            if (RegexUtils.isMatch(decrypt(""), password)) {
                                doLogin(password, userName);
                            } else {
                                //显示错误
                                fragmentAppSdkLoginBinding.tvPasswordError.setVisibility(View.VISIBLE);
                                fragmentAppSdkLoginBinding.viewPasswordLine.setBackgroundColor(Color.parseColor(decrypt("")));
                            }
                        } else {
                            //快速登录
                            doLogin(password, userName);
                        }
                    } else {
                        //显示错误
                        fragmentAppSdkLoginBinding.tvCodeError.setVisibility(View.VISIBLE);
                        fragmentAppSdkLoginBinding.viewCodeLine.setBackgroundColor(Color.parseColor(decrypt("")));
                    }
                }
            } else {
                //显示错误
                fragmentAppSdkLoginBinding.tvPhoneError.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.viewPhoneLine.setBackgroundColor(Color.parseColor(decrypt("")));
            }

        } else if (view.getId() == R.id.tv_agreement) {
            //用户服务协议
            startActivity(new Intent(getActivity(), AppSdkWebViewActivity.class)
                    .putExtra(decrypt(""), decrypt(""))
                    .putExtra(decrypt(""), decrypt("")));
        } else if (view.getId() == R.id.tv_privacy) {
            //隐私政策说明
            startActivity(new Intent(getActivity(), AppSdkWebViewActivity.class)
                    .putExtra(decrypt(""), decrypt(""))
                    .putExtra(decrypt(""), decrypt("")));
        } else if (view.getId() == R.id.tv_change_password_login) {
            //切换登录方式
            if (decrypt("").equals(fragmentAppSdkLoginBinding.tvChangePasswordLogin.getTag())) {
                fragmentAppSdkLoginBinding.tvForgotPassword.setVisibility(View.INVISIBLE);
                fragmentAppSdkLoginBinding.layoutPassword.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.layoutVerifyCode.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.tvChangePasswordLogin.setText(decrypt(""));
                fragmentAppSdkLoginBinding.tvChangePasswordLogin.setTag(decrypt(""));
            } else {
                fragmentAppSdkLoginBinding.tvForgotPassword.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.layoutPassword.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.layoutVerifyCode.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.tvChangePasswordLogin.setText(decrypt(""));
                fragmentAppSdkLoginBinding.tvChangePasswordLogin.setTag(decrypt(""));
            }
            updateLoginButton();
        } else if (view.getId() == R.id.tv_forgot_password) {
            startActivity(new Intent(getActivity(), AppSdkLoginForgetPasswordVerifyActivity.class)
                    .putExtra(decrypt(""), decrypt(""))
                    .putExtra(decrypt(""), decrypt("")));
        } else if (view.getId() == R.id.img_password_gone_visible) {
            if (decrypt("").equals(fragmentAppSdkLoginBinding.imgPasswordGoneVisible.getTag())) {
                //可见
                fragmentAppSdkLoginBinding.imgPasswordGoneVisible.setTag(decrypt(""));
                fragmentAppSdkLoginBinding.imgPasswordGoneVisible.setImageResource(R.mipmap.svw_icon_login_password_visible);
                //赋值明文
                fragmentAppSdkLoginBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //隐藏
                fragmentAppSdkLoginBinding.imgPasswordGoneVisible.setTag(decrypt(""));
                fragmentAppSdkLoginBinding.imgPasswordGoneVisible.setImageResource(R.mipmap.svw_icon_login_password_gone);
                fragmentAppSdkLoginBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            fragmentAppSdkLoginBinding.etPassword.setSelection(fragmentAppSdkLoginBinding.etPassword.getText().toString().length());
        } else if (view.getId() == R.id.img_check_box || view.getId() == R.id.tv_check_box_content) {
            toggleCheckBox();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    //手机号监听
    private int start;
    private int count;
    private int before;

    private final TextWatcher phoneWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LoginFragment.this.start = start;
            LoginFragment.this.count = count;
            LoginFragment.this.before = before;
        }

        @Override
        public void afterTextChanged(Editable s) {
            CardNumberFormatter.getInstance().formatEditText(s, start, before, count, 0,
                    fragmentAppSdkLoginBinding.etPhone, phoneWatch);
            updateLoginButton();
        }
    };
    private final TextWatcher passwordTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateLoginButton();
        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (hasFocus) {
            if (id == R.id.et_phone) {
                fragmentAppSdkLoginBinding.tvPhoneError.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.viewPhoneLine.setBackgroundColor(Color.parseColor(decrypt("")));
            } else if (id == R.id.et_password) {
                fragmentAppSdkLoginBinding.tvPasswordError.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.viewPasswordLine.setBackgroundColor(Color.parseColor(decrypt("")));
            } else {
                fragmentAppSdkLoginBinding.tvCodeError.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.viewCodeLine.setBackgroundColor(Color.parseColor(decrypt("")));
            }
        }

    }
}
