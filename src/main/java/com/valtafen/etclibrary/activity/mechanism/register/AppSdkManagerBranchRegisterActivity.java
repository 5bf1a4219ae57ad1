/*
 * Lets a user register an enterprise as a branch, using the institution check from the starting
 * intent to show the enterprise name and, when it has one, its agent. When there is no agent, the
 * user either picks one on the search screen, whose result comes back through an activity-result
 * launcher, or toggles the agreement row to fill the agent from the mechanism query. Two requests
 * share one callback path. queryMechanism (code 3) runs at startup and fills
 * currentAppSdkMechanismEntity. submitRegistration (code 1) sends the form and, on a reply, opens
 * the result screen. The register button is enabled only when updateRegisterButton finds both
 * texts filled and the agent text carrying the expected tag.
 */
package com.valtafen.etclibrary.activity.mechanism.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.BranchRegisterBinding;
import com.valtafen.etclibrary.entity.AppSdkInstitutionCheck;
import com.valtafen.etclibrary.entity.AppSdkMechaniseAgentEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The activity implements StringCallback so its onMessage and onRequestFailed handle request
 * replies; each request's replies reach onMessage through replyTo.
 */
public class AppSdkManagerBranchRegisterActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {
    private BranchRegisterBinding branchRegisterBinding;
    /**
     * Tells onMessage which request a reply belongs to: 1 for the registration submit, 3 for the
     * mechanism query; replyTo writes it back before onMessage reads it.
     */
    private int requestCode;
    private boolean isChecked;
    /**
     * Agent picked on the search screen; only the launcher callback assigns it.
     */
    private AppSdkMechaniseAgentEntity appSdkMechaniseAgentEntity;
    /**
     * Result of queryMechanism; it is null until that reply is parsed, and the agreement row
     * ignores clicks while it is null.
     */
    private AppSdkMechanismEntity currentAppSdkMechanismEntity;
    private AppSdkInstitutionCheck appSdkInstitutionCheck;
    /**
     * Created in a field initializer because registerForActivityResult must be called before the
     * activity reaches STARTED; launching it later from a click is then allowed.
     */
    private final ActivityResultLauncher stringCallBackLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled search leaves the current agent text and tag unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    appSdkMechaniseAgentEntity = result.getData().getParcelableExtra(StringCrypt.decrypt(""));
                    branchRegisterBinding.agentText.setText(appSdkMechaniseAgentEntity.getUserName() + appSdkMechaniseAgentEntity.getPhoneNum());
                    // Marks the agent text as filled by a search; updateRegisterButton compares
                    // this tag with a decrypted constant to decide whether registration is
                    // allowed.
                    branchRegisterBinding.agentText.setTag(StringCrypt.decrypt(""));
                    updateRegisterButton();
                }
            }
    );
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        branchRegisterBinding = BranchRegisterBinding.inflate(LayoutInflater.from(this));
        setContentView(branchRegisterBinding.getRootView());
        // Must be present: initViews dereferences its institution info right away.
        appSdkInstitutionCheck = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        setupTitleBar();
        initViews();
    }

    private void initViews() {
        branchRegisterBinding.registerBranchEnterpriseButton.setOnClickListener(this);
        branchRegisterBinding.addBranchEnterpriseButton.setOnClickListener(this);
        branchRegisterBinding.agreementLayout.setOnClickListener(this);
        branchRegisterBinding.checkBoxSetMineAgentImage.setTag(StringCrypt.decrypt(""));
        branchRegisterBinding.selectBranchText.setText(appSdkInstitutionCheck.getInstitutionInfo().getEnterpriseName());
        String agentUserName = appSdkInstitutionCheck.getInstitutionInfo().getAgentUserName();
        String agentPhoneNum = appSdkInstitutionCheck.getInstitutionInfo().getAgentPhoneNum();
        // An agent counts as already assigned only when both name and phone are non-empty. In that
        // case the agent is fixed, the search icon is removed and the agreement row hidden.
        // Otherwise the search icon gets a click listener and registration starts disabled.
        if (!TextUtils.isEmpty(agentUserName) && !TextUtils.isEmpty(agentPhoneNum)) {
            branchRegisterBinding.agreementLayout.setVisibility(View.INVISIBLE);
            branchRegisterBinding.agentText.setText(agentUserName + agentPhoneNum);
            branchRegisterBinding.registerBranchEnterpriseButton.setEnabled(true);
            branchRegisterBinding.searchAgentImage.setVisibility(View.GONE);
            branchRegisterBinding.agentText.setTag(StringCrypt.decrypt(""));
        } else {
            branchRegisterBinding.searchAgentImage.setVisibility(View.VISIBLE);
            branchRegisterBinding.searchAgentImage.setOnClickListener(this);
            branchRegisterBinding.agentText.setText(StringCrypt.decrypt(""));
            branchRegisterBinding.registerBranchEnterpriseButton.setEnabled(false);
            branchRegisterBinding.agentText.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
        }
        // Sent in both branches so the agreement toggle can later fill the agent from the reply.
        queryMechanism();
    }

    private void setupTitleBar() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) branchRegisterBinding.topBar.getLayoutParams();
        // Adds the status bar height as a top margin; the cast requires the bar's parent to be a
        // ConstraintLayout.
        params.topMargin = BarUtils.getStatusBarHeight();
        branchRegisterBinding.topBar.setLayoutParams(params);
        branchRegisterBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        branchRegisterBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        branchRegisterBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on every return, so its result replaces the
        // enabled state set in initViews. Coming back from the add-branch screen also rechecks the
        // form.
        updateRegisterButton();
    }

    private void updateRegisterButton() {
        // Enables registration only when both trimmed texts are non-empty and the agent text's tag
        // equals a decrypted constant; a null tag fails the equals check.
        String agentName = branchRegisterBinding.agentText.getText().toString().trim();
        String enterpriseName = branchRegisterBinding.selectBranchText.getText().toString().trim();
        // The cast needs the tag to be a String or null.
        String tag = (String) branchRegisterBinding.agentText.getTag();
        branchRegisterBinding.registerBranchEnterpriseButton.setEnabled(
                !TextUtils.isEmpty(agentName) && !TextUtils.isEmpty(enterpriseName)&&
                StringCrypt.decrypt("").equals(tag)
        );
    }

    @Override
    public void onViewClick(View view) {
        // Routes clicks by view id; the title bar's back button just closes the screen.
        if (view.getId()==R.id.leftButton) {
            finish();
        } else if (view.getId()==R.id.img_search_agent) {
            stringCallBackLauncher.launch(new Intent(this, AppSdkManagerBranchSearchActivity.class));
        } else if (view.getId()==R.id.btn_register_branch_enterprise) {
            submitRegistration();
        } else if (view.getId()==R.id.btn_add_branch_enterprise) {
            startActivity(new Intent(this, AppSdkManagerAddBranchRegisterActivity.class));
        } else if (view.getId()==R.id.ll_agreement && currentAppSdkMechanismEntity != null) {
            toggleAgreement();
            KeyboardUtils.hideSoftInput(this);
            // Run again because the toggle changes both the agent text and its tag.
            updateRegisterButton();
        }
    }

    /**
     * A two-state toggle whose state is kept in the checkbox image's tag. The first branch checks
     * the box, makes the agent text and search icon unclickable, and fills the agent from the
     * mechanism entity's user name plus cached text. The second branch unchecks the box, makes
     * both clickable again and resets the agent text. Each branch also rewrites the agent text's
     * tag, which updateRegisterButton reads.
     */
    private void toggleAgreement() {
        // initViews sets this tag before any click can arrive, so getTag() is non-null here.
        if (branchRegisterBinding.checkBoxSetMineAgentImage.getTag().equals(StringCrypt.decrypt(""))){
            branchRegisterBinding.checkBoxSetMineAgentImage.setTag(StringCrypt.decrypt(""));
            branchRegisterBinding.agentText.setTag(StringCrypt.decrypt(""));
            isChecked=true;
            branchRegisterBinding.checkBoxSetMineAgentImage.setImageResource(R.mipmap.svw_icon_check_box_checked);
            branchRegisterBinding.agentText.setClickable(false);
            branchRegisterBinding.searchAgentImage.setClickable(false);
            branchRegisterBinding.agentText.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
            branchRegisterBinding.agentText.setText(currentAppSdkMechanismEntity.getUserName()+ EtcSdkSettings.getCachedTextC());

        }else {
            branchRegisterBinding.agentText.setTag(StringCrypt.decrypt(""));
            branchRegisterBinding.checkBoxSetMineAgentImage.setTag(StringCrypt.decrypt(""));
            isChecked=false;
            branchRegisterBinding.checkBoxSetMineAgentImage.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
            branchRegisterBinding.agentText.setClickable(true);
            branchRegisterBinding.searchAgentImage.setClickable(true);
            branchRegisterBinding.agentText.setTextColor(Color.parseColor(StringCrypt.decrypt("")));
            branchRegisterBinding.agentText.setText(StringCrypt.decrypt(""));
        }

    }

    /**
     * Reads the agent back from the displayed text, not from appSdkMechaniseAgentEntity, so one
     * path serves all three ways the text is filled: institution info, search result or agreement
     * toggle.
     */
    private void submitRegistration() {
        // Split the agent text into its name part and the remaining phone part
        String phone = branchRegisterBinding.agentText.getText().toString().trim();
        // name is the text with every match of a decrypted pattern removed; phone is what remains
        // of the original text after that name is removed from it.
        String name = phone.replaceAll(StringCrypt.decrypt(""),"");
        phone = phone.replace(name,"");
        // Set before replyTo captures it, so the reply is handled as a registration.
        requestCode=1;
        // Strips a decrypted substring from a random UUID to make this request's id.
        String ruidStr = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Converts to seconds by integer division: 5999 ms becomes 5.
        long nowMills = TimeUtils.getNowMills() / 1000L;
        HashMap<Object,Object> parameters = new HashMap();
        parameters.put(StringCrypt.decrypt(""), EtcSdkSettings.cachedValue);
        // Dereferences getBusinessLicense() and getLicenseInfo() without checks, so both must be
        // non-null.
        parameters.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getBusinessLicense().getLicenseInfo().getLicenseName());
        parameters.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getBusinessLicense().getLicenseInfo().getLicenseCode());
        parameters.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getBusinessLicense().getLicenseInfo().getLicenseType());
        parameters.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getBusinessLicense().getLicenseNo());
        parameters.put(StringCrypt.decrypt(""), branchRegisterBinding.selectBranchText.getText().toString().trim());
        parameters.put(StringCrypt.decrypt(""), name);
        parameters.put(StringCrypt.decrypt(""), phone);
        parameters.put(StringCrypt.decrypt(""), false);
        parameters.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        // The second argument joins EtcConstants.fallbackKey with a decrypted suffix;
        // setInterfaceCode then attaches the replyTo callback that carries code 1.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(parameters), EtcConstants.fallbackKey+StringCrypt.decrypt(""), this, ruidStr, nowMills);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    private void queryMechanism() {
        // Sent under code 3 with the cached value or its default; onMessage parses the reply into
        // currentAppSdkMechanismEntity.
        requestCode=3;
        String ruidStr = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long nowMills = TimeUtils.getNowMills() / 1000L;
        HashMap<Object,Object> parameters = new HashMap();
        parameters.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        ApiRequest apiRequest = new ApiRequest(new JSONObject(parameters), EtcConstants.fallbackKey+StringCrypt.decrypt(""), this, ruidStr, nowMills);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        // Each call builds a new callback that holds its own code and writes it to the shared
        // field right before it delegates.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkManagerBranchRegisterActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkManagerBranchRegisterActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int resultCode, String response) {
        // Failures are not routed by requestCode: the failure text of either request is shown
        // through MessageHelper.
        MessageHelper.getInstance().sendMessage(response, this);
    }

    @Override
    public void onMessage(String response) {
        // Code 1: the response is saved with saveVehicleCode, then the result screen opens with an
        // int extra of 1 and the institution check. No boolean extra is passed, so the result
        // screen falls back to its default of true.
        if (requestCode==1) {
            AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(response);
            startActivity(new Intent(this, AppSdkManagerRegisterResultActivity.class)
                    .putExtra(StringCrypt.decrypt(""),1)
                    .putExtra(StringCrypt.decrypt(""),appSdkInstitutionCheck));

        }else if (requestCode==3) {
            // Code 3: parsed with Gson; from here on the agreement row responds to clicks.
            currentAppSdkMechanismEntity = GsonUtils.fromJson(response, AppSdkMechanismEntity.class);
        }
    }
}
