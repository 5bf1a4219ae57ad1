/*
 * Shows a profile screen whose rows, labels and navigation depend on the cached user type and role
 * in EtcSdkSettings. onViewCreated applies the settings-driven layout once. onResume posts a
 * request on every resume, and the reply reaches onMessage or onRequestFailed through the
 * StringCallback interface. onMessage parses the reply into one of two entity fields, chosen by
 * the same user-type test, and fills in the header. Click handling reads those fields, so most
 * rows ignore taps until a reply has arrived. The binding field is shared by all of these and is
 * null between onDestroyView and the next onCreateView.
 */
package com.valtafen.etclibrary.fragment;

import static com.valtafen.etclibrary.StringCipher.decrypt;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.EtcMineBinding;
import com.valtafen.etclibrary.activity.agentdriver.register.AppSdkAgentRegisterActivity;
import com.valtafen.etclibrary.activity.device.rollback.AppSdkEtcRollBackActivity;
import com.valtafen.etclibrary.activity.mechanism.info.AppSdkMechanismInfoActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineChangeRoleActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineProgressActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineSelectBankCardActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineUserInfoActivity;
import com.valtafen.etclibrary.activity.mine.backinstall.AppSdkMineOrderListActivity;
import com.valtafen.etclibrary.activity.mine.vehicle.AppSdkMineVehicalListActivity;
import com.valtafen.etclibrary.activity.register.AppSdkRegisterEtcActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.RecordManager;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Is registered both as the click listener for the rows and as the callback handed to ApiRequest,
 * so taps and network results both arrive on this instance.
 */
