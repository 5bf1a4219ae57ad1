/*
 * Shows the owner's or institution's audit progress records and opens the screen for the next
 * unfinished step of a tapped record. onCreate builds the list and sends the first request. Every
 * reply arrives in onMessage, which reads the requestCode field set by the last request sent (1
 * for the record list, 3 for key registration) to decide how to parse it. onClickItem first
 * branches on whether the cached role setting matches the owner value, then on the record type,
 * then on the index of the first unfinished step. For the activation step it either reuses the
 * stored key or generates a new RSA key pair and certificate request; the reply then saves the
 * private key and licence details before activation opens.
 */
package com.valtafen.etclibrary.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.ProgressListAdapter;
import com.valtafen.etclibrary.activity.agentdriver.register.AppSdkAgentRegisterActivity;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.device.rollback.AppSdkEtcRollBackActivity;
import com.valtafen.etclibrary.activity.loss.AppSdkLossReportActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterSelectBankActivity;
import com.valtafen.etclibrary.activity.register.ministrycenter.AppSdkMinistryCenterRegisterBoundBankActivity;
import com.valtafen.etclibrary.activity.register.ministrycenter.AppSdkMinistryCenterSelectBankActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkScanVinActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.ProgressBinding;
import com.valtafen.etclibrary.entity.AppSdkAuditListEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.LicenceInfo;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.RsaKeyUtils;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkMineProgressActivity extends AppSdkBaseActivity implements View.OnClickListener, ProgressListAdapter.OnProgressItemClickListener, StringCallback {
    /**
     * View binding for the top bar, record list and empty layout.
     */
    private ProgressBinding activityAppSdkMineProgressBinding;
    private ProgressListAdapter recyclerViewMineProgressAdapter;
    private List<AppSdkAuditListEntity> auditList;
    /**
     * Tells onMessage how to read the next reply: 1 means an audit list array, 3 means a licence
     * object.
     */
    private int requestCode;
    /**
     * Record from the last tapped row. onMessage case 3 reads its vehicle id, so it must be set
     * before submitKeyRegistration runs.
     */
    private AppSdkAuditListEntity entity;
    /**
     * Key pair made by submitKeyRegistration. Its private half is saved only when the server
     * answers the certificate request.
     */
    private KeyPair keyPair;
    /**
     * etcUid and mobile are filled in the activation branch of onClickItem and kept in fields so
     * the registration reply can save them.
     */
    private String etcUid;
    private String mobile;
    /**
     * Set only in the institution branch of onClickItem. submitKeyRegistration sends it only when
     * the role is not owner.
     */
    private String insId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMineProgressBinding = ProgressBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMineProgressBinding.getRootView());
        // The title bar is set up first because initRecyclerView sends the first network request
        // right away.
        initTitleBar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // This one list instance is shared with the adapter and refilled in place by onMessage.
        auditList = new ArrayList<>();
        recyclerViewMineProgressAdapter = new ProgressListAdapter(this, auditList);
        recyclerViewMineProgressAdapter.setOnItemClickListener(this);
        activityAppSdkMineProgressBinding.recyclerView.setAdapter(recyclerViewMineProgressAdapter);
        // The adapter is bound before the request goes out, so the reply can fill the list the
        // adapter already holds.
        requestAuditList();
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkMineProgressBinding.topBar.getLayoutParams();
        // Moves the top bar down by the status bar height so the status bar does not cover it.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMineProgressBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkMineProgressBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkMineProgressBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMineProgressBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    /**
     * 获取审核列表
     */
    private void requestAuditList() {
        // Must be set before executeJson so that onMessage parses the reply as an audit list.
        requestCode = 1;
        // The request id is a random UUID with a decrypted substring removed.
        String requestID = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Timestamp in whole seconds; for example, 123456 ms gives 123.
        long requestTimestamp = TimeUtils.getNowMills() / 1000;
        Map<String, String> paramsMap = new HashMap<>();
        //车主
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            paramsMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getOwnerQueryValue());
        }
        String key;
        // The endpoint key is a role-specific base, currentKey for the owner and fallbackKey
        // otherwise, plus a decrypted suffix.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            key = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            key = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }
        ApiRequest request = new ApiRequest(new JSONObject(paramsMap), key, this, requestID, requestTimestamp);
        // This activity receives both the reply and any failure through its StringCallback
        // methods.
        request.setInterfaceCode(this);
        request.executeJson();
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        }
    }

    @Override
    public void onRequestFailed(int event, String string) {
        // A failure only shows the error text. The list and its visibility stay as they were.
        MessageHelper.getInstance().showMessage(string, this);
    }

    @Override
    public void onMessage(String message) {
        switch (requestCode) {
            case 1:
                // The list is cleared first, so a repeated request replaces the records rather
                // than adding to them.
                auditList.clear();
                try {
                    JSONArray jsonArray = new JSONArray(message);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is turned back into a string with optString and
                        // mapped by Gson into one record.
                        AppSdkAuditListEntity auditListEntity = GsonUtils.fromJson(jsonArray.optString(i), AppSdkAuditListEntity.class);
                        auditList.add(auditListEntity);
                    }
                    // An empty array shows the empty layout in place of the list.
                    if (auditList.size() == 0) {
                        activityAppSdkMineProgressBinding.recyclerView.setVisibility(View.GONE);
                        activityAppSdkMineProgressBinding.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        activityAppSdkMineProgressBinding.emptyLayout.setVisibility(View.GONE);
                        activityAppSdkMineProgressBinding.recyclerView.setVisibility(View.VISIBLE);
                        recyclerViewMineProgressAdapter.setList(auditList);
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON array is treated the same as no records.
                    activityAppSdkMineProgressBinding.recyclerView.setVisibility(View.GONE);
                    activityAppSdkMineProgressBinding.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                LicenceInfo licenceInfo = GsonUtils.fromJson(message, LicenceInfo.class);
                // These values are saved only after the server accepts the certificate request. A
                // failed request therefore leaves the earlier stored key and licence unchanged.
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.DEFAULT));
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), licenceInfo.getLicence());
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), licenceInfo.getEndDate());
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), mobile);
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), etcUid);
                // The vehicle id comes from the entity field set by the tap that started this
                // registration.
                SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), entity.getVehicleId());
                // Activation opens only after every value has been stored.
                ActivityJumper.getInstance().jump(new Intent(this,AppSdkRegisterEtcActivationActivity.class),this);
                break;
        }
    }

    /**
     * 获取当前未完成的进度索引
     */
    private int currentIndex(AppSdkAuditListEntity entity) {
        // Returns -1 when the record has no steps or when every step has the completed status.
        // Otherwise it returns the position of the first step whose status differs. For example,
        // statuses [done, done, pending, pending] give 2.
        int index = -1;
        if (entity == null || entity.getProgressAuditDetail() == null || entity.getProgressAuditDetail().size() == 0)
            return index;
        for (int i = 0; i < entity.getProgressAuditDetail().size(); i++) {
            if (!TextUtils.equals(entity.getProgressAuditDetail().get(i).getProcessStatus(), StringCrypt.decrypt(""))) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onClickItem(View view, int position) {
        // Kept in a field because the registration reply in onMessage needs its vehicle id.
        entity = auditList.get(position);
        //车主
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            // Cached vehicle details for this record. Each owner sub-branch checks that they are
            // not empty before using them.
            AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean = AppSdkEtcCacheDiskDataUtils.getInstance().findVehicle(entity.getVehicleId());
            if (TextUtils.equals(entity.getType(), StringCrypt.decrypt(""))) {
                //挂失
                if (ObjectUtils.isEmpty(vehiclesBean)) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }
                startActivity(new Intent(this, AppSdkLossReportActivity.class).putExtra(StringCrypt.decrypt(""), entity));
            } else if (TextUtils.equals(entity.getType(), StringCrypt.decrypt(""))) {
                //注册设备
                if (ObjectUtils.isEmpty(vehiclesBean)) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }
                // Records whose OBU status matches the decrypted constant are stopped with a
                // message before any step routing.
                if (entity.getObuStatus().equals(StringCrypt.decrypt(""))) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }
                // Vehicles with the matching fix type open a screen by name and skip step routing.
                if (StringCrypt.decrypt("").equals(vehiclesBean.getObuFixType())) {
                    AppSdkUiUtils.openActivity(this, StringCrypt.decrypt(""));
                    return;
                }
                //当前进度
                int currentIndex = currentIndex(entity);
                // An index of -1, or any value outside 0 to 3, matches no case, so the tap does
                // nothing more.
                switch (currentIndex) {
                    case 0:
                        // Step 0 opens VIN scanning when the metadata flag is set, and the
                        // rollback screen otherwise.
                        if (EtcSdkSettings.isMetaDataMatchH()) {
                            startActivity(new Intent(this, AppSdkScanVinActivity.class));
                        } else {
                            startActivity(new Intent(this, AppSdkEtcRollBackActivity.class));
                        }
                        break;
                    case 1:
                        // Step 1 passes the vehicle id, the user name and the OBU number to the
                        // registration screen.
                        startActivity(new Intent(this, AppSdkRegisterEtcActivity.class).putExtra(StringCrypt.decrypt(""), entity.getVehicleId()).putExtra(StringCrypt.decrypt(""), vehiclesBean.getUserName()).putExtra(StringCrypt.decrypt(""), vehiclesBean.getObuNo()));
                        break;
                    case 2:
                        //判断是否绑定银行卡
                        if (StringCrypt.decrypt("").equals(vehiclesBean.getIssuePlat())) {
                            if (vehiclesBean.getHasSignList()) {
                                //选择银行卡
                                startActivity(new Intent(this, AppSdkMinistryCenterRegisterBoundBankActivity.class));
                            } else {
                                //绑定银行卡
                                startActivity(new Intent(this, AppSdkMinistryCenterSelectBankActivity.class));
                            }
                        } else {
                            if (vehiclesBean.getSign()) {
                                //选择银行卡
                                startActivity(new Intent(this, AppSdkRegisterBoundBankActivity.class));
                            } else {
                                //绑定银行卡
                                startActivity(new Intent(this, AppSdkRegisterSelectBankActivity.class));
                            }
                        }
                        break;
                    case 3:
                        etcUid = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getEtcUserId();
                        mobile = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getMobile();
                        // When the stored key has expired for this mobile and user, a new key
                        // registration runs. Otherwise only the vehicle id is stored and
                        // activation opens at once.
                        if (ClientInfoUtils.isExpired(mobile, etcUid)) {
                            submitKeyRegistration(etcUid, insId);
                        } else {
                            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), entity.getVehicleId());
                            ActivityJumper.getInstance().jump(new Intent(this,AppSdkRegisterEtcActivationActivity.class),this);
                        }
                        break;
                }
            }
        } else {
            //机构
            AppSdkMechanismEntity.UserVehicleMuVosBean vosBean = AppSdkEtcCacheDiskDataUtils.getInstance().findUserVehicle(entity.getVehicleId());
            // The institution path needs a cached vehicle entry before any record type is handled.
            if (ObjectUtils.isEmpty(vosBean)) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }
            if (TextUtils.equals(entity.getType(), StringCrypt.decrypt(""))) {
                if (ObjectUtils.isEmpty(vosBean)) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }
                // Institution loss reports receive the cached vehicle bean, not the audit record.
                startActivity(new Intent(this, AppSdkLossReportActivity.class).putExtra(StringCrypt.decrypt(""), vosBean));
            } else if (TextUtils.equals(entity.getType(), StringCrypt.decrypt(""))) {
                if (entity.getObuStatus().equals(StringCrypt.decrypt(""))) {
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    return;
                }
                int currentIndex = currentIndex(entity);
                // Only steps 1 to 3 are routed here. Any other index does nothing.
                switch (currentIndex) {
                    case 1:
                        startActivity(new Intent(this, AppSdkAgentRegisterActivity.class));
                        break;
                    case 2:
                        if (vosBean.getSign()) {
                            startActivity(new Intent(this, AppSdkRegisterBoundBankActivity.class));
                        } else {
                            startActivity(new Intent(this, AppSdkRegisterSelectBankActivity.class));
                        }
                        break;
                    case 3:
                        //判断密钥是否过期
                        etcUid = vosBean.getEtcUserId();
                        insId = vosBean.getInsId();
                        // Unlike the owner path, the mobile number comes from the cached
                        // institution info.
                        mobile = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getMobile();
                        if (ClientInfoUtils.isExpired(mobile, etcUid)) {
                            submitKeyRegistration(etcUid, insId);
                        } else {
                            SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), entity.getVehicleId());
                            ActivityJumper.getInstance().jump(new Intent(this, AppSdkRegisterEtcActivationActivity.class), this);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 生成新的密钥对并上送证书请求
     */
    private void submitKeyRegistration(String etcUserId, String instId) {
        // Set first so that the reply is parsed as a licence.
        requestCode = 3;
        final String requestID = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        final long requestTimestamp = TimeUtils.getNowMills() / 1000;
        String csr;
        try {
            // A new pair is generated on every call and replaces the field. The certificate
            // request is built for the given user id.
            keyPair = RsaKeyUtils.generateRsaKeyPair();
            csr = RsaKeyUtils.generateCsrPem(keyPair, etcUserId);
        } catch (Exception e) {
            LogUtils.e(e);
            // If key or CSR generation fails, nothing is sent and the user sees a message.
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        // The body carries the device id and the PEM certificate request.
        paramsMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        paramsMap.put(StringCrypt.decrypt(""), csr);

        //车主或者机构
        String key;
        // The owner role uses currentKey. Other roles also send the institution id and use
        // fallbackKey.
        if (TextUtils.equals(EtcSdkSettings.getCachedStringL(), StringCrypt.decrypt(""))) {
            key = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            paramsMap.put(StringCrypt.decrypt(""), instId);
            key = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }

        ApiRequest request = new ApiRequest(new JSONObject(paramsMap), key, this, requestID, requestTimestamp);
        request.setInterfaceCode(this);
        request.executeJson();
    }
}
