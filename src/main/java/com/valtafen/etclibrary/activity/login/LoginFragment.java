/*
 * Drives a login screen in one of three modes chosen by a constructor argument. Mode 1 switches
 * between password entry and SMS-code entry, mode 2 asks for phone, SMS code and password, and
 * mode 3 asks for phone and SMS code only. Text watchers keep the login button enabled only when
 * the fields the current mode needs are filled. Clicks validate input with regexes, require the
 * agreement box, then build an ApiRequest. Each request stores a request code and wraps the
 * fragment in a replyTo callback, so onMessage can branch on which request answered. A successful
 * login caches reply data and the phone number, then opens role selection or fetches user info and
 * routes to the main or registration screen.
 */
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
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.activity.base.AppSdkRoleSelectionActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragment;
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

/**
 * Registered as the click listener and focus listener on the bound views, and reached by every
 * network reply through a replyTo wrapper, so all input and responses funnel into onViewClick,
 * onFocusChange and onMessage.
 */
public class LoginFragment extends AppSdkBaseFragment implements View.OnClickListener, View.OnFocusChangeListener, StringCallback {

    /**
     * Created in initViews for each new view, cancelled and cleared in onDestroyView. onMessage
     * starts it only after a successful code request and skips it when it is null.
     */
    private CountDownButtonTimer timeCountDown;

    /**
     * Set in onCreateView. Every other method reads the views through it, so none of them may run
     * before onCreateView.
     */
    private LoginBinding fragmentAppSdkLoginBinding;
    //登录类型
    private int loginType;
    //当前请求
    private int requestCode;
    /**
     * Host captured in onAttach and cleared in onDetach. Code that navigates from a network reply
     * checks it for null, because a reply can arrive after detachment.
     */
    private FragmentActivity fragmentActivity;

    /**
     * login fragment
     *
     * @param loginType 登录类型 (1, 2, 3)
     */
    public static LoginFragment newInstance(int loginType) {
        // The mode goes into the arguments bundle, which survives fragment recreation. onCreate
        // reads it back from there rather than from a constructor parameter.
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
            // Without arguments loginType stays 0, the Bundle default, which matches none of the
            // mode branches in initViews, updateLoginButton or doLogin.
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
        // The cast requires the host to be a FragmentActivity; any other Context throws
        // ClassCastException here.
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
        // initViews must run first, because it creates timeCountDown and sets up the mode layout
        // before any listener can fire.
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        //按钮监听
        fragmentAppSdkLoginBinding.btnLogin.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.send.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.agreementText.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.privacy.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.changePasswordLogin.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.forgotPassword.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.passwordVisibility.setOnClickListener(LoginFragment.this);
        // Initial tag values for the visibility icon, the agreement box and the mode switch link.
        // Later code compares these tags against decrypted strings to tell each view's state, so
        // the tag values are the only record of that state.
        fragmentAppSdkLoginBinding.passwordVisibility.setTag(decrypt(""));
        fragmentAppSdkLoginBinding.checkBox.setTag(decrypt(""));
        fragmentAppSdkLoginBinding.changePasswordLogin.setTag(decrypt(""));
        fragmentAppSdkLoginBinding.checkBox.setOnClickListener(LoginFragment.this);
        fragmentAppSdkLoginBinding.checkBoxContent.setOnClickListener(LoginFragment.this);
        //输入框监听
        fragmentAppSdkLoginBinding.phone.addTextChangedListener(phoneWatch);
        // Code and password share one watcher whose only job is to recompute the button state.
        fragmentAppSdkLoginBinding.verification.addTextChangedListener(passwordTextWatch);
        fragmentAppSdkLoginBinding.password.addTextChangedListener(passwordTextWatch);
        // All three fields report focus here, so onFocusChange can clear their error marks.
        fragmentAppSdkLoginBinding.phone.setOnFocusChangeListener(this);
        fragmentAppSdkLoginBinding.password.setOnFocusChangeListener(this);
        fragmentAppSdkLoginBinding.verification.setOnFocusChangeListener(this);

    }


