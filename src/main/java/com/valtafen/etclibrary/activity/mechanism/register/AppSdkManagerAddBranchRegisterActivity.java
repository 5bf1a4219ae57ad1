/*
 * Runs a form for registering a branch under the cached business licence, or for adding a new
 * branch when the intent's boolean extra is set. On creation it reads the institution check and
 * mode from the intent, fills the form, and requests mechanism info. The reply to that request
 * sets currentAppSdkMechanismEntity, which the set-myself checkbox and the new-branch submit both
 * wait for. The agent comes either from a search screen through an activity-result launcher or
 * from the loaded mechanism via the checkbox. Each text change and agent choice recomputes the
 * submit button, and confirming the dialog sends one of two requests whose replies are routed by
 * requestCode.
 */
package com.valtafen.etclibrary.activity.mechanism.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.AddBranchRegisterBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkInstitutionCheck;
import com.valtafen.etclibrary.entity.AppSdkMechaniseAgentEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkManagerAddBranchRegisterActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, StringCallback {

    private AddBranchRegisterBinding activityAppSdkManagerAddBranchRegisterBinding;
    /**
     * True while the set-myself checkbox is on; both submit paths then send the mechanism's own id
     * as the agent instead of the searched agent's id.
     */
    private boolean isChecked;
    /**
     * Tells onMessage which request a reply belongs to: 1 for either submission and 2 for the
     * mechanism info load; replyTo restores it before each callback.
     */
    private int requestCode;
    /**
     * Agent picked on the search screen; it stays null until a successful result arrives, so both
     * submit paths send null as the agent id in that case.
     */
    private AppSdkMechaniseAgentEntity appSdkMechaniseAgentEntity;
    /**
     * Filled only by the mechanism info reply; until then checkbox taps and new-branch submits are
     * ignored, because both dereference it.
     */
    private AppSdkMechanismEntity currentAppSdkMechanismEntity;
    private boolean addNewBranch;
    private AppSdkInstitutionCheck appSdkInstitutionCheck;

    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the activity reaches STARTED. On RESULT_OK it reads the parceled agent, shows name
     * followed by phone, marks the agent field through its tag and recomputes the submit button;
     * other result codes leave the form unchanged.
     */
    private final ActivityResultLauncher<Intent> stringCallBackLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    appSdkMechaniseAgentEntity = data.getParcelableExtra(StringCrypt.decrypt(""));
                    activityAppSdkManagerAddBranchRegisterBinding.agentText.setText(appSdkMechaniseAgentEntity.getUserName() + appSdkMechaniseAgentEntity.getPhoneNum());
                    activityAppSdkManagerAddBranchRegisterBinding.agentText.setTag(StringCrypt.decrypt(""));
                    updateSubmitState();
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkManagerAddBranchRegisterBinding = AddBranchRegisterBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerAddBranchRegisterBinding.getRootView());
        Intent intent = getIntent();
        // Both extras are read before initViews, which branches on appSdkInstitutionCheck.
        appSdkInstitutionCheck = intent.getParcelableExtra(StringCrypt.decrypt(""));
        addNewBranch = intent.getBooleanExtra(StringCrypt.decrypt(""), false);
        setupTitleBar();
        initViews();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Editing is switched on and off with the key listener instead of setEnabled, so the field
        // can still take focus and receive this callback.
        if (hasFocus) {
            // 获得焦点时，设置为可编辑样式
            activityAppSdkManagerAddBranchRegisterBinding.branchInput.setEllipsize(null);
            activityAppSdkManagerAddBranchRegisterBinding.branchInput.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
            // The cursor goes to the length of the trimmed text, so with trailing spaces it lands
            // before them rather than at the very end.
            activityAppSdkManagerAddBranchRegisterBinding.branchInput.setSelection(activityAppSdkManagerAddBranchRegisterBinding.branchInput.getText().toString().trim().length());
            KeyboardUtils.showSoftInput(this);
        } else {
            // 失去焦点时，恢复省略效果并禁用编辑
            activityAppSdkManagerAddBranchRegisterBinding.branchInput.setEllipsize(TextUtils.TruncateAt.END);
            // A null key listener blocks typing while the text stays readable with its ellipsis.
            activityAppSdkManagerAddBranchRegisterBinding.branchInput.setKeyListener(null);
        }
    }

    private void initViews() {
        activityAppSdkManagerAddBranchRegisterBinding.agentText.setOnClickListener(this);
        // The agent field's tag acts as the "agent chosen" state; updateSubmitState compares it
        // against a fixed marker, and every path that picks or clears an agent rewrites it.
        activityAppSdkManagerAddBranchRegisterBinding.agentText.setTag(StringCrypt.decrypt(""));
        activityAppSdkManagerAddBranchRegisterBinding.checkBoxSetMineAgentImage.setOnClickListener(this);
        activityAppSdkManagerAddBranchRegisterBinding.checkBoxSetMineAgentText.setOnClickListener(this);
        activityAppSdkManagerAddBranchRegisterBinding.searchAgentImage.setOnClickListener(this);
        activityAppSdkManagerAddBranchRegisterBinding.registerEnterpriseButton.setOnClickListener(this);
        activityAppSdkManagerAddBranchRegisterBinding.checkBoxSetMineAgentImage.setTag(StringCrypt.decrypt(""));
        activityAppSdkManagerAddBranchRegisterBinding.deleteContentImage.setOnClickListener(this);
        activityAppSdkManagerAddBranchRegisterBinding.branchInput.addTextChangedListener(this);
        activityAppSdkManagerAddBranchRegisterBinding.branchInput.setOnFocusChangeListener(this);
        // Hint text is shown at 14 units through the shared UI helper.
        AppSdkUiUtils.setHintWithSize(activityAppSdkManagerAddBranchRegisterBinding.branchInput, StringCrypt.decrypt(""), 14);

        // 新增网点（机构列表进入）不带所属机构：网点名称由用户填写
        if (appSdkInstitutionCheck != null) {
            // When an institution is passed in, the branch name is fixed to its institution name
            // and cannot be edited or cleared.
            String companyName = appSdkInstitutionCheck.getInstitutionInfo().getInstitutionName();

            activityAppSdkManagerAddBranchRegisterBinding.branchInput.setText(companyName);
            AppSdkUiUtils.disableEditing(activityAppSdkManagerAddBranchRegisterBinding.branchInput);
            activityAppSdkManagerAddBranchRegisterBinding.deleteContentImage.setVisibility(View.GONE);
        }

        String teamText = appSdkInstitutionCheck == null ? null : appSdkInstitutionCheck.getInstitutionInfo().getAgentName();
        String id = appSdkInstitutionCheck == null ? null : appSdkInstitutionCheck.getInstitutionInfo().getAgentPhone();

        // The institution's agent is used only when both name and phone are non-empty. In that
        // case the agent cannot be changed here and the submit button is enabled directly, without
        // checking the branch name; any later text change recomputes it through updateSubmitState.
        if (!TextUtils.isEmpty(teamText) && !TextUtils.isEmpty(id)) {
            activityAppSdkManagerAddBranchRegisterBinding.agreementLayout.setVisibility(View.INVISIBLE);
            activityAppSdkManagerAddBranchRegisterBinding.agentText.setText(teamText + id);
            activityAppSdkManagerAddBranchRegisterBinding.registerEnterpriseButton.setEnabled(true);
            activityAppSdkManagerAddBranchRegisterBinding.searchAgentImage.setVisibility(View.GONE);
            activityAppSdkManagerAddBranchRegisterBinding.agentText.setTag(StringCrypt.decrypt(""));
        } else {
            activityAppSdkManagerAddBranchRegisterBinding.searchAgentImage.setVisibility(View.VISIBLE);
            activityAppSdkManagerAddBranchRegisterBinding.searchAgentImage.setOnClickListener(this);
            activityAppSdkManagerAddBranchRegisterBinding.agentText.setText(StringCrypt.decrypt(""));
            activityAppSdkManagerAddBranchRegisterBinding.registerEnterpriseButton.setEnabled(false);
            activityAppSdkManagerAddBranchRegisterBinding.agentText.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        }
        // Fired last, after the listeners are attached, so currentAppSdkMechanismEntity is filled
        // asynchronously once the reply arrives.
        loadMechanismInfo();
    }

    private void setupTitleBar() {
        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) activityAppSdkManagerAddBranchRegisterBinding.topBar.getLayoutParams();
        // The top margin equals the status bar height, which keeps the title bar below the status
        // bar.
        titleLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkManagerAddBranchRegisterBinding.topBar.setLayoutParams(titleLayoutParams);
        activityAppSdkManagerAddBranchRegisterBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkManagerAddBranchRegisterBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkManagerAddBranchRegisterBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        // Dispatch is by view id; a tap that fails its guard condition falls through every branch
        // and does nothing.
        int id = view.getId();

        if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.tv_agent || id == R.id.img_search_agent) {
            Intent intent = new Intent(this, AppSdkManagerBranchSearchActivity.class);
            stringCallBackLauncher.launch(intent);
        } else if ((id == R.id.img_check_box_set_mine_agent || id == R.id.tv_check_box_set_mine_agent) && currentAppSdkMechanismEntity != null) {
            toggleMineAgent();
            KeyboardUtils.hideSoftInput(this);
            updateSubmitState();
        } else if (id == R.id.btn_register_branch_enterprise && (!addNewBranch || currentAppSdkMechanismEntity != null)) {
            showConfirmDialog();
        } else if (id == R.id.img_delete_content) {
            activityAppSdkManagerAddBranchRegisterBinding.branchInput.setText("");
        }
    }

    /**
     * Flips between two states chosen by the checkbox image's tag. The checked state locks the
     * agent field and search icon and shows the mechanism name joined with a cached text. The
     * unchecked state unlocks them and resets the agent text.
     */
    private void toggleMineAgent() {
        if (activityAppSdkManagerAddBranchRegisterBinding.checkBoxSetMineAgentImage.getTag().equals(StringCrypt.decrypt(""))) {
            activityAppSdkManagerAddBranchRegisterBinding.checkBoxSetMineAgentImage.setTag(StringCrypt.decrypt(""));
            activityAppSdkManagerAddBranchRegisterBinding.agentText.setTag(StringCrypt.decrypt(""));
            isChecked = true;
            activityAppSdkManagerAddBranchRegisterBinding.checkBoxSetMineAgentImage.setImageResource(R.mipmap.svw_icon_check_box_checked);
            activityAppSdkManagerAddBranchRegisterBinding.agentText.setClickable(false);
            activityAppSdkManagerAddBranchRegisterBinding.searchAgentImage.setClickable(false);
            activityAppSdkManagerAddBranchRegisterBinding.agentText.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
            activityAppSdkManagerAddBranchRegisterBinding.agentText.setText(currentAppSdkMechanismEntity.getName() + EtcSdkSettings.getCachedTextC());
        } else {
            activityAppSdkManagerAddBranchRegisterBinding.agentText.setTag(StringCrypt.decrypt(""));
            activityAppSdkManagerAddBranchRegisterBinding.checkBoxSetMineAgentImage.setTag(StringCrypt.decrypt(""));
            isChecked = false;
            activityAppSdkManagerAddBranchRegisterBinding.checkBoxSetMineAgentImage.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
            activityAppSdkManagerAddBranchRegisterBinding.agentText.setClickable(true);
            activityAppSdkManagerAddBranchRegisterBinding.searchAgentImage.setClickable(true);
            activityAppSdkManagerAddBranchRegisterBinding.agentText.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
            activityAppSdkManagerAddBranchRegisterBinding.agentText.setText(StringCrypt.decrypt(""));
        }
    }

    private void showConfirmDialog() {
        AppSdkEtcCustomAlertDialogCopy alertDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        alertDialog.setTitleText(StringCrypt.decrypt(""));
        alertDialog.setMessageText(StringCrypt.decrypt(""));
        alertDialog.setNoButton(StringCrypt.decrypt(""), alertDialog::dismiss);
        // The dialog is dismissed before the request is sent, and the mode read from the intent
        // picks the endpoint.
        alertDialog.setYesButton(StringCrypt.decrypt(""), () -> {
            alertDialog.dismiss();
            if (addNewBranch) {
                submitNewBranch();
            } else {
                submitBranchRegistration();
            }
        });
        alertDialog.show();
    }

    private void submitBranchRegistration() {
        String agentTextString = activityAppSdkManagerAddBranchRegisterBinding.agentText.getText().toString().trim();
        // The team part is the agent text with every match of a fixed pattern removed, and the
        // phone part is whatever remains after deleting the team part. If the pattern removes
        // everything, teamString is empty, replace("", "") returns the text unchanged, and
        // phoneString becomes the whole agent text.
        String teamString = agentTextString.replaceAll(StringCrypt.decrypt(""), "");
        String phoneString = agentTextString.replace(teamString, "");

        requestCode = 1;
        // The nonce is random UUID text with each occurrence of a fixed substring removed; it is
        // regenerated for every request.
        String nonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // The timestamp is in whole seconds; for example, 12,345,678 ms becomes 12,345 through
        // integer division.
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<Object, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.sdkChannel);
        // Organisation id, name, type and licence number all come from the business licence cached
        // on disk, so this path assumes it has been cached earlier.
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getBusinessLicense().getDetail().getOrgId());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getBusinessLicense().getDetail().getOrgName());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getBusinessLicense().getDetail().getOrgType());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getBusinessLicense().getLicenseNo());
        map.put(StringCrypt.decrypt(""), activityAppSdkManagerAddBranchRegisterBinding.branchInput.getText().toString().trim());
        map.put(StringCrypt.decrypt(""), isChecked ? currentAppSdkMechanismEntity.getId() : appSdkMechaniseAgentEntity == null ? null : appSdkMechaniseAgentEntity.getId());
        map.put(StringCrypt.decrypt(""), isChecked);
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        map.put(StringCrypt.decrypt(""), teamString);
        map.put(StringCrypt.decrypt(""), phoneString);
        // The endpoint is the shared fallback key joined with a path suffix; the same pattern is
        // used by all three requests.
        ApiRequest request = new ApiRequest(new JSONObject(map), EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, nonce, timestamp);
        // A per-request callback is passed, so the reply carries this request's code even if
        // another request changes requestCode meanwhile.
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    private void loadMechanismInfo() {
        // For example, if the user submits before this reply arrives, requestCode becomes 1, but
        // replyTo sets it back to 2 when this reply lands, so it is parsed as mechanism info
        // instead of triggering navigation.
        requestCode = 2;
        String nonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<Object, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        ApiRequest request = new ApiRequest(new JSONObject(map), EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, nonce, timestamp);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    private void submitNewBranch() {
        requestCode = 1;
        String nonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<Object, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), currentAppSdkMechanismEntity.getMechanismId());
        map.put(StringCrypt.decrypt(""), activityAppSdkManagerAddBranchRegisterBinding.branchInput.getText().toString().trim());
        map.put(StringCrypt.decrypt(""), isChecked ? currentAppSdkMechanismEntity.getId() : appSdkMechaniseAgentEntity == null ? null : appSdkMechaniseAgentEntity.getId());
        map.put(StringCrypt.decrypt(""), isChecked);
        // One more field is sent only when a cached string differs from a fixed constant.
        if (!TextUtils.equals(EtcSdkSettings.getCachedStringL(), StringCrypt.decrypt(""))) {
            map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        }
        ApiRequest request = new ApiRequest(new JSONObject(map), EtcConstants.fallbackKey + StringCrypt.decrypt(""), this, nonce, timestamp);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not implemented
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed on every keystroke, including programmatic setText calls such as clearing the
        // field.
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Not implemented
    }

    private void updateSubmitState() {
        String branchName = activityAppSdkManagerAddBranchRegisterBinding.branchInput.getText().toString().trim();
        String agentText = (String) activityAppSdkManagerAddBranchRegisterBinding.agentText.getTag();
        // Enabled only when the trimmed branch name is non-empty and the agent field's tag equals
        // the chosen-agent marker; whitespace alone counts as empty.
        activityAppSdkManagerAddBranchRegisterBinding.registerEnterpriseButton.setEnabled(!TextUtils.isEmpty(branchName) && StringCrypt.decrypt("").equals(agentText));
        activityAppSdkManagerAddBranchRegisterBinding.deleteContentImage.setVisibility(View.GONE);
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkManagerAddBranchRegisterActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkManagerAddBranchRegisterActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int messageCode, String messageString) {
        // Request failures only show the server's message; the form keeps its current input.
        MessageHelper.getInstance().showMessage(messageString, this);
    }

    @Override
    public void onMessage(String stringResult) {
        if (this.requestCode == 1) {
            // Clearing the input runs onTextChanged, which disables the submit button because the
            // branch name is now empty.
            activityAppSdkManagerAddBranchRegisterBinding.branchInput.setText("");
            // The tag is set before toggleMineAgent, so the toggle takes a fixed branch and resets
            // the checkbox and agent field instead of depending on their previous state.
            activityAppSdkManagerAddBranchRegisterBinding.checkBoxSetMineAgentImage.setTag(StringCrypt.decrypt(""));
            toggleMineAgent();
            // The raw reply string is stored through the disk cache helper before the result
            // screen opens; this activity stays on the back stack.
            AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(stringResult);
            startActivity(new Intent(this, AppSdkManagerRegisterResultActivity.class).putExtra(StringCrypt.decrypt(""), 1).putExtra(StringCrypt.decrypt(""), appSdkInstitutionCheck));
        } else if (this.requestCode == 2) {
            // The reply is parsed as JSON into the mechanism entity, which unlocks the checkbox
            // and the new-branch submit.
            currentAppSdkMechanismEntity = GsonUtils.fromJson(stringResult, AppSdkMechanismEntity.class);
        }
    }
}
