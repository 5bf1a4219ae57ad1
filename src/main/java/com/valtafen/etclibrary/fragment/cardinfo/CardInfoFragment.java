/*
 * Shows one vehicle's ETC card, covering its plate, device status, banner image, vehicle type and
 * deduction bank, and runs the registration requests tied to that card. The vehicle comes from
 * fragment arguments in one of two forms, a user vehicle bean or an institution vehicle bean, and
 * a cached settings string picks which one drives both the display and the request parameters.
 * requestActivation and requestVehicleBind share the requestCode field and the callback on this
 * fragment, so onMessage knows which response it is handling. An activation response is only
 * usable after requestActivation has made keyPair, because saveUserInfo stores that key's private
 * half together with the returned licence.
 */
package com.valtafen.etclibrary.fragment.cardinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.device.check.AppSdkEtcCheckActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivationActivity;
import com.valtafen.etclibrary.binding.CardInfoBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.LicenceInfo;
import com.valtafen.etclibrary.entity.ObuMessageInfo;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragment;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.RsaKeyUtils;

import java.security.KeyPair;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 车辆信息fragment
 */
public class CardInfoFragment extends AppSdkBaseFragment implements View.OnClickListener, StringCallback {
    /**
     * Only one of these two vehicle beans is expected per instance, depending on which newInstance
     * overload built the fragment; updateCardView checks the one for the active mode for null.
     */
    private AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean;
    private AppSdkMechanismEntity.UserVehicleMuVosBean vehiclesMechanismBean;
    private AppSdkUserInfoFullEntity appSdkUserInfoFullEntity;
    private AppSdkMechanismEntity appSdkMechanismEntity;
    private CardInfoBinding fragmentAppSdkCardInfoBinding;

    /**
     * Kept as a field rather than a local, so a status that matches no branch leaves the previous
     * value (initially 0) in place when the banner is set.
     */
    private int bannerImgResourceId;

    /**
     * 生成注册公私钥对
     */
    private KeyPair keyPair;

    // 接口调用标识
    private int requestCode;
    /**
     * These values are read by onMessage, which passes them as activation extras, and by
     * saveUserInfo, which writes them to preferences.
     */
    private String obuIdContent;
    private String etcUid;
    private String vehicleId;
    private String insId;
    private String mobile;