    /**
     * The tag records the box's state and is always changed together with the image. Checking also
     * hides the agreement error, while unchecking leaves the error as it is.
     */
    private void toggleCheckBox() {
        if (fragmentAppSdkLoginBinding.checkBox.getTag().equals(decrypt(""))) {
            fragmentAppSdkLoginBinding.checkBox.setImageResource(R.mipmap.svw_icon_check_box_checked);
            fragmentAppSdkLoginBinding.checkBox.setTag(decrypt(""));
            fragmentAppSdkLoginBinding.errAgreement.setVisibility(View.INVISIBLE);
        } else {
            fragmentAppSdkLoginBinding.checkBox.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
            fragmentAppSdkLoginBinding.checkBox.setTag(decrypt(""));
        }
    }

    private void initViews() {

        // Bound to the send button and started only from onMessage once a code request succeeds.
        timeCountDown = new CountDownButtonTimer(60000, 1000, fragmentAppSdkLoginBinding.send, getActivity());

        fragmentAppSdkLoginBinding.phone.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        fragmentAppSdkLoginBinding.verification.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());

        //设置提示字体
        AppSdkUiUtils.setHintWithSize(fragmentAppSdkLoginBinding.phone, decrypt(""), 14);
        AppSdkUiUtils.setHintWithSize(fragmentAppSdkLoginBinding.verification, decrypt(""), 14);
        AppSdkUiUtils.setHintWithSize(fragmentAppSdkLoginBinding.password, decrypt(""), 14);

