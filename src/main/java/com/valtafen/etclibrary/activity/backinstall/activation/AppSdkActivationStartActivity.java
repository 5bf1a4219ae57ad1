/*
 * Confirms the vehicle before activation and decides the next step. The screen shows the vehicle
 * number, and shows the phone number only for one user and function pairing. For one function
 * type, pressing activate goes straight to the install course. Otherwise requestActivation sends a
 * JSON request through ApiRequest, with this activity as the StringCallback. The reply arrives in
 * onMessage, where a CardStatus is parsed, its reset flags are checked and copied into the entity,
 * and navigateNext then chooses phone verification or the install course. Failures arrive in
 * onRequestFailed as a message.
 */
package com.valtafen.etclibrary.activity.backinstall.activation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.login.AppSdkLoginActivity;
import com.valtafen.etclibrary.binding.ActivationStartBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkScanCodeInfoEntity;
import com.valtafen.etclibrary.entity.CardStatus;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 开始激活页面
 */
public class AppSdkActivationStartActivity extends AppSdkBaseActivity implements StringCallback {

  private ActivationStartBinding activityAppSdkActivationStartBinding;

  /**
   * Read from the intent in initViews. onMessage writes the reset flags into it before it is
   * forwarded to the next screen.
   */
  private AppSdkScanCodeInfoEntity scanCodeInfoEntity;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityAppSdkActivationStartBinding =
      ActivationStartBinding.inflate(LayoutInflater.from(this));
    setContentView(activityAppSdkActivationStartBinding.getRootView());
    setupTitleBar();
    initViews();
  }

  private void initViews() {
    Intent intent = getIntent();
    scanCodeInfoEntity = intent.getParcelableExtra(StringCrypt.decrypt(""));
    if (scanCodeInfoEntity == null) {
      scanCodeInfoEntity = new AppSdkScanCodeInfoEntity();
    }
    activityAppSdkActivationStartBinding.activateButton.setOnClickListener(this);
    activityAppSdkActivationStartBinding.cancelButton.setOnClickListener(this);
    // The phone row is shown only when both the user property and the function type match.
    // INVISIBLE, rather than GONE, keeps the row's space in the layout.
    if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getUserProperty()) && StringCrypt.decrypt("").equals(scanCodeInfoEntity.getFunctionType())) {
      activityAppSdkActivationStartBinding.phoneAllLayout.setVisibility(View.VISIBLE);
      activityAppSdkActivationStartBinding.phoneText.setText(scanCodeInfoEntity.getEnPhoneNum());
    }else{
      activityAppSdkActivationStartBinding.phoneAllLayout.setVisibility(View.INVISIBLE);
    }
    // The vehicle number is set in every case, whatever the phone row visibility.
    activityAppSdkActivationStartBinding.carText.setText(scanCodeInfoEntity.getEnVehicleNumber());
  }

  private void setupTitleBar() {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
      activityAppSdkActivationStartBinding.topBar.getLayoutParams();
    layoutParams.topMargin = BarUtils.getStatusBarHeight();
    activityAppSdkActivationStartBinding.topBar.setLayoutParams(layoutParams);
    activityAppSdkActivationStartBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
    activityAppSdkActivationStartBinding.topBar.getLeftButton().setOnClickListener(this);
    activityAppSdkActivationStartBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
  }

  @Override
  protected void onViewClick(View v) {
    int viewId = v.getId();
    if (viewId == R.id.leftButton) {
      finish();
    } else if (viewId == R.id.etclibrary_activation_start_activate) {
      // This function type skips the server check and goes straight to the install course with the
      // current entity.
      if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getFunctionType())) {
        Intent intent = new Intent(this, AppSdkInstallCourseActivity.class);
        intent.putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity);
        startActivity(intent);
      } else {
        requestActivation();
      }
    } else if (viewId == R.id.etclibrary_activation_start_cancel) {
      // The page type chooses which activity class is passed to
      // EtcSdkSettings.finishOtherAppActivities: the login activity or the base fragment activity.
      if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getPageType())) {
        EtcSdkSettings.finishOtherAppActivities(AppSdkLoginActivity.class);
      } else {
        EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
      }
    }
  }

  private void requestActivation() {
    // A random UUID, with a separator string removed, serves as the request id passed to
    // ApiRequest.
    String guid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
    // Integer division turns milliseconds into whole seconds, so 12,345 ms becomes 12.
    long currentTimeStamp = TimeUtils.getNowMills() / 1000;
    // The OBU number from the entity is the only variable value. The other entries are fixed.
    Map<String, Object> paramsMap = new HashMap<>();
    paramsMap.put(StringCrypt.decrypt(""), scanCodeInfoEntity.getObuNo());
    paramsMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
    paramsMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
    paramsMap.put(StringCrypt.decrypt(""),"");
    // The request key is EtcConstants.currentKey with a fixed suffix appended.
    String key = EtcConstants.currentKey + StringCrypt.decrypt("");
    ApiRequest apiRequest = new ApiRequest(new JSONObject(paramsMap), key, this, guid,
      currentTimeStamp);
    // Because this activity implements StringCallback, the outcome comes back through onMessage or
    // onRequestFailed.
    apiRequest.setInterfaceCode(this);
    apiRequest.executeJson();
  }

  @Override
  public void onRequestFailed(int status, String errMsg) {
    // The error text is shown as received. No navigation happens and the entity is unchanged.
    MessageHelper.getInstance().showMessage(errMsg,this);
  }

  @Override
  public void onMessage(String message) {
    // 处理普通结果
    CardStatus cardStatus = GsonUtils.fromJson(message, CardStatus.class);
    // An unparseable or empty reply ends handling silently, with no message and no navigation.
    if (cardStatus == null) {
      return;
    }
    // Two values are accepted for the reset flag, and then two for the reset active flag. Each
    // failed check shows its own message, and the flags are copied only when both checks pass.
    if (StringCrypt.decrypt("").equals(cardStatus.getResetFlag()) || StringCrypt.decrypt("").equals(cardStatus.getResetFlag())) {
      if (StringCrypt.decrypt("").equals(cardStatus.getResetActiveFlag()) || StringCrypt.decrypt("").equals(cardStatus.getResetActiveFlag())) {
        scanCodeInfoEntity.setResetFlag(cardStatus.getResetFlag());
        scanCodeInfoEntity.setResetActiveFlag(cardStatus.getResetActiveFlag());
        navigateNext();
      } else {
        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""),this);
      }
    } else {
      MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""),this);
    }
  }

  private void navigateNext() {
    // Only the one exact pairing of both flags leads to phone verification. Every other pairing
    // that passed onMessage goes to the install course.
    if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getResetFlag()) && StringCrypt.decrypt("").equals(scanCodeInfoEntity.getResetActiveFlag())) {
      Intent intent = new Intent(this, AppSdkPhoneVerifyActivity.class);
      intent.putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity);
      startActivity(intent);
    } else {
      Intent intent = new Intent(this, AppSdkInstallCourseActivity.class);
      intent.putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity);
      startActivity(intent);
    }
  }

}
