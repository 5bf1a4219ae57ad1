/*
 * Lets a user enter a new password twice, checks both entries, and sends the password to the
 * server, then acts on the reply. Clicks, text changes and focus changes on both fields all come
 * back to this activity, which validates input, toggles masking and shows or clears inline error
 * styling. On submit it posts either a password change or a password reset, chosen from the cached
 * SDK mode and the title passed in the intent. requestCode records which request is in flight so
 * that the single onMessage callback can route the reply. A successful change is followed by a
 * role request whose raw result goes to the role screen, while a successful reset shows a message
 * and later finishes through the handler.
 */
package com.valtafen.etclibrary.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.base.AppSdkEnterpriseEditionRoleActivity;
import com.valtafen.etclibrary.binding.AppSdkLoginNewPasswordBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own Handler callback, text watcher, focus listener and network callback, so the
 * listeners set in initViews and initTitleBar all lead into methods of this class.
 */
public class AppSdkLoginNewPasswordActivity extends AppSdkBaseActivity implements Handler.Callback, TextWatcher, View.OnFocusChangeListener, StringCallback {


    /**
     * View binding inflated in onCreate; every view access goes through it, so it must exist
     * before initTitleBar and initViews run.
     */
    private AppSdkLoginNewPasswordBinding activityAppSdkLoginNewPasswordBinding;
    /**
     * Title extra from the intent; besides labelling the top bar, it helps choose between a
     * password change and a reset.
     */
    private String title;
    /**
     * Phone extra from the intent, sent only with the reset request.
     */
    private String phone;
    /**
     * Routes messages to handleMessage; it is given to MessageHelper after a successful reset and
     * set to null once a message arrives.
     */
    private Handler handler;
    /**
     * Marks the request in flight: 1 reset, 2 change, 3 role lookup. Each submit method sets it
     * before sending, and onMessage reads it to interpret the shared response callback.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkLoginNewPasswordBinding = AppSdkLoginNewPasswordBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkLoginNewPasswordBinding.getRootView());
        // Built with this activity as its callback, so any message sent to it lands in
        // handleMessage.
        handler = new Handler(this);
        // The title bar is set up first because it reads title, which onViewClick later uses to
        // choose the request.
        initTitleBar();
        initViews();
    }

    /**
     * Removes any pending what=0 messages, drops the handler, and restores MessageHelper to
     * auto-dismiss with no handler before closing the screen. Returning false leaves the message
     * marked as not handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        handler.removeMessages(0);
        handler = null;
        MessageHelper.getInstance().setAutoDismiss(true);
        MessageHelper.getInstance().setHandler(null);
        finish();
        return false;
    }

    private void initViews() {
        phone = getIntent().getStringExtra(StringCrypt.decrypt(""));
        activityAppSdkLoginNewPasswordBinding.passwordToggle.setOnClickListener(this);
        activityAppSdkLoginNewPasswordBinding.passwordAgainToggle.setOnClickListener(this);
        activityAppSdkLoginNewPasswordBinding.nextButton.setOnClickListener(this);
        activityAppSdkLoginNewPasswordBinding.passwordInput.addTextChangedListener(this);
        activityAppSdkLoginNewPasswordBinding.passwordAgainInput.addTextChangedListener(this);
        activityAppSdkLoginNewPasswordBinding.passwordInput.setOnFocusChangeListener(this);
        activityAppSdkLoginNewPasswordBinding.passwordAgainInput.setOnFocusChangeListener(this);
        // Both toggles start with the same decrypted tag, which onViewClick compares to decide
        // whether a field is currently masked.
        activityAppSdkLoginNewPasswordBinding.passwordToggle.setTag(StringCrypt.decrypt(""));
        activityAppSdkLoginNewPasswordBinding.passwordAgainToggle.setTag(StringCrypt.decrypt(""));
        AppSdkUiUtils.setHintWithSize(activityAppSdkLoginNewPasswordBinding.passwordInput, StringCrypt.decrypt(""), 14);
        AppSdkUiUtils.setHintWithSize(activityAppSdkLoginNewPasswordBinding.passwordAgainInput, StringCrypt.decrypt(""), 14);
    }

    private void initTitleBar() {
        title = getIntent().getStringExtra(StringCrypt.decrypt(""));
        // Pushes the top bar down by the status bar height; the cast requires the bar's parent to
        // be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkLoginNewPasswordBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkLoginNewPasswordBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkLoginNewPasswordBinding.topBar.getTitleButton().setText(title);
        activityAppSdkLoginNewPasswordBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkLoginNewPasswordBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.leftButton) {
            finish();
        } else if (viewId == R.id.img_new_password_input) {   // 小眼睛按钮
            // If the tag equals the decrypted constant, the field is masked again; otherwise it is
            // unmasked. Each branch swaps the tag, so the next click reverses the state.
            if (StringCrypt.decrypt("").equals(activityAppSdkLoginNewPasswordBinding.passwordToggle.getTag())) {
                activityAppSdkLoginNewPasswordBinding.passwordToggle.setTag(StringCrypt.decrypt(""));
                activityAppSdkLoginNewPasswordBinding.passwordToggle.setImageResource(R.mipmap.svw_icon_login_password_gone);
                activityAppSdkLoginNewPasswordBinding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                activityAppSdkLoginNewPasswordBinding.passwordToggle.setTag(StringCrypt.decrypt(""));
                activityAppSdkLoginNewPasswordBinding.passwordToggle.setImageResource(R.mipmap.svw_icon_login_password_visible);
                activityAppSdkLoginNewPasswordBinding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the transformation method is
            // swapped.
            activityAppSdkLoginNewPasswordBinding.passwordInput.setSelection(activityAppSdkLoginNewPasswordBinding.passwordInput.getText().toString().length());
        } else if (viewId == R.id.img_new_password_input_again) {
            if (StringCrypt.decrypt("").equals(activityAppSdkLoginNewPasswordBinding.passwordAgainToggle.getTag())) {
                activityAppSdkLoginNewPasswordBinding.passwordAgainToggle.setTag(StringCrypt.decrypt(""));
                activityAppSdkLoginNewPasswordBinding.passwordAgainToggle.setImageResource(R.mipmap.svw_icon_login_password_gone);
                activityAppSdkLoginNewPasswordBinding.passwordAgainInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                activityAppSdkLoginNewPasswordBinding.passwordAgainToggle.setTag(StringCrypt.decrypt(""));
                activityAppSdkLoginNewPasswordBinding.passwordAgainToggle.setImageResource(R.mipmap.svw_icon_login_password_visible);
                activityAppSdkLoginNewPasswordBinding.passwordAgainInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            activityAppSdkLoginNewPasswordBinding.passwordAgainInput.setSelection(activityAppSdkLoginNewPasswordBinding.passwordAgainInput.getText().toString().length());
        } else if (viewId == R.id.etclibrary_btn_next) {  // 下一步按钮
            String newPassword = activityAppSdkLoginNewPasswordBinding.passwordInput.getText().toString();
            String newPasswordAgain = activityAppSdkLoginNewPasswordBinding.passwordAgainInput.getText().toString();
            // Each field must match a decrypted pattern. The first field that fails shows its
            // error and ends the click, so the second field is checked only after the first one
            // passes.
            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), newPassword)) {
                activityAppSdkLoginNewPasswordBinding.passwordError.setVisibility(View.VISIBLE);
                activityAppSdkLoginNewPasswordBinding.passwordErrorView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                return;
            }
            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), newPasswordAgain)) {
                activityAppSdkLoginNewPasswordBinding.passwordAgainError.setVisibility(View.VISIBLE);
                activityAppSdkLoginNewPasswordBinding.passwordAgainError.setText(StringCrypt.decrypt(""));
                activityAppSdkLoginNewPasswordBinding.passwordAgainErrorView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                return;
            }
            // Matching entries clear the confirm error; a mismatch shows it and stops before any
            // request is sent.
            if (newPasswordAgain.equals(newPassword)) {
                activityAppSdkLoginNewPasswordBinding.passwordAgainError.setVisibility(View.GONE);
                activityAppSdkLoginNewPasswordBinding.passwordAgainErrorView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            } else {
                activityAppSdkLoginNewPasswordBinding.passwordAgainError.setText(StringCrypt.decrypt(""));
                activityAppSdkLoginNewPasswordBinding.passwordAgainError.setVisibility(View.VISIBLE);
                activityAppSdkLoginNewPasswordBinding.passwordAgainErrorView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));

                return;
            }
            // A change is sent only when the cached mode and the title both equal their decrypted
            // constants; every other case falls through to a reset.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedMode()) && StringCrypt.decrypt("").equals(title)) {
                submitPasswordChange(newPassword, newPasswordAgain);
                return;
            }
            submitPasswordReset(newPassword, newPasswordAgain);
        }
    }

    private void submitPasswordChange(String newPassword, String newPasswordAgain){
        // Set before sending so that onMessage treats the reply as a change and follows it with
        // the role request.
        requestCode = 2;
        // Builds a per-request id by removing a decrypted substring from a random UUID, and a
        // timestamp in whole seconds, so 12345678 ms becomes 12345.
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""),"").trim();
        long timeOfLong=TimeUtils.getNowMills()/1000;
        Map<String,String> passwordMap=new HashMap<>();
        // The body holds SHA-1 hex digests of both entries, not the plain text; getBytes uses the
        // platform default charset.
        passwordMap.put(StringCrypt.decrypt(""), EncryptUtils.encryptSHA1ToString(newPassword.getBytes()));
        passwordMap.put(StringCrypt.decrypt(""), EncryptUtils.encryptSHA1ToString(newPasswordAgain.getBytes()));
        JSONObject passwordObject= new JSONObject(passwordMap);
        // The change endpoint is always built on currentKey, while the reset and role requests
        // switch to fallbackKey in one mode.
        ApiRequest apiRequest=new ApiRequest(passwordObject,EtcConstants.currentKey+StringCrypt.decrypt(""),this,uuid,timeOfLong);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    private void submitPasswordReset(String newPassword, String newPasswordAgain){
        requestCode=1;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""),"").trim();
        long timeOfLong=TimeUtils.getNowMills()/1000;
        Map<String,String> passwordMap=new HashMap<>();
        passwordMap.put(StringCrypt.decrypt(""), EncryptUtils.encryptSHA1ToString(newPassword.getBytes()));
        passwordMap.put(StringCrypt.decrypt(""), EncryptUtils.encryptSHA1ToString(newPasswordAgain.getBytes()));
        // Unlike a change, a reset also carries the phone number taken from the intent.
        passwordMap.put(StringCrypt.decrypt(""),phone);
        String url;
        // The base URL depends on the cached mode: fallbackKey when it matches the decrypted
        // constant, currentKey otherwise.
        if(StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedMode())){
            url=EtcConstants.fallbackKey+StringCrypt.decrypt("");
        }else {
            url=EtcConstants.currentKey+StringCrypt.decrypt("");
        }
        JSONObject passwordObject= new JSONObject(passwordMap);
        ApiRequest apiRequest=new ApiRequest(passwordObject,url,this,uuid,timeOfLong);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after either field changes, since both fields share this watcher.
        updateConfirmButton();
    }

    private void updateConfirmButton(){
        String passwordSp = activityAppSdkLoginNewPasswordBinding.passwordInput.getText().toString();
        String passwordAgainSp = activityAppSdkLoginNewPasswordBinding.passwordAgainInput.getText().toString();
        // Clears the confirm error as soon as the two texts match, including when both are empty;
        // the error is shown only by the click check.
        if (passwordAgainSp.equals(passwordSp)) {
            activityAppSdkLoginNewPasswordBinding.passwordAgainError.setVisibility(View.GONE);
            activityAppSdkLoginNewPasswordBinding.passwordAgainErrorView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
        }
        // Next is enabled only while both fields hold text.
        activityAppSdkLoginNewPasswordBinding.nextButton.setEnabled(!TextUtils.isEmpty(passwordSp) && !TextUtils.isEmpty(passwordAgainSp));
    }

    @Override
    public void onRequestFailed(int statusCode, String errorMessage) {
        // Shows the failure text; requestCode is left as it was.
        MessageHelper.getInstance().showMessage(errorMessage, this);
    }

    @Override
    public void onMessage(String result) {
        // The reply is interpreted according to the request that was last sent.
        switch (requestCode){
            case 1:   // 重置密码请求
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // A status equal to the decrypted success constant shows a message that does
                    // not auto-dismiss and carries the handler, so a message later sent to that
                    // handler finishes the screen through handleMessage. Any other status shows
                    // the server's message and keeps the screen open.
                    if(StringCrypt.decrypt("").equals(resultJson.optString(StringCrypt.decrypt("")))){
                        MessageHelper.getInstance().setHandler(handler).setAutoDismiss(false).showMessage(StringCrypt.decrypt(""),this);
                    }else{
                        MessageHelper.getInstance().showMessage(resultJson.optString(StringCrypt.decrypt("")),this);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the user sees nothing.
                    e.printStackTrace();
                }
                break;
            case 2:    //  修改密码请求
                // The change reply is not parsed; any reply moves straight on to fetching roles.
                submitRoleRequest();
                break;
            case 3:   //  获取角色请求
                // The raw role response is passed on as an extra, and this screen closes.
                startActivity(new Intent(this, AppSdkEnterpriseEditionRoleActivity.class).putExtra(StringCrypt.decrypt(""),result));
                finish();
                break;
        }

    }

    private void submitRoleRequest(){
        // Marks the reply as the role lookup so that onMessage opens the role screen.
        requestCode=3;
        String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""),"").trim();
        long timeOfLong=TimeUtils.getNowMills()/1000;
        Map<String,String> companyMap=new HashMap<>();
        // The body carries the cached value only in the matching mode; otherwise an empty JSON
        // object is sent.
        if(StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedMode())){
            companyMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefault());
        }
        String url;
        if(StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedMode())){
            url=EtcConstants.fallbackKey+StringCrypt.decrypt("");
        }else {
            url=EtcConstants.currentKey+StringCrypt.decrypt("");
        }
        JSONObject passwordObject= new JSONObject(companyMap);
        ApiRequest apiRequest=new ApiRequest(passwordObject,url,this,uuid,timeOfLong);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int viewId = v.getId();
        if(hasFocus){
            if(viewId==R.id.et_new_password_input){
                activityAppSdkLoginNewPasswordBinding.passwordError.setVisibility(View.GONE);
                activityAppSdkLoginNewPasswordBinding.passwordErrorView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            }else {
                activityAppSdkLoginNewPasswordBinding.passwordAgainError.setVisibility(View.GONE);
                activityAppSdkLoginNewPasswordBinding.passwordAgainErrorView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            }
        }
    }
}