public class MineFragment extends AppSdkBaseFragment implements View.OnClickListener, StringCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView; the network callbacks check it for null
     * because a reply can arrive after the view is gone.
     */
    private EtcMineBinding fragmentAppSdkEtcMineBinding;
    /**
     * Filled by onMessage only when the user type matches the decrypted constant; it stays null
     * until the first reply, and click branches that read it return early while it is null.
     */
    private AppSdkUserInfoFullEntity appSdkUserInfoFullEntity;
    /**
     * Filled by onMessage in the other user-type branch; it is likewise null until a reply
     * arrives.
     */
    private AppSdkMechanismEntity appSdkMechanismEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_app_sdk_etc_mine, container, false);
        fragmentAppSdkEtcMineBinding = EtcMineBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout set here depends only on static settings, so it runs once per view; data from
        // the server is applied later in onMessage.
        updateUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is repeated on every resume, so coming back from the register or role
        // screens refreshes the header and entity fields.
        requestUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, onMessage still stores the parsed entity but skips all view updates.
        fragmentAppSdkEtcMineBinding = null;
    }

    /**
     * Applies the visibility and listener rules that depend only on the cached settings.
     */
    private void updateUi() {
        fragmentAppSdkEtcMineBinding.usernameText.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());

        bindClickListeners();

        // When this flag is false, myBackOrders is hidden; the first user-type branch below also
        // hides it whatever the flag says.
        if (!EtcSdkSettings.isMetaDataMatchH()) {
            fragmentAppSdkEtcMineBinding.myBackOrders.setVisibility(View.GONE);
        }

        // For this user type, the bank card and rights rows are hidden and the institutional and
        // change-role rows are shown. Those two rows, and the bill row, get click listeners only
        // in this branch, so in the other branch they never respond.
        if (EtcSdkSettings.getUserType().equals(decrypt(""))) {
            // When the cached role also matches, the progress row is swapped for the bill
            // information row.
            if (EtcSdkSettings.getCachedStringO().equals(decrypt(""))) {
                fragmentAppSdkEtcMineBinding.progressList.setVisibility(View.GONE);
                fragmentAppSdkEtcMineBinding.billInformation.setVisibility(View.VISIBLE);
                fragmentAppSdkEtcMineBinding.billInformation.setOnClickListener(this);
            }
            fragmentAppSdkEtcMineBinding.selectBankCard.setVisibility(View.GONE);
            fragmentAppSdkEtcMineBinding.myRights.setVisibility(View.GONE);
            fragmentAppSdkEtcMineBinding.institutionalInformation.setVisibility(View.VISIBLE);
            fragmentAppSdkEtcMineBinding.institutionalInformation.setOnClickListener(this);
            fragmentAppSdkEtcMineBinding.changeRole.setVisibility(View.VISIBLE);
            fragmentAppSdkEtcMineBinding.changeRole.setOnClickListener(this);
            fragmentAppSdkEtcMineBinding.myBackOrders.setVisibility(View.GONE);
        } else {
            // For any other user type, an ErrorEvent carrying the current vehicle name and id
            // (other fields empty) is recorded and an event is tracked.
            ErrorEvent errorEvent = new ErrorEvent(decrypt(""), decrypt(""), "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
            RecordManager.getInstance().record(errorEvent);
            EventTracker.track(decrypt(""));
        }

        // Picks one of three decrypted labels by cached role; a role matching none of them leaves
        // the layout's default text.
        String roleType = EtcSdkSettings.getCachedStringO();
        if (roleType.equals(decrypt(""))) {
            fragmentAppSdkEtcMineBinding.changeRoleResultText.setText(decrypt(""));
        } else if (roleType.equals(decrypt(""))) {
            fragmentAppSdkEtcMineBinding.changeRoleResultText.setText(decrypt(""));
        } else if (roleType.equals(decrypt(""))) {
            fragmentAppSdkEtcMineBinding.changeRoleResultText.setText(decrypt(""));
        }
    }

    /**
     * Binds the rows that are always clickable; realNameLayout is bound later in onMessage, and
     * only for a user who is not real-name verified.
     */
    private void bindClickListeners() {
        fragmentAppSdkEtcMineBinding.userInfo.setOnClickListener(this);
        fragmentAppSdkEtcMineBinding.vehicleInfo.setOnClickListener(this);
        fragmentAppSdkEtcMineBinding.selectBankCard.setOnClickListener(this);
        fragmentAppSdkEtcMineBinding.progressList.setOnClickListener(this);
        fragmentAppSdkEtcMineBinding.myRights.setOnClickListener(this);
        fragmentAppSdkEtcMineBinding.helpCenter.setOnClickListener(this);
        fragmentAppSdkEtcMineBinding.obuRollBack.setOnClickListener(this);
        fragmentAppSdkEtcMineBinding.myBackOrders.setOnClickListener(this);
    }

    /**
     * Builds a request id from a random UUID with a decrypted substring removed, and a time in
     * whole seconds; for example, 12,345,678 ms becomes 12,345 through integer division.
     */
    private void requestUserInfo() {
        UUID uuid = UUID.randomUUID();
        String requestId = uuid.toString().replace(decrypt(""), "").trim();
        long requestTime = TimeUtils.getNowMills() / 1000;

        Map<String, Object> params = new HashMap<>();
        // Only this user type sends a parameter; the other user type sends an empty JSON object.
        if (decrypt("").equals(EtcSdkSettings.getUserType())) {
            params.put(decrypt(""), EtcSdkSettings.getCachedValueOrDefault());
        }
        String interfaceCode;
        if (decrypt("").equals(EtcSdkSettings.getUserType())) {
            // The interface code is a key prefix plus a decrypted suffix, and the same user-type
            // test chooses currentKey or fallbackKey.
            interfaceCode = EtcConstants.currentKey + decrypt("");
        } else {
            interfaceCode = EtcConstants.fallbackKey + decrypt("");
        }

        ApiRequest apiRequest = new ApiRequest(new JSONObject(params), interfaceCode, getActivity(), requestId, requestTime);
        // Registers this fragment to receive the result, which arrives at onMessage on success or
        // onRequestFailed on failure.
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    /**
     * The two layouts are always set opposite to each other: true shows emptyLayout and hides
     * contentLayout, and false does the reverse.
     */
    private void setEmptyState(boolean isEmpty) {
        fragmentAppSdkEtcMineBinding.emptyLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        fragmentAppSdkEtcMineBinding.contentLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Dispatches on view id. Most branches first need the entity for the current user type and
     * return silently when it is null, so taps made before the first reply do nothing.
     */
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.fl_user_info) {
            if (decrypt("").equals(EtcSdkSettings.getUserType())) {
                if (appSdkUserInfoFullEntity != null)
                    startActivity(new Intent(getActivity(), AppSdkMineUserInfoActivity.class).putExtra(decrypt(""), appSdkUserInfoFullEntity));
            } else {
                if (appSdkMechanismEntity != null)
                    startActivity(new Intent(getActivity(), AppSdkMineUserInfoActivity.class).putExtra(decrypt(""), appSdkMechanismEntity));
            }
        } else if (v.getId() == R.id.etclibrary_lyt_etc_mine_vehicleInfo) {
            if (EtcSdkSettings.getUserType().equals(decrypt(""))) {
                if (appSdkUserInfoFullEntity == null) {
                    return;
                }
                // The register dialog appears only when both conditions hold: an empty vehicle
                // list and isRealName false. A verified user with no vehicles still goes on to the
                // vehicle list.
                if (appSdkUserInfoFullEntity.getVehicleList().size() == 0 && !appSdkUserInfoFullEntity.isRealName()) {
                    showRegisterDialog();
                    return;
                }
            } else {
                if (appSdkMechanismEntity == null) {
                    return;
                }
                // If the cached role differs from the constant, a non-empty register list is
                // required; otherwise a non-empty vehicle list is required, and a message is shown
                // instead of opening the list.
                if (!decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
                    if (appSdkMechanismEntity.getRegisterList().size() == 0) {
                        showRegisterDialog();
                        return;
                    }
                } else {
                    if (appSdkMechanismEntity.getVehicleList().size() == 0) {
                        MessageHelper.getInstance().show(decrypt(""), getActivity());
                        return;
                    }
                }
            }
            startActivity(new Intent(getActivity(), AppSdkMineVehicalListActivity.class)
                    .putExtra(decrypt(""), appSdkUserInfoFullEntity)
                    .putExtra(decrypt(""), decrypt("")));
        } else if (v.getId() == R.id.etclibrary_lyt_etc_mine_select_bank_card) {
            // The bank card row uses appSdkUserInfoFullEntity alone and opens only for a real-name
            // user; anyone else gets the register dialog.
            if (appSdkUserInfoFullEntity == null) {
                return;
            }

            if (appSdkUserInfoFullEntity.isRealName()) {
                startActivity(new Intent(getActivity(), AppSdkMineSelectBankCardActivity.class));
            } else {
                showRegisterDialog();
            }
        } else if (v.getId() == R.id.etclibrary_lyt_etc_mine_progress_list) {
            // The same gate as the vehicle row for this user type; the other user type needs a
            // non-empty register list whatever the cached role is.
            if (decrypt("").equals(EtcSdkSettings.getUserType())) {
                if (appSdkUserInfoFullEntity == null) {
                    return;
                }
                if (appSdkUserInfoFullEntity.getVehicleList().size() == 0 && !appSdkUserInfoFullEntity.isRealName()) {
                    showRegisterDialog();
                    return;
                }
            } else {
                if (appSdkMechanismEntity == null) {
                    return;
                }
                if (appSdkMechanismEntity.getRegisterList().size() == 0) {
                    showRegisterDialog();
                    return;
                }
            }

            startActivity(new Intent(getActivity(), AppSdkMineProgressActivity.class));
        } else if (v.getId() == R.id.etclibrary_lyt_etc_mine_bill_information) {
            // The vehicle-list check applies only when the cached role matches; for other roles,
            // the list opens even with no vehicles.
            if (appSdkMechanismEntity == null) {
                return;
            }
            if (decrypt("").equals(EtcSdkSettings.getCachedStringO())) {
                if (appSdkMechanismEntity.getVehicleList().size() == 0) {
                    MessageHelper.getInstance().show(decrypt(""), getActivity());
                    return;
                }
            }
            startActivity(new Intent(getActivity(), AppSdkMineVehicalListActivity.class).putExtra(decrypt(""), decrypt("")));
        } else if (v.getId() == R.id.leftButton) {
            // Closes the host activity rather than popping the fragment.
            getActivity().finish();
        } else if (v.getId() == R.id.ll_help_center) {
            // Help center and my rights both open the same web view activity, differing only in
            // the two decrypted extras.
            startActivity(new Intent(getActivity(), AppSdkWebViewActivity.class)
                    .putExtra(decrypt(""), decrypt(""))
                    .putExtra(decrypt(""), decrypt("")));
        } else if (v.getId() == R.id.ll_my_rights) {
            startActivity(new Intent(getActivity(), AppSdkWebViewActivity.class)
                    .putExtra(decrypt(""), decrypt(""))
                    .putExtra(decrypt(""), decrypt("")));
        } else if (v.getId() == R.id.ll_obu_roll_back) {
            startActivity(new Intent(getActivity(), AppSdkEtcRollBackActivity.class));
        } else if (v.getId() == R.id.fl_change_role) {
            // Passes the entity to the role screen as a Gson JSON string rather than as an entity
            // extra.
            startActivity(new Intent(getActivity(), AppSdkMineChangeRoleActivity.class).putExtra(decrypt(""), GsonUtils.toJson(appSdkMechanismEntity)));
        } else if (v.getId() == R.id.ll_real_name) {

            // Chooses between the two register flows by user type, the same routing the dialog's
            // yes button uses.
            if (decrypt("").equals(EtcSdkSettings.getUserType())) {
                startActivity(new Intent(getActivity(), AppSdkRegisterEtcActivity.class));
            } else {
                startActivity(new Intent(getActivity(), AppSdkAgentRegisterActivity.class));
            }
        } else if (v.getId() == R.id.etclibrary_lyt_etc_mine_institutional_information) {
            startActivity(new Intent(getActivity(), AppSdkMechanismInfoActivity.class).putExtra(decrypt(""), appSdkMechanismEntity));

        } else if (v.getId() == R.id.ll_my_back_orders) {
            startActivity(new Intent(getActivity(), AppSdkMineOrderListActivity.class));
        }
    }


    @Override
    public void onRequestFailed(int code, String message) {
        MessageHelper.getInstance().show(message, getActivity());
        if (code == 500 && fragmentAppSdkEtcMineBinding != null) {
            setEmptyState(true);
        }
    }

    /**
     * Prompts for registration; no just dismisses, and yes starts the register activity for the
     * current user type and then dismisses.
     */
    private void showRegisterDialog() {
        final AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialog = new AppSdkEtcCustomAlertDialogCopy(getActivity());
        appSdkEtcCustomAlertDialog.setTitle(decrypt(""));
        appSdkEtcCustomAlertDialog.setMessageText(decrypt(""));
        appSdkEtcCustomAlertDialog.setNoButton(decrypt(""), appSdkEtcCustomAlertDialog::dismiss);
        appSdkEtcCustomAlertDialog.setYesButton(decrypt(""), () -> {
            if (decrypt("").equals(EtcSdkSettings.getUserType())) {
                startActivity(new Intent(getActivity(), AppSdkRegisterEtcActivity.class));
            } else {
                startActivity(new Intent(getActivity(), AppSdkAgentRegisterActivity.class));
            }
            appSdkEtcCustomAlertDialog.dismiss();
        });
        appSdkEtcCustomAlertDialog.show();
    }

    @Override
    public void onMessage(String message) {
        if (decrypt("").equals(EtcSdkSettings.getUserType())) {
            appSdkUserInfoFullEntity = GsonUtils.fromJson(message, AppSdkUserInfoFullEntity.class);
            AppSdkEtcCacheDiskDataUtils.getInstance().saveToken(message);
            if (fragmentAppSdkEtcMineBinding == null) {
                return;
            }
            // realNameLayout gets a listener only in the not-verified branch, so for a verified
            // user the row is not made clickable here.
            if (appSdkUserInfoFullEntity.isRealName()) {
                fragmentAppSdkEtcMineBinding.realCheckIcon.setBackgroundResource(R.mipmap.svw_mine_icon_real_check);
                fragmentAppSdkEtcMineBinding.realCheckIconText.setText(decrypt(""));

            } else {
                fragmentAppSdkEtcMineBinding.realCheckIcon.setBackgroundResource(R.mipmap.svw_mine_icon_not_real_check);
                fragmentAppSdkEtcMineBinding.realCheckIconText.setText(decrypt(""));
                fragmentAppSdkEtcMineBinding.realCheckIconText.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_sdk_more_real_check));
                fragmentAppSdkEtcMineBinding.realNameLayout.setOnClickListener(this);
            }
            // The phone number is shown only in masked form.
            fragmentAppSdkEtcMineBinding.usernameText.setText(ClientInfoUtils.maskPhone(appSdkUserInfoFullEntity.getPhone()));
        } else {
            appSdkMechanismEntity = GsonUtils.fromJson(message, AppSdkMechanismEntity.class);
            AppSdkEtcCacheDiskDataUtils.getInstance().saveVehicleCode(message);
            if (fragmentAppSdkEtcMineBinding == null) {
                return;
            }
            // In this branch realNameLayout is shown or hidden by isShowRealName, but no listener
            // is attached to it here.
            if (appSdkMechanismEntity.isShowRealName()) {
                fragmentAppSdkEtcMineBinding.realNameLayout.setVisibility(View.VISIBLE);
            } else {
                fragmentAppSdkEtcMineBinding.realNameLayout.setVisibility(View.GONE);
            }

            fragmentAppSdkEtcMineBinding.usernameText.setText(ClientInfoUtils.maskPhone(appSdkMechanismEntity.getPhone()));
        }

        // Clears any empty state left by an earlier 500 failure once a reply has been parsed.
        setEmptyState(false);
    }
}
