/*
 * Screen for changing a password. It has three inputs (old, new, repeat), each with a show/hide
 * toggle, a submit button that is enabled only while all three inputs have text, and per-field
 * error text paired with a view whose colour changes. Pressing the next button checks the fields
 * in a fixed order. If all checks pass, it sends SHA-1 hashes of the three passwords and the phone
 * number from the intent as a JSON request through ApiRequest, and this activity receives the
 * callbacks. A success response shows a non-cancelable message tied to the activity's Handler.
 * When that Handler receives a message, handleMessage resets the shared MessageHelper and closes
 * the screen.
 */
package com.valtafen.etclibrary.activity.login;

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
import com.valtafen.etclibrary.StringDecoder;
import com.valtafen.etclibrary.binding.UpdatePasswordBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkUpdatePasswordActivity extends AppSdkBaseActivity implements Handler.Callback, TextWatcher, View.OnFocusChangeListener, StringCallback {
    private UpdatePasswordBinding activityAppSdkUpdatePasswordBinding;
    private String title;
    /**
     * Created in onCreate and handed to MessageHelper on success. It is set to null once
     * handleMessage runs, so any later success would pass a null handler.
     */
    private Handler handler;
    /**
     * Read from the intent in initListeners and sent unhashed with the update request.
     */
    private String phone;
    /**
     * Starts at 0 and becomes 1 only in requestUpdatePassword. onMessage ignores responses unless
     * it is 1, and onRequestFailed uses it to decide where the error goes.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initTitleBar and initListeners run, because both
        // dereference it straight away.
        activityAppSdkUpdatePasswordBinding = UpdatePasswordBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkUpdatePasswordBinding.getRootView());
        // Messages are delivered to handleMessage on this activity's thread, since the activity is
        // the callback.
        handler = new Handler(this);
        initTitleBar();
        initListeners();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Clears any pending what==0 messages so the screen is not finished a second time.
        handler.removeMessages(0);
        handler = null;
        // MessageHelper is a shared instance. Because onMessage made it non-cancelable and
        // attached this handler, both settings are undone here before leaving, so other screens do
        // not inherit them.
        MessageHelper.getInstance().setCancelable(true);
        MessageHelper.getInstance().setHandler(null);
        finish();
        // Returning false reports the message as not fully handled. The activity is already
        // finishing by this point.
        return false;
    }

    private void initListeners() {
        // If the intent lacks this extra, phone stays null and is sent as null in the request map.
        phone = getIntent().getStringExtra(StringDecoder.decrypt(""));
        // All four views share this activity as click listener, and onViewClick tells them apart
        // by view id.
        activityAppSdkUpdatePasswordBinding.oldPasswordImage.setOnClickListener(this);
        activityAppSdkUpdatePasswordBinding.newPasswordImage.setOnClickListener(this);
        activityAppSdkUpdatePasswordBinding.newPasswordAgainImage.setOnClickListener(this);
        activityAppSdkUpdatePasswordBinding.nextButton.setOnClickListener(this);
        // A single TextWatcher covers all three inputs, so an edit in any of them re-evaluates
        // every field in updateSubmitState.
        activityAppSdkUpdatePasswordBinding.oldPasswordInput.addTextChangedListener(this);
        activityAppSdkUpdatePasswordBinding.newPasswordInput.addTextChangedListener(this);
        activityAppSdkUpdatePasswordBinding.newPasswordInputAgain.addTextChangedListener(this);
        activityAppSdkUpdatePasswordBinding.oldPasswordInput.setOnFocusChangeListener(this);
        activityAppSdkUpdatePasswordBinding.newPasswordInput.setOnFocusChangeListener(this);
        activityAppSdkUpdatePasswordBinding.newPasswordInputAgain.setOnFocusChangeListener(this);
        // Each toggle image starts with a decoded tag. onViewClick compares this tag to choose
        // between masking and revealing its field.
        activityAppSdkUpdatePasswordBinding.oldPasswordImage.setTag(StringDecoder.decrypt(""));
        activityAppSdkUpdatePasswordBinding.newPasswordImage.setTag(StringDecoder.decrypt(""));
        activityAppSdkUpdatePasswordBinding.newPasswordAgainImage.setTag(StringDecoder.decrypt(""));
        // The hint is applied at size 14 through AppSdkUiUtils, independent of the input's own
        // text size.
        AppSdkUiUtils.setHintWithSize(activityAppSdkUpdatePasswordBinding.newPasswordInput, StringDecoder.decrypt(""), 14);
        AppSdkUiUtils.setHintWithSize(activityAppSdkUpdatePasswordBinding.oldPasswordInput, StringDecoder.decrypt(""), 14);
        AppSdkUiUtils.setHintWithSize(activityAppSdkUpdatePasswordBinding.newPasswordInputAgain, StringDecoder.decrypt(""), 14);
    }

    private void initTitleBar() {
        title = getIntent().getStringExtra(StringDecoder.decrypt(""));
        // The cast needs the top bar's parent to be a LinearLayout; any other parent layout would
        // throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkUpdatePasswordBinding.topBar.getLayoutParams();
        // A top margin equal to the status bar height keeps the bar from being drawn under the
        // status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkUpdatePasswordBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkUpdatePasswordBinding.topBar.getTitleButton().setText(title);
        activityAppSdkUpdatePasswordBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkUpdatePasswordBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        // The back button only closes the screen and sends nothing.
        if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.img_old_password_input) {
            // If the tag matches, the field is masked and shows the "gone" icon. Otherwise it is
            // revealed as plain text with the "visible" icon. The tag is rewritten in each branch,
            // so the next tap compares against the new value.
            if (StringDecoder.decrypt("").equals(activityAppSdkUpdatePasswordBinding.oldPasswordImage.getTag())) {
                activityAppSdkUpdatePasswordBinding.oldPasswordImage.setTag(StringDecoder.decrypt(""));
                activityAppSdkUpdatePasswordBinding.oldPasswordImage.setImageResource(R.mipmap.svw_icon_login_password_gone);
                activityAppSdkUpdatePasswordBinding.oldPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                activityAppSdkUpdatePasswordBinding.oldPasswordImage.setTag(StringDecoder.decrypt(""));
                activityAppSdkUpdatePasswordBinding.oldPasswordImage.setImageResource(R.mipmap.svw_icon_login_password_visible);
                activityAppSdkUpdatePasswordBinding.oldPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Swapping the transformation method resets the cursor, so it is put back at the end
            // of the text. For a 6-character entry the selection becomes 6.
            activityAppSdkUpdatePasswordBinding.oldPasswordInput.setSelection(activityAppSdkUpdatePasswordBinding.oldPasswordInput.getText().toString().length());
        } else if (id == R.id.img_new_password_input) {
            // Uses the same toggle rule as the old-password field, applied to the new-password
            // input and its image.
            if (StringDecoder.decrypt("").equals(activityAppSdkUpdatePasswordBinding.newPasswordImage.getTag())) {
                activityAppSdkUpdatePasswordBinding.newPasswordImage.setTag(StringDecoder.decrypt(""));
                activityAppSdkUpdatePasswordBinding.newPasswordImage.setImageResource(R.mipmap.svw_icon_login_password_gone);
                activityAppSdkUpdatePasswordBinding.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                activityAppSdkUpdatePasswordBinding.newPasswordImage.setTag(StringDecoder.decrypt(""));
                activityAppSdkUpdatePasswordBinding.newPasswordImage.setImageResource(R.mipmap.svw_icon_login_password_visible);
                activityAppSdkUpdatePasswordBinding.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            activityAppSdkUpdatePasswordBinding.newPasswordInput.setSelection(activityAppSdkUpdatePasswordBinding.newPasswordInput.getText().toString().length());
        } else if (id == R.id.img_new_password_input_again) {
            // Uses the same toggle rule again, for the repeat input.
            if (StringDecoder.decrypt("").equals(activityAppSdkUpdatePasswordBinding.newPasswordAgainImage.getTag())) {
                activityAppSdkUpdatePasswordBinding.newPasswordAgainImage.setTag(StringDecoder.decrypt(""));
                activityAppSdkUpdatePasswordBinding.newPasswordAgainImage.setImageResource(R.mipmap.svw_icon_login_password_gone);
                activityAppSdkUpdatePasswordBinding.newPasswordInputAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                activityAppSdkUpdatePasswordBinding.newPasswordAgainImage.setTag(StringDecoder.decrypt(""));
                activityAppSdkUpdatePasswordBinding.newPasswordAgainImage.setImageResource(R.mipmap.svw_icon_login_password_visible);
                activityAppSdkUpdatePasswordBinding.newPasswordInputAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            activityAppSdkUpdatePasswordBinding.newPasswordInputAgain.setSelection(activityAppSdkUpdatePasswordBinding.newPasswordInputAgain.getText().toString().length());
        } else if (id == R.id.etclibrary_btn_next) {
            // The checks below stop at the first failure, so only one error is shown per press.
            // The order is: old format, new format, new differs from old, repeat format, repeat
            // equals new.
            String oldPassword = activityAppSdkUpdatePasswordBinding.oldPasswordInput.getText().toString();
            String newPassword = activityAppSdkUpdatePasswordBinding.newPasswordInput.getText().toString();
            String newPasswordAgain = activityAppSdkUpdatePasswordBinding.newPasswordInputAgain.getText().toString();
            if (!RegexUtils.isMatch(StringDecoder.decrypt(""), oldPassword)) {
                activityAppSdkUpdatePasswordBinding.oldPasswordErrorText.setVisibility(View.VISIBLE);
                activityAppSdkUpdatePasswordBinding.oldPasswordErrorText.setText(StringDecoder.decrypt(""));
                activityAppSdkUpdatePasswordBinding.oldPasswordErrorView.setBackgroundColor(Color.parseColor(StringDecoder.decrypt("")));
                return;
            }
            if (!RegexUtils.isMatch(StringDecoder.decrypt(""), newPassword)) {
                activityAppSdkUpdatePasswordBinding.newPasswordErrorText.setVisibility(View.VISIBLE);
                activityAppSdkUpdatePasswordBinding.newPasswordErrorText.setText(StringDecoder.decrypt(""));
                activityAppSdkUpdatePasswordBinding.newPasswordErrorView.setBackgroundColor(Color.parseColor(StringDecoder.decrypt("")));
                return;
            }

            // This compares raw text before hashing, so an identical old and new entry is rejected
            // locally without any request.
            if (oldPassword.equals(newPassword)) {
                activityAppSdkUpdatePasswordBinding.newPasswordErrorText.setVisibility(View.VISIBLE);
                activityAppSdkUpdatePasswordBinding.newPasswordErrorText.setText(StringDecoder.decrypt(""));
                activityAppSdkUpdatePasswordBinding.newPasswordErrorView.setBackgroundColor(Color.parseColor(StringDecoder.decrypt("")));
                return;
            }

            if (!RegexUtils.isMatch(StringDecoder.decrypt(""), newPasswordAgain)) {
                activityAppSdkUpdatePasswordBinding.newPasswordAgainErrorText.setVisibility(View.VISIBLE);
                activityAppSdkUpdatePasswordBinding.newPasswordAgainErrorText.setText(StringDecoder.decrypt(""));
                activityAppSdkUpdatePasswordBinding.newPasswordAgainErrorView.setBackgroundColor(Color.parseColor(StringDecoder.decrypt("")));
                return;
            }
            // On a match, any earlier repeat error is cleared before the request is sent. On a
            // mismatch the method simply ends, because this is the last check.
            if (newPasswordAgain.equals(newPassword)) {
                activityAppSdkUpdatePasswordBinding.newPasswordAgainErrorText.setVisibility(View.GONE);
                activityAppSdkUpdatePasswordBinding.newPasswordAgainErrorView.setBackgroundColor(Color.parseColor(StringDecoder.decrypt("")));
                requestUpdatePassword(oldPassword, newPassword, newPasswordAgain);
            } else {
                activityAppSdkUpdatePasswordBinding.newPasswordAgainErrorText.setText(StringDecoder.decrypt(""));
                activityAppSdkUpdatePasswordBinding.newPasswordAgainErrorText.setVisibility(View.VISIBLE);
                activityAppSdkUpdatePasswordBinding.newPasswordAgainErrorView.setBackgroundColor(Color.parseColor(StringDecoder.decrypt("")));
            }
        }
    }

    private void requestUpdatePassword(String oldPassword, String newPassword, String newPasswordAgain) {
        // Marks the response that follows as belonging to this request, for onMessage and
        // onRequestFailed.
        requestCode = 1;
        // Builds a random request id and removes each occurrence of a decoded substring from it,
        // then trims.
        String requestId = UUID.randomUUID().toString().replace(StringDecoder.decrypt(""), "").trim();
        // Timestamp in seconds
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> map = new HashMap<>();
        // Each password is sent as the hex string that EncryptUtils produces from the SHA-1 digest
        // of getBytes(), which uses the platform default charset. No plain password goes into the
        // map.
        map.put(StringDecoder.decrypt(""), EncryptUtils.encryptSHA1ToString(oldPassword.getBytes()));
        map.put(StringDecoder.decrypt(""), EncryptUtils.encryptSHA1ToString(newPassword.getBytes()));
        map.put(StringDecoder.decrypt(""), EncryptUtils.encryptSHA1ToString(newPasswordAgain.getBytes()));
        map.put(StringDecoder.decrypt(""), phone);
        // The interface code is the current key from EtcConstants followed by a decoded suffix, so
        // it changes whenever that static key changes.
        String interfaceCode = EtcConstants.currentKey + StringDecoder.decrypt("");
        // The activity is passed in as the StringCallback, so results come back through onMessage
        // or onRequestFailed.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(map), interfaceCode, this, requestId, timestamp);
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
        // Runs after an edit to any of the three inputs, because they share this watcher.
        updateSubmitState();
    }

    private void updateSubmitState() {
        String oldPassword = activityAppSdkUpdatePasswordBinding.oldPasswordInput.getText().toString();
        String newPassword = activityAppSdkUpdatePasswordBinding.newPasswordInput.getText().toString();
        String newPasswordAgain = activityAppSdkUpdatePasswordBinding.newPasswordInputAgain.getText().toString();
        // Errors are only cleared here, never shown. Once old and new differ, the "same as old"
        // error disappears while the user is still typing.
        if (!oldPassword.equals(newPassword)) {
            activityAppSdkUpdatePasswordBinding.newPasswordErrorText.setVisibility(View.GONE);
            activityAppSdkUpdatePasswordBinding.newPasswordErrorView.setBackgroundColor(Color.parseColor(StringDecoder.decrypt("")));
        }

        // Two empty fields count as equal, so clearing both hides the repeat error.
        if (newPasswordAgain.equals(newPassword)) {
            activityAppSdkUpdatePasswordBinding.newPasswordAgainErrorText.setVisibility(View.GONE);
            activityAppSdkUpdatePasswordBinding.newPasswordAgainErrorView.setBackgroundColor(Color.parseColor(StringDecoder.decrypt("")));
        }
        // The button is enabled only when all three inputs are non-empty. For example, old "a"
        // with new and repeat both empty leaves it disabled. Format checks happen only on click.
        activityAppSdkUpdatePasswordBinding.nextButton.setEnabled(!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(newPasswordAgain) && !TextUtils.isEmpty(oldPassword));
    }

    @Override
    public void onRequestFailed(int stausCode, String msg) {
        // Status 4024 on the update request puts the server message under the old-password field.
        // Any other failure is shown through MessageHelper instead.
        if (requestCode == 1 && stausCode == 4024) {
            activityAppSdkUpdatePasswordBinding.oldPasswordErrorText.setVisibility(View.VISIBLE);
            // Concatenating with "" turns a null msg into the text "null" rather than throwing.
            activityAppSdkUpdatePasswordBinding.oldPasswordErrorText.setText("" + msg);
            activityAppSdkUpdatePasswordBinding.oldPasswordErrorView.setBackgroundColor(Color.parseColor(StringDecoder.decrypt("")));
        } else {
            MessageHelper.getInstance().showMessage(msg, this);
        }
    }

    @Override
    public void onMessage(String msg) {
        // Responses that arrive before any update request (requestCode 0) are dropped without
        // feedback.
        if (requestCode == 1) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                // If a field of the response equals the decoded value, the success path runs. The
                // message is made non-cancelable and given the handler, which leads to
                // handleMessage closing the screen.
                if (StringDecoder.decrypt("").equals(jsonObject.optString(StringDecoder.decrypt("")))) {
                    MessageHelper.getInstance().setHandler(handler).setCancelable(false).showMessage(StringDecoder.decrypt(""), this);
                } else {
                    // Otherwise a field of the response is shown as a plain message and the screen
                    // stays open.
                    MessageHelper.getInstance().showMessage(jsonObject.optString(StringDecoder.decrypt("")), this);
                }
            } catch (JSONException e1) {
                // A malformed response is only logged, so the user sees nothing and the screen
                // stays as it was.
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        // Only gaining focus does anything here; losing focus leaves errors as they are.
        if (hasFocus) {
            if (id == R.id.et_old_password_input) {
                activityAppSdkUpdatePasswordBinding.oldPasswordErrorText.setVisibility(View.GONE);
                activityAppSdkUpdatePasswordBinding.oldPasswordErrorView.setBackgroundColor(Color.parseColor(StringDecoder.decrypt("")));
            } else if (id == R.id.et_new_password_input) {
                activityAppSdkUpdatePasswordBinding.newPasswordErrorText.setVisibility(View.GONE);
                activityAppSdkUpdatePasswordBinding.newPasswordErrorView.setBackgroundColor(Color.parseColor(StringDecoder.decrypt("")));
            } else {
                activityAppSdkUpdatePasswordBinding.newPasswordAgainErrorText.setVisibility(View.GONE);
                activityAppSdkUpdatePasswordBinding.newPasswordAgainErrorView.setBackgroundColor(Color.parseColor(StringDecoder.decrypt("")));
            }
        }
    }

}