    /**
     * Builds the fragment for a vehicle from the user's own vehicle list, storing the vehicle and
     * its owning user entity as parcelable arguments under decrypted keys.
     */
    public static CardInfoFragment newInstance(AppSdkUserInfoFullEntity.VehiclesBean vehiclesBean, AppSdkUserInfoFullEntity userVehicleMuVosBean) {
        CardInfoFragment fragment = new CardInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(StringCrypt.decrypt(""), vehiclesBean);
        args.putParcelable(StringCrypt.decrypt(""), userVehicleMuVosBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment for a vehicle reached through an institution, storing the institution
     * vehicle and the institution entity as parcelable arguments.
     */
    public static CardInfoFragment newInstance(AppSdkMechanismEntity.UserVehicleMuVosBean dataBean, AppSdkMechanismEntity appSdkMechanismEntity) {
        CardInfoFragment fragment = new CardInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(StringCrypt.decrypt(""), dataBean);
        args.putParcelable(StringCrypt.decrypt(""), appSdkMechanismEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads all four argument slots whichever overload created the fragment. A slot that was
        // never written comes back null, which is why updateCardView null-checks the bean before
        // using it.
        if (getArguments() != null) {
            vehiclesBean = getArguments().getParcelable(StringCrypt.decrypt(""));
            vehiclesMechanismBean = getArguments().getParcelable(StringCrypt.decrypt(""));
            appSdkUserInfoFullEntity = getArguments().getParcelable(StringCrypt.decrypt(""));
            appSdkMechanismEntity = getArguments().getParcelable(StringCrypt.decrypt(""));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding when the view is destroyed. updateCardView and the click setup are
        // only valid between onCreateView and this point.
        fragmentAppSdkCardInfoBinding = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_app_sdk_card_info, container, false);
        fragmentAppSdkCardInfoBinding = CardInfoBinding.bind(inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any runtime exception from updateCardView is only printed, so bad data such as a null
        // status or a one-character plate leaves a partly filled card instead of crashing the
        // host.
        try {
            updateCardView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新背景卡片数据
     */
    private void updateCardView() {
        fragmentAppSdkCardInfoBinding.etclibraryPlateNumber.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwBoldTypeface());
        fragmentAppSdkCardInfoBinding.etclibraryEquipmentStatusTv.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
        // These start at their initial values and are only filled on some branches. If no vehicle
        // is present, or the institution branch takes its first case, they keep these values for
        // the upgrade-button check at the end.
        String recall = "";
        String whiteList = "";
        //本地车辆
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            fragmentAppSdkCardInfoBinding.tvCompanyName.setVisibility(View.GONE);
            if (vehiclesBean != null) {
                // 处理车牌显示
                String plateNo = vehiclesBean.getPlateNo();
                // Splits the plate into its first character and the rest, then puts a space after
                // the next character. For example, "AB12345" shows "A" in one view and "B 12345"
                // in the other. The plate needs at least two characters, or substring/insert
                // throw.
                String plateNoFirst = plateNo.substring(0, 1);
                String plateNoSecond = plateNo.substring(1);
                StringBuilder plateNoSecondBuilder = new StringBuilder(plateNoSecond);
                plateNoSecondBuilder.insert(1, " ");
                fragmentAppSdkCardInfoBinding.etclibraryPlateNumberFirst.setText(plateNoFirst);
                fragmentAppSdkCardInfoBinding.etclibraryPlateNumber.setText(plateNoSecondBuilder.toString());
                fragmentAppSdkCardInfoBinding.tvShowReason.setText(StringCrypt.decrypt(""));
                fragmentAppSdkCardInfoBinding.rootContainer.setTag(StringCrypt.decrypt(""));

                String equipmentStatus;
                // 背景图片更新
                String obuStatus = vehiclesBean.getObuStatus();
                // The OBU status picks the status label and the banner: one value gives the
                // unactivated banner, one the activated banner, and any of five values the
                // limited-use banner with its own reason text and tag. getObuStatus must not be
                // null here.
                if (obuStatus.equals(StringCrypt.decrypt(""))) {
                    equipmentStatus = StringCrypt.decrypt("");
                    bannerImgResourceId = R.mipmap.svw_banner_bg_img_unactivation_without_car;
                } else if (obuStatus.equals(StringCrypt.decrypt(""))) {
                    equipmentStatus = StringCrypt.decrypt("");
                    bannerImgResourceId = R.mipmap.svw_banner_bg_img_activation_without_car;
                } else if (obuStatus.equals(StringCrypt.decrypt(""))
                        || obuStatus.equals(StringCrypt.decrypt(""))
                        || obuStatus.equals(StringCrypt.decrypt(""))
                        || obuStatus.equals(StringCrypt.decrypt(""))
                        || obuStatus.equals(StringCrypt.decrypt(""))) {
                    equipmentStatus = StringCrypt.decrypt("");
                    bannerImgResourceId = R.mipmap.svw_banner_bg_img_limited_use_car;
                    fragmentAppSdkCardInfoBinding.tvShowReason.setText(StringCrypt.decrypt(""));
                    fragmentAppSdkCardInfoBinding.rootContainer.setTag(StringCrypt.decrypt(""));
                } else {
                    equipmentStatus = "";
                }
                // For one card type, the card status can override the OBU result with the
                // limited-use label, banner, reason and tag. cardState defaults to "" so a missing
                // card status never reaches equals as null.
                if (StringCrypt.decrypt("").equals(vehiclesBean.getCardType())) {
                    String cardState = "";
                    if (!TextUtils.isEmpty(vehiclesBean.getCardStatus())) {
                        cardState = vehiclesBean.getCardStatus();
                    }
                    if (cardState.equals(StringCrypt.decrypt(""))
                            || cardState.equals(StringCrypt.decrypt(""))
                            || cardState.equals(StringCrypt.decrypt(""))
                            || cardState.equals(StringCrypt.decrypt(""))
                            || cardState.equals(StringCrypt.decrypt(""))) {
                        equipmentStatus = StringCrypt.decrypt("");
                        bannerImgResourceId = R.mipmap.svw_banner_bg_img_limited_use_car;
                        fragmentAppSdkCardInfoBinding.tvShowReason.setText(StringCrypt.decrypt(""));
                        fragmentAppSdkCardInfoBinding.rootContainer.setTag(StringCrypt.decrypt(""));
                    }
                }
                // Whichever branch ran last decides the banner. The card-status override comes
                // after the OBU check, so it wins when both match.
                fragmentAppSdkCardInfoBinding.imgObuStatusBannerBg.setImageResource(bannerImgResourceId);
                // 车辆信息更新
                fragmentAppSdkCardInfoBinding.etclibraryEquipmentStatus.setText(equipmentStatus);
                fragmentAppSdkCardInfoBinding.etclibraryVehiclType.setText(vehiclesBean.getVehicleType());
                // An empty deduction bank shows fixed placeholder text, and the reason override
                // below is skipped. The reason text and container tag are only replaced when a
                // bank is present and the status pair matches.
                if (TextUtils.isEmpty(vehiclesBean.getDeductionBank())) {
                    fragmentAppSdkCardInfoBinding.etclibraryDeductionBank.setText(StringCrypt.decrypt(""));
                } else {
                    fragmentAppSdkCardInfoBinding.etclibraryDeductionBank.setText(vehiclesBean.getDeductionBank());
                    // The card type picks which status pair is checked: card type needs OBU status
                    // plus card status, any other type needs bind status plus OBU status.
                    if (StringCrypt.decrypt("").equals(vehiclesBean.getCardType())) {
                        if (StringCrypt.decrypt("").equals(vehiclesBean.getObuStatus())
                                && StringCrypt.decrypt("").equals(vehiclesBean.getCardStatus())) {
                            fragmentAppSdkCardInfoBinding.tvShowReason.setText(StringCrypt.decrypt(""));
                            fragmentAppSdkCardInfoBinding.rootContainer.setTag(StringCrypt.decrypt(""));
                        }
                    } else {
                        if (StringCrypt.decrypt("").equals(vehiclesBean.getBindStatus())
                                && StringCrypt.decrypt("").equals(vehiclesBean.getObuStatus())) {
                            fragmentAppSdkCardInfoBinding.tvShowReason.setText(StringCrypt.decrypt(""));
                            fragmentAppSdkCardInfoBinding.rootContainer.setTag(StringCrypt.decrypt(""));
                        }
                    }
                }
                // The whole card becomes clickable only when a vehicle is present. Otherwise only
                // the empty-vehicle layout receives clicks.
                fragmentAppSdkCardInfoBinding.rootContainer.setOnClickListener(this);
                recall = vehiclesBean.getRecall();
                whiteList = vehiclesBean.getWhiteList();
            } else {
                // With no vehicle bean, the card details are hidden and the "no vehicle" layout is
                // shown and made clickable instead.
                fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setVisibility(View.VISIBLE);
                fragmentAppSdkCardInfoBinding.llCarInfo.setVisibility(View.GONE);
                fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setOnClickListener(this);
            }
        } else { //机构跳转
            // Institution mode follows the local flow but also shows the company name. Recall and
            // white-list flags are only read when the cached O setting does not match, so the
            // first case leaves the upgrade button driven by the initial values.
            if (vehiclesMechanismBean != null) {
                fragmentAppSdkCardInfoBinding.tvCompanyName.setVisibility(View.VISIBLE);
                fragmentAppSdkCardInfoBinding.tvCompanyName.setText(vehiclesMechanismBean.getCompanyName());
                // 处理车牌显示
                String plateNo = vehiclesMechanismBean.getPlateNo();
                String plateNoFirst = plateNo.substring(0, 1);
                String plateNoSecond = plateNo.substring(1);
                StringBuilder plateNoSecondBuilder = new StringBuilder(plateNoSecond);
                plateNoSecondBuilder.insert(1, " ");
                fragmentAppSdkCardInfoBinding.etclibraryPlateNumberFirst.setText(plateNoFirst);
                fragmentAppSdkCardInfoBinding.etclibraryPlateNumber.setText(plateNoSecondBuilder.toString());

                String equipmentStatus;

                if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
                    fragmentAppSdkCardInfoBinding.tvShowReason.setText(StringCrypt.decrypt(""));
                    fragmentAppSdkCardInfoBinding.rootContainer.setTag(StringCrypt.decrypt(""));
                } else {
                    recall = vehiclesMechanismBean.getRecall();
                    whiteList = vehiclesMechanismBean.getWhiteList();
                    fragmentAppSdkCardInfoBinding.tvShowReason.setText(StringCrypt.decrypt(""));
                    fragmentAppSdkCardInfoBinding.rootContainer.setTag(StringCrypt.decrypt(""));
                }
                //背景图片更新
                String obuStatus = vehiclesMechanismBean.getObuStatus();
                // Uses the same OBU status mapping as the local branch, with the same null
                // precondition on getObuStatus.
                if (obuStatus.equals(StringCrypt.decrypt(""))) {
                    equipmentStatus = StringCrypt.decrypt("");
                    bannerImgResourceId = R.mipmap.svw_banner_bg_img_unactivation_without_car;
                } else if (obuStatus.equals(StringCrypt.decrypt(""))) {
                    equipmentStatus = StringCrypt.decrypt("");
                    bannerImgResourceId = R.mipmap.svw_banner_bg_img_activation_without_car;
                } else if (obuStatus.equals(StringCrypt.decrypt(""))
                        || obuStatus.equals(StringCrypt.decrypt(""))
                        || obuStatus.equals(StringCrypt.decrypt(""))
                        || obuStatus.equals(StringCrypt.decrypt(""))
                        || obuStatus.equals(StringCrypt.decrypt(""))) {
                    equipmentStatus = StringCrypt.decrypt("");
                    bannerImgResourceId = R.mipmap.svw_banner_bg_img_limited_use_car;
                    fragmentAppSdkCardInfoBinding.tvShowReason.setText(StringCrypt.decrypt(""));
                    fragmentAppSdkCardInfoBinding.rootContainer.setTag(StringCrypt.decrypt(""));
                } else {
                    equipmentStatus = "";
                }
                // Applies the same card-status override as the local branch, with the same
                // empty-string default for a missing card status.
                if (StringCrypt.decrypt("").equals(vehiclesMechanismBean.getCardType())) {
                    String cardState = "";
                    if (!TextUtils.isEmpty(vehiclesMechanismBean.getCardStatus())) {
                        cardState = vehiclesMechanismBean.getCardStatus();
                    }
                    if (cardState.equals(StringCrypt.decrypt(""))
                            || cardState.equals(StringCrypt.decrypt(""))
                            || cardState.equals(StringCrypt.decrypt(""))
                            || cardState.equals(StringCrypt.decrypt(""))
                            || cardState.equals(StringCrypt.decrypt(""))) {
                        equipmentStatus = StringCrypt.decrypt("");
                        bannerImgResourceId = R.mipmap.svw_banner_bg_img_limited_use_car;
                        fragmentAppSdkCardInfoBinding.tvShowReason.setText(StringCrypt.decrypt(""));
                        fragmentAppSdkCardInfoBinding.rootContainer.setTag(StringCrypt.decrypt(""));
                    }
                }
                fragmentAppSdkCardInfoBinding.imgObuStatusBannerBg.setImageResource(bannerImgResourceId);
                // 车辆信息更新
                fragmentAppSdkCardInfoBinding.etclibraryEquipmentStatus.setText(equipmentStatus);
                fragmentAppSdkCardInfoBinding.etclibraryVehiclType.setText(vehiclesMechanismBean.getVehicleType());
                if (TextUtils.isEmpty(vehiclesMechanismBean.getDeductionBank())) {
                    fragmentAppSdkCardInfoBinding.etclibraryDeductionBank.setText(StringCrypt.decrypt(""));
                } else {
                    fragmentAppSdkCardInfoBinding.etclibraryDeductionBank.setText(vehiclesMechanismBean.getDeductionBank());
                    if (StringCrypt.decrypt("").equals(vehiclesMechanismBean.getCardType())) {
                        // Unlike the local branch, only the OBU status is checked here, for both
                        // card types.
                        if (StringCrypt.decrypt("").equals(vehiclesMechanismBean.getObuStatus())) {
                            fragmentAppSdkCardInfoBinding.tvShowReason.setText(StringCrypt.decrypt(""));
                            fragmentAppSdkCardInfoBinding.rootContainer.setTag(StringCrypt.decrypt(""));
                        }
                    } else {
                        if (StringCrypt.decrypt("").equals(vehiclesMechanismBean.getObuStatus())) {
                            fragmentAppSdkCardInfoBinding.tvShowReason.setText(StringCrypt.decrypt(""));
                            fragmentAppSdkCardInfoBinding.rootContainer.setTag(StringCrypt.decrypt(""));
                        }
                    }
                }
                fragmentAppSdkCardInfoBinding.rootContainer.setOnClickListener(this);
            } else {
                fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setVisibility(View.VISIBLE);
                fragmentAppSdkCardInfoBinding.llCarInfo.setVisibility(View.GONE);
                fragmentAppSdkCardInfoBinding.llVehiclesIsNull.setOnClickListener(this);
            }
        }
        // The upgrade entry is shown and made clickable when either flag matches its decrypted
        // value. Otherwise its listener is cleared and it is hidden, so a rebind cannot leave a
        // stale click target behind.
        if (StringCrypt.decrypt("").equals(whiteList) || StringCrypt.decrypt("").equals(recall)) {
            fragmentAppSdkCardInfoBinding.etclibraryToUpgrade.setOnClickListener(this);
            fragmentAppSdkCardInfoBinding.etclibraryToUpgrade.setVisibility(View.VISIBLE);
        } else {
            fragmentAppSdkCardInfoBinding.etclibraryToUpgrade.setOnClickListener(null);
            fragmentAppSdkCardInfoBinding.etclibraryToUpgrade.setVisibility(View.GONE);
        }
    }

    /**
     * 激活请求 参数一：借口识别码；参数二：CSR申请认证书主题；参数三：crcode
     */

    private void requestActivation(int code, String csrSubject, String crcode) {
        // Only codes 1 and 2 are accepted, and each is copied into requestCode so onMessage can
        // route the reply. Any other code returns before a key pair is generated or a request is
        // sent.
        if (code == 1) {
            requestCode = 1;
        } else if (code == 2) {
            requestCode = 2;
        } else {
            return;
        }
        //请求唯一标识
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // The timestamp is in whole seconds: for example, 1234567 ms becomes 1234 s.
        long timestamp = TimeUtils.getNowMills() / 1000;
        String certSigRequest;
        try {
            //生成公私钥对
            keyPair = RsaKeyUtils.generateRsaKeyPair();
            //生成csr
            certSigRequest = RsaKeyUtils.generateCsrPem(keyPair, csrSubject);
        } catch (Exception e) {
            // If key pair or CSR generation fails, the error is logged, a message is shown and no
            // request is sent, so keyPair may still hold an older pair or null.
            LogUtils.e(e);
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), getActivity());
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        paramsMap.put(StringCrypt.decrypt(""), certSigRequest);
        String key;
        // In local mode the endpoint key is built from currentKey. Otherwise crcode is added to
        // the parameters and the key is built from fallbackKey, each with its own decrypted
        // suffix.
        if (TextUtils.equals(EtcSdkSettings.getCachedStringL(), StringCrypt.decrypt(""))) {
            key = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            paramsMap.put(StringCrypt.decrypt(""), crcode);
            key = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }
        // The request reports back to this fragment through StringCallback: success goes to
        // onMessage and failure goes to onRequestFailed.
        JSONObject paramsObject = new JSONObject(paramsMap);
        ApiRequest apiRequest = new ApiRequest(paramsObject, key, getActivity(), requestId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * 车辆绑定接口
     */
    private void requestVehicleBind() {
        // Sets requestCode to 0 so onMessage treats the reply as a bind result and shows its
        // message text, not licence data.
        requestCode = 0;
        //请求唯一标识
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> paramsMap = new HashMap<>();
        // Local mode takes every value from vehiclesBean and the user entity, so both must be
        // non-null. Institution mode takes the plate number from a cached setting, with a default,
        // rather than from the bean.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            paramsMap.put(StringCrypt.decrypt(""), vehiclesBean.getPartnerNo());
            paramsMap.put(StringCrypt.decrypt(""), vehiclesBean.getPlateColor());
            paramsMap.put(StringCrypt.decrypt(""), vehiclesBean.getPlateNumber());
            paramsMap.put(StringCrypt.decrypt(""), vehiclesBean.getVehicleId());
            paramsMap.put(StringCrypt.decrypt(""), appSdkUserInfoFullEntity.getEtcAccountId());
            paramsMap.put(StringCrypt.decrypt(""), vehiclesBean.getOd());
        } else {
            paramsMap.put(StringCrypt.decrypt(""), vehiclesMechanismBean.getPartnerNo());
            paramsMap.put(StringCrypt.decrypt(""), vehiclesMechanismBean.getPlateColor());
            paramsMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
            paramsMap.put(StringCrypt.decrypt(""), vehiclesMechanismBean.getVehicleId());
            paramsMap.put(StringCrypt.decrypt(""), vehiclesMechanismBean.getEtcAccountId());
            paramsMap.put(StringCrypt.decrypt(""), vehiclesMechanismBean.getInstitutionAccount());
            paramsMap.put(StringCrypt.decrypt(""), appSdkMechanismEntity.getEtcAccountId());
            // An empty od value is replaced with a decrypted default, so the key is always present
            // in institution mode.
            paramsMap.put(StringCrypt.decrypt(""), TextUtils.isEmpty(vehiclesMechanismBean.getOd()) ? StringCrypt.decrypt("") : vehiclesMechanismBean.getOd());
        }
        // Bind requests always use currentKey, whichever mode is active.
        String key = EtcConstants.currentKey + StringCrypt.decrypt("");
        JSONObject paramsObject = new JSONObject(paramsMap);
        ApiRequest apiRequest = new ApiRequest(paramsObject, key, getActivity(), requestId, timestamp);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void onRequestFailed(int resultCode, String resultMsg) {
        // A failure shows the server message and changes nothing else; requestCode keeps its value
        // until the next request sets it.
        MessageHelper.getInstance().showMessage(resultMsg, getActivity());
    }

    @Override
    public void onMessage(String message) {
        // requestCode holds the kind of the most recent request. A reply that arrives after
        // another request has started is handled as the newer kind.
        switch (requestCode) {
            case 0:
                // Joins the returned messages with a space after each. For example, ["a","b"]
                // becomes "a b " and is shown as one message.
                ObuMessageInfo obuMessageInfo = GsonUtils.fromJson(message, ObuMessageInfo.class);
                List<String> messages = obuMessageInfo.getMessage();
                StringBuilder messageInfo = new StringBuilder();
                for (int i = 0; i < messages.size(); i++) {
                    messageInfo.append(messages.get(i)).append(" ");
                }
                MessageHelper.getInstance().showMessage(messageInfo.toString(), getActivity());
                break;
            case 1:
                //存储用户信息
                saveUserInfo(message);
                // After saving the licence, local mode opens the activation screen with no extras.
                // Institution mode also passes vehicleId and obuIdContent as extras.
                if (EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
                    ActivityJumper.getInstance().startActivity(new Intent(getActivity(), AppSdkRegisterEtcActivationActivity.class), getActivity());
                } else {
                    ActivityJumper.getInstance().startActivity(new Intent(getActivity(), AppSdkRegisterEtcActivationActivity.class)
                            .putExtra(StringCrypt.decrypt(""), vehicleId)
                            .putExtra(StringCrypt.decrypt(""), obuIdContent), getActivity());
                }
                break;
            case 2:
                // Code 2 saves the licence the same way but opens the device check screen instead.
                saveUserInfo(message);
                ActivityJumper.getInstance().startActivity(new Intent(getActivity(), AppSdkEtcCheckActivity.class), getActivity());
                break;
        }
    }

    /**
     * 保存私钥、证书信息及用户信息
     */
    private void saveUserInfo(String licenseData) {
        // Parses the licence reply. keyPair must be the pair generated by the requestActivation
        // call that produced this reply, because its private half is stored with the licence.
        LicenceInfo licenceInfo = GsonUtils.fromJson(licenseData, LicenceInfo.class);
        // Stores the private key's encoded bytes as Base64 with DEFAULT flags, which wraps long
        // output across lines, then stores the licence, its end date, mobile and etcUid in the
        // same preference file.
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.DEFAULT));
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), licenceInfo.getLicence());
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), licenceInfo.getEndDate());
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), mobile);
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), etcUid);
    }

    @Override
    public void onViewClick(View view) {
    }
}