        // Mode 1 starts on the password layout with the SMS layout hidden and the switch link
        // shown. Mode 2 shows the password layout and hides the switch, leaving the SMS layout as
        // inflated. Mode 3 hides both the password layout and the switch.
        if (loginType == 1) {
            fragmentAppSdkLoginBinding.btnLogin.setText(decrypt(""));
            fragmentAppSdkLoginBinding.loginPasswordLayout.setVisibility(View.VISIBLE);
            fragmentAppSdkLoginBinding.loginSmsCodeLayout.setVisibility(View.GONE);
            fragmentAppSdkLoginBinding.changePasswordLogin.setVisibility(View.VISIBLE);
        } else if (loginType == 2) {
            fragmentAppSdkLoginBinding.btnLogin.setText(decrypt(""));
            fragmentAppSdkLoginBinding.loginPasswordLayout.setVisibility(View.VISIBLE);
            fragmentAppSdkLoginBinding.changePasswordLogin.setVisibility(View.GONE);
        } else if (loginType == 3) {
            fragmentAppSdkLoginBinding.btnLogin.setText(decrypt(""));
            fragmentAppSdkLoginBinding.loginPasswordLayout.setVisibility(View.GONE);
            fragmentAppSdkLoginBinding.changePasswordLogin.setVisibility(View.GONE);
        }
        // The bottom logo is hidden only when EtcSdkSettings reports matched metadata.
        if (EtcSdkSettings.isMetaDataMatched()) {
            fragmentAppSdkLoginBinding.bottomLogoLayout.setVisibility(View.GONE);
        } else {
            fragmentAppSdkLoginBinding.bottomLogoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理登录
     */
    private void doLogin(String password, String userName) {
        // Mode 1 reads a phone number stored in SPUtils. If one is stored and equals the typed
        // number, the agreement box is ticked automatically and its error hidden. In any other
        // case the user must have ticked the box. The switch link's tag then picks password login
        // or code login.
        if (loginType == 1) {
            String spPhone = SPUtils.getInstance(decrypt("")).getString(decrypt(""));
            if (TextUtils.isEmpty(spPhone)) {
                if (fragmentAppSdkLoginBinding.checkBox.getTag().equals(decrypt(""))) {
                    if (decrypt("").equals(fragmentAppSdkLoginBinding.changePasswordLogin.getTag())) {
                        requestAuthLogin(password, userName);
                    } else {
                        requestCodeLogin();
                    }
                } else {
                    //协议选择
                    fragmentAppSdkLoginBinding.checkBox.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
                    fragmentAppSdkLoginBinding.checkBox.setTag(decrypt(""));
                    fragmentAppSdkLoginBinding.errAgreement.setVisibility(View.VISIBLE);
                }
            } else {
                if (spPhone.equals(userName)) {
                    fragmentAppSdkLoginBinding.checkBox.setImageResource(R.mipmap.svw_icon_check_box_checked);
                    fragmentAppSdkLoginBinding.checkBox.setTag(decrypt(""));
                    fragmentAppSdkLoginBinding.errAgreement.setVisibility(View.INVISIBLE);
                    if (decrypt("").equals(fragmentAppSdkLoginBinding.changePasswordLogin.getTag())) {
                        requestAuthLogin(password, userName);
                    } else {
                        requestCodeLogin();
                    }
                } else {
                    if (fragmentAppSdkLoginBinding.checkBox.getTag().equals(decrypt(""))) {
                        if (decrypt("").equals(fragmentAppSdkLoginBinding.changePasswordLogin.getTag())) {
                            requestAuthLogin(password, userName);
                        } else {
                            requestCodeLogin();
                        }
                    } else {
                        //协议选择
                        fragmentAppSdkLoginBinding.checkBox.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
                        fragmentAppSdkLoginBinding.checkBox.setTag(decrypt(""));
                        fragmentAppSdkLoginBinding.errAgreement.setVisibility(View.VISIBLE);
                    }
                }

            }
        } else {
            // Modes 2 and 3 only check the agreement box. On failure the error is shown without
            // touching the box image.
            if (fragmentAppSdkLoginBinding.checkBox.getTag().equals(decrypt(""))) {
                if (loginType == 2) {
                    requestPasswordLogin(password);
                } else if (loginType == 3) {
                    requestQuickLogin();
                }
            } else {
                //协议选择
                fragmentAppSdkLoginBinding.errAgreement.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Works from trimmed field texts, so a field holding only spaces counts as empty. Example in
     * mode 2: phone and password are filled but the code is empty, so the three-way check fails
     * and the button gets the disabled background and is disabled.
     */
    private void updateLoginButton() {
        String phone = fragmentAppSdkLoginBinding.phone.getText().toString().trim();
        String authPassword = fragmentAppSdkLoginBinding.password.getText().toString().trim();
        String code = fragmentAppSdkLoginBinding.verification.getText().toString().trim();
        if (loginType == 1) {
            // In mode 1 the switch link's tag decides which second field is required: the code in
            // one state, the password in the other.
            if (decrypt("").equals(fragmentAppSdkLoginBinding.changePasswordLogin.getTag())) {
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
        // Sets the pending request to 1 before sending, and replyTo captures that value. The phone
        // argument arrives from onViewClick with spaces already removed.
        requestCode = 1;
        // Each request builds a fresh id from a random UUID with a decrypted substring removed.
        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        // Timestamp in whole seconds; for example, 12,345,678 ms becomes 12,345.
        long timesTamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put(decrypt(""), trim);
        String serviceId = EtcSdkSettings.getCachedString();
        if (decrypt("").equals(serviceId)) {
            serviceId = "";
        } else {
            serviceId = "";
        }
        // The service id chosen above is itself passed through decrypt before it goes into the
        // body.
        jsonObject.put(decrypt(""), decrypt(serviceId));
        jsonObject.put(decrypt(""), "");
        jsonObject.put(decrypt(""), decrypt(""));


        // The interface code is EtcConstants.currentKey plus a per-endpoint suffix.
        // setInterfaceCode receives the reply callback, and executeJson sends the request.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonObject), EtcConstants.currentKey + decrypt(""), getActivity(), requestId, timesTamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /**
     * 密码 登录
     */
    private void requestAuthLogin(String password, String userName) {
        // Used by mode 1. It shares request code 3 with requestPasswordLogin, so onMessage treats
        // both replies the same way.
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long timesTamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put(decrypt(""), userName);
        // The password goes out as its SHA-1 hex string from EncryptUtils, not as typed text.
        jsonObject.put(decrypt(""), EncryptUtils.encryptSHA1ToString(password));
        // Two device ids are sent: one from EtcSdkSettings and one that ClientInfoUtils derives
        // with the user name as input.
        jsonObject.put(decrypt(""), EtcSdkSettings.getDeviceId());
        jsonObject.put(decrypt(""), ClientInfoUtils.getDeviceId(userName));
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonObject), EtcConstants.currentKey + decrypt(""), getActivity(), requestId, timesTamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /**
     * 密码 登录
     */
    private void requestPasswordLogin(String password) {
        // Rereads the phone from the field with spaces removed instead of taking a user name
        // argument. The password argument is the trimmed text passed in from onViewClick.
        String userName = fragmentAppSdkLoginBinding.phone.getText().toString().replaceAll(" ", "");
        requestCode = 3;
        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long timesTamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put(decrypt(""), userName);
        // Unlike requestAuthLogin, this body also carries the verification code, a fixed 0 and
        // EtcSdkSettings' cached text alongside the hashed password.
        jsonObject.put(decrypt(""), fragmentAppSdkLoginBinding.verification.getText().toString());
        jsonObject.put(decrypt(""), 0);
        jsonObject.put(decrypt(""), EncryptUtils.encryptSHA1ToString(password));
        jsonObject.put(decrypt(""), EtcSdkSettings.getDeviceId());
        jsonObject.put(decrypt(""), ClientInfoUtils.getDeviceId(userName));
        jsonObject.put(decrypt(""), EtcSdkSettings.getCachedText());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonObject), EtcConstants.currentKey + decrypt(""), getActivity(), requestId, timesTamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }
    /**
     * 快速 登录
     */
    private void requestQuickLogin() {
        String userName = fragmentAppSdkLoginBinding.phone.getText().toString().replaceAll(" ", "");
        // Request code 4 sends the phone and SMS code with device ids and cached text, but no
        // password.
        requestCode = 4;
        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long timesTamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put(decrypt(""), userName);
        jsonObject.put(decrypt(""), fragmentAppSdkLoginBinding.verification.getText().toString());
        jsonObject.put(decrypt(""), EtcSdkSettings.getDeviceId());
        jsonObject.put(decrypt(""), ClientInfoUtils.getDeviceId(userName));
        jsonObject.put(decrypt(""), EtcSdkSettings.getCachedText());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonObject), EtcConstants.currentKey + decrypt(""), getActivity(), requestId, timesTamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /**
     * 验证码登录
     */
    private void requestCodeLogin() {
        String userName = fragmentAppSdkLoginBinding.phone.getText().toString().replaceAll(" ", "");
        // Request code 2 sends the phone and SMS code with a service id chosen from the cached
        // string.
        requestCode = 2;
        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long timesTamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put(decrypt(""), userName);
        jsonObject.put(decrypt(""), fragmentAppSdkLoginBinding.verification.getText().toString());
        String spId = EtcSdkSettings.getCachedString();
        if (decrypt("").equals(spId)) {
            spId = decrypt("");
        } else {
            spId = decrypt("");
        }
        jsonObject.put(decrypt(""), spId);
        jsonObject.put(decrypt(""), ClientInfoUtils.getDeviceId(userName));
        jsonObject.put(decrypt(""), EtcSdkSettings.getDeviceId());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(jsonObject), EtcConstants.currentKey + decrypt(""), getActivity(), requestId, timesTamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                LoginFragment.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                LoginFragment.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int codeError, String message) {
        // Shows the failure message passed in, with no retry or state change.
        MessageHelper.getInstance().showMessage(message, getActivity());
    }

    @Override
    public void onMessage(String message) {
        // Code 1 confirms that the SMS was sent and starts the resend countdown.
        if (requestCode == 1) {
            MessageHelper.getInstance().showMessage(decrypt(""), getActivity());
            if (timeCountDown != null) timeCountDown.start();
        } else if ((requestCode == 2) || (requestCode == 3) || (requestCode == 4)) {
            // Codes 2 to 4 are successful logins. The field's phone, with spaces removed, is saved
            // to SPUtils together with a value read from the reply JSON.
            String userName = fragmentAppSdkLoginBinding.phone.getText().toString().replaceAll(" ", "");
            //缓存 cachedText
            EtcSdkSettings.putCachedValue(JsonUtils.getString(message, decrypt("")));
            SPUtils.getInstance(decrypt("")).put(decrypt(""), userName);
            // Role selection opens when the cached flag is set or the metadata does not match, and
            // the login host is left open. Otherwise a value is stored and user info is requested,
            // and that reply comes back as code 5.
            if (EtcSdkSettings.getCachedFlag() || !EtcSdkSettings.isMetaDataMatched()) {
                if (fragmentActivity != null) startActivity(new Intent(fragmentActivity, AppSdkRoleSelectionActivity.class));
            } else {
                SPUtils.getInstance(decrypt("")).put(decrypt(""), decrypt(""));
                requestUserInfo();
            }

        } else if (requestCode == 5) {
            // Code 5: the token is saved even if the host has detached; only the navigation is
            // skipped then.
            AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(message);
            if (fragmentActivity == null) {
                return;
            }
            AppSdkUserInfoFullEntity appSdkUserInfoFullEntity = GsonUtils.fromJson(message, AppSdkUserInfoFullEntity.class);
            // getRealCheck picks the next screen: the main fragment host when it is true,
            // registration with a boolean extra otherwise. The login host is finished in both
            // cases.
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

        // Request code 5 carries one fixed decrypted pair and uses the attached host as context
        // rather than getActivity.
        requestCode = 5;

        String requestId = UUID.randomUUID().toString().replace(decrypt(""), "").trim();
        long timesTamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> bizData = new HashMap<>();
        bizData.put(decrypt(""), decrypt(""));
        String interfaceCode = EtcConstants.currentKey + decrypt("");
        ApiRequest apiRequest = new ApiRequest(new JSONObject(bizData), interfaceCode, fragmentActivity, requestId, timesTamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    @Override
    public void onViewClick(View view) {
        // The send button checks the phone, with spaces removed, against a regex before asking for
        // a code. A mismatch shows the phone error and recolours its divider instead.
        if (view.getId() == R.id.tv_send) {
            //请求验证码
            String s = fragmentAppSdkLoginBinding.phone.getText().toString().replaceAll(" ", "");
            if (RegexUtils.isMatch(decrypt(""), s)) {
                //请求验证码
                requestSmsCode(s);
            } else {
                //显示错误
                fragmentAppSdkLoginBinding.errPhone.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.dividerPhone.setBackgroundColor(Color.parseColor(decrypt("")));
            }
        } else if (view.getId() == R.id.btn_login) {
            // The phone has spaces removed and is trimmed, while the password is only trimmed.
            // Focus is cleared from all three fields and the keyboard hidden before validation.
            String userName = fragmentAppSdkLoginBinding.phone.getText().toString().replaceAll(" ", "").trim();
            String password = fragmentAppSdkLoginBinding.password.getText().toString().trim();

            fragmentAppSdkLoginBinding.phone.clearFocus();
            fragmentAppSdkLoginBinding.verification.clearFocus();
            fragmentAppSdkLoginBinding.password.clearFocus();
            //关闭键盘
            KeyboardUtils.hideSoftInput(getActivity());

            // Validation order is phone first, then per mode. Mode 1 checks either the password or
            // the code depending on the switch tag. Modes 2 and 3 check the code first, and mode 2
            // then also checks the password. Each failure shows only that field's error, and
            // doLogin runs only after every check for the mode passes.
            if (RegexUtils.isMatch(decrypt(""), userName)) {
                if (loginType == 1) {
                    if (decrypt("").equals(fragmentAppSdkLoginBinding.changePasswordLogin.getTag())) {
                        //密码校验
                        if (RegexUtils.isMatch(decrypt(""), password)) {
                            doLogin(password, userName);
                        } else {
                            //显示错误
                            fragmentAppSdkLoginBinding.errorPasswordText.setVisibility(View.VISIBLE);
                            fragmentAppSdkLoginBinding.errorPasswordLine.setBackgroundColor(Color.parseColor(decrypt("")));
                        }
                    } else {
                        //验证码
                        String code = fragmentAppSdkLoginBinding.verification.getText().toString().trim();
                        if (RegexUtils.isMatch(decrypt(""), code)) {
                            doLogin(password, userName);
                        } else {
                            fragmentAppSdkLoginBinding.errVerification.setVisibility(View.VISIBLE);
                            fragmentAppSdkLoginBinding.dividerVerification.setBackgroundColor(Color.parseColor(decrypt("")));
                        }
                    }
                } else {
                    //验证码
                    String code = fragmentAppSdkLoginBinding.verification.getText().toString().trim();
                    if (RegexUtils.isMatch(decrypt(""), code)) {
                        //密码校验
                        if (loginType == 2) {
                            //密码登录
                            if (RegexUtils.isMatch(decrypt(""), password)) {
                                doLogin(password, userName);
                            } else {
                                //显示错误
                                fragmentAppSdkLoginBinding.errorPasswordText.setVisibility(View.VISIBLE);
                                fragmentAppSdkLoginBinding.errorPasswordLine.setBackgroundColor(Color.parseColor(decrypt("")));
                            }
                        } else {
                            //快速登录
                            doLogin(password, userName);
                        }
                    } else {
                        //显示错误
                        fragmentAppSdkLoginBinding.errVerification.setVisibility(View.VISIBLE);
                        fragmentAppSdkLoginBinding.dividerVerification.setBackgroundColor(Color.parseColor(decrypt("")));
                    }
                }
            } else {
                //显示错误
                fragmentAppSdkLoginBinding.errPhone.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.dividerPhone.setBackgroundColor(Color.parseColor(decrypt("")));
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
            if (decrypt("").equals(fragmentAppSdkLoginBinding.changePasswordLogin.getTag())) {
                // Layout, link text and tag flip together. The forgot-password link is hidden
                // while the code layout is showing.
                fragmentAppSdkLoginBinding.forgotPassword.setVisibility(View.INVISIBLE);
                fragmentAppSdkLoginBinding.loginPasswordLayout.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.loginSmsCodeLayout.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.changePasswordLogin.setText(decrypt(""));
                fragmentAppSdkLoginBinding.changePasswordLogin.setTag(decrypt(""));
            } else {
                fragmentAppSdkLoginBinding.forgotPassword.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.loginPasswordLayout.setVisibility(View.VISIBLE);
                fragmentAppSdkLoginBinding.loginSmsCodeLayout.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.changePasswordLogin.setText(decrypt(""));
                fragmentAppSdkLoginBinding.changePasswordLogin.setTag(decrypt(""));
            }
            // The two layouts require different fields, so the button state is recomputed right
            // away.
            updateLoginButton();
        } else if (view.getId() == R.id.tv_forgot_password) {
            startActivity(new Intent(getActivity(), AppSdkLoginForgetPasswordVerifyActivity.class)
                    .putExtra(decrypt(""), decrypt(""))
                    .putExtra(decrypt(""), decrypt("")));
        } else if (view.getId() == R.id.img_password_gone_visible) {
            // The tag holds the visibility state. The icon and the transformation method change
            // with it, switching between plain and masked text.
            if (decrypt("").equals(fragmentAppSdkLoginBinding.passwordVisibility.getTag())) {
                //可见
                fragmentAppSdkLoginBinding.passwordVisibility.setTag(decrypt(""));
                fragmentAppSdkLoginBinding.passwordVisibility.setImageResource(R.mipmap.svw_icon_login_password_visible);
                //赋值明文
                fragmentAppSdkLoginBinding.password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //隐藏
                fragmentAppSdkLoginBinding.passwordVisibility.setTag(decrypt(""));
                fragmentAppSdkLoginBinding.passwordVisibility.setImageResource(R.mipmap.svw_icon_login_password_gone);
                fragmentAppSdkLoginBinding.password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // The cursor is put back at the end of the text after the transformation change.
            fragmentAppSdkLoginBinding.password.setSelection(fragmentAppSdkLoginBinding.password.getText().toString().length());
        } else if (view.getId() == R.id.img_check_box || view.getId() == R.id.tv_check_box_content) {
            // The box image and its label both toggle the same state.
            toggleCheckBox();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks on the send button of a destroyed view. Clearing the field makes
        // onMessage skip the start when a code reply arrives late.
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    //手机号监听
    private int start;
    private int count;
    private int before;

    /**
     * onTextChanged saves start, before and count in fields on the fragment, because
     * afterTextChanged only receives the Editable. afterTextChanged then hands those values, the
     * phone field and this watcher to CardNumberFormatter before recomputing the button.
     */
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
                    fragmentAppSdkLoginBinding.phone, phoneWatch);
            updateLoginButton();
        }
    };
    /**
     * Shared by the code and password fields. It only refreshes the login button after each edit.
     */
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
        // Only gaining focus matters: the focused field's error text is hidden and its divider
        // recoloured. The else branch stands for the verification field, the only other view
        // registered here.
        int id = v.getId();
        if (hasFocus) {
            if (id == R.id.et_phone) {
                fragmentAppSdkLoginBinding.errPhone.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.dividerPhone.setBackgroundColor(Color.parseColor(decrypt("")));
            } else if (id == R.id.et_password) {
                fragmentAppSdkLoginBinding.errorPasswordText.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.errorPasswordLine.setBackgroundColor(Color.parseColor(decrypt("")));
            } else {
                fragmentAppSdkLoginBinding.errVerification.setVisibility(View.GONE);
                fragmentAppSdkLoginBinding.dividerVerification.setBackgroundColor(Color.parseColor(decrypt("")));
            }
        }

    }
}
