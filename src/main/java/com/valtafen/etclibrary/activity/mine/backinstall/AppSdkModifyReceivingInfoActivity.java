/*
 * Lets a user edit the delivery contact and region for an order and send the change to a server.
 * The screen is seeded from an intent extra holding the current receiving info, whose province,
 * city and district codes and names are copied into fields. A bundled region asset is parsed into
 * three parallel nested lists that feed a three-column picker, and picking a region overwrites
 * those fields. Typing in any of the four inputs re-evaluates whether the submit button is
 * enabled. Submitting goes through a confirmation dialog, checks the phone against a pattern,
 * builds a JSON body and sends it through ApiRequest, whose callbacks either show the error text
 * or close the screen.
 */
package com.valtafen.etclibrary.activity.mine.backinstall;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.ModifyReceivingInfoBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.AppSdkReceivingInfoEntity;
import com.valtafen.etclibrary.entity.RegionInfo;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.TouchUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcWheelView;
import com.valtafen.etclibrary.widgetview.AppSdkOptionPicker;
import com.valtafen.etclibrary.widgetview.PickerBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @修改收货信息
 */

public class AppSdkModifyReceivingInfoActivity extends AppSdkBaseActivity implements TextWatcher, View.OnFocusChangeListener, StringCallback {
  private ModifyReceivingInfoBinding activityAppSdkModifyReceivingInfoBinding;
  private AppSdkReceivingInfoEntity appSdkReceivingInfoEntity;
  /**
   * Rebuilt from scratch each time showAddressPicker runs, so it always reflects the current lists
   * and selection indexes.
   */
  private AppSdkOptionPicker appSdkEtcOptionsPickerView;
  /**
   * The region codes and names start as the incoming entity's values and change only in the
   * picker's confirm callback, so submitting without picking sends the original region back.
   */
  private String provinceCode, cityCode, districtCode, provinceName, cityName, districtName, orderId;
  /**
   * Zero-based indexes into the three region lists, used as the picker's initial selection.
   * loadAreaData points them at the entity's codes and the picker callback at the last choice; a
   * code that is not found leaves the index at its prior value, 0 at first.
   */
  private int options1, options2, options3;
  /**
   * onMessage closes the screen only when this is 1, which submitModification sets before it sends
   * anything.
   */
  private int requestCode;
  /**
   * The three lists are parallel: options2Items.get(i) holds the cities of province i and
   * options3Items.get(i).get(j) the districts of city j in that province, so one index triple must
   * be valid in all three.
   */
  private ArrayList<RegionInfo> options1Items = new ArrayList<>();
  private ArrayList<ArrayList<RegionInfo.CityInfo>> options2Items = new ArrayList<>();
  private ArrayList<ArrayList<ArrayList<RegionInfo.DistrictInfo>>> options3Items = new ArrayList<>();
  /**
   * Set when the address field is tapped before region data exists; loadAreaData opens the picker
   * once it has reloaded and clears the flag.
   */
  private boolean isShowProvinceDialog = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must be inflated before setContentView and before any view is touched in
    // initViews.
    activityAppSdkModifyReceivingInfoBinding = ModifyReceivingInfoBinding.inflate(LayoutInflater.from(this));
    setContentView(activityAppSdkModifyReceivingInfoBinding.getRootLayout());
    initViews();
    setupTitleBar();
  }

  private void initViews() {
    orderId = getIntent().getStringExtra(StringCrypt.decrypt(""));
    // The entity extra is required: the getter calls that follow throw if it is absent.
    appSdkReceivingInfoEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
    this.provinceCode = appSdkReceivingInfoEntity.getProvinceCode();
    this.provinceName = appSdkReceivingInfoEntity.getProvinceName();
    this.cityCode = appSdkReceivingInfoEntity.getCityCode();
    this.cityName = appSdkReceivingInfoEntity.getCityName();
    this.districtCode = appSdkReceivingInfoEntity.getDistrictCode();
    this.districtName = appSdkReceivingInfoEntity.getDistrictName();
    activityAppSdkModifyReceivingInfoBinding.addressInput.setOnClickListener(this);
    activityAppSdkModifyReceivingInfoBinding.nextButton.setOnClickListener(this);//提交
    // Watchers are attached before the setText calls below, so prefilling the fields fires
    // onTextChanged and sets the button's enabled state from the prefilled values.
    activityAppSdkModifyReceivingInfoBinding.nameInput.addTextChangedListener(this);//收货人
    activityAppSdkModifyReceivingInfoBinding.phoneInput.addTextChangedListener(this);//电话号码
    activityAppSdkModifyReceivingInfoBinding.addressInput.addTextChangedListener(this);
    activityAppSdkModifyReceivingInfoBinding.addressDetailInput.addTextChangedListener(this);
    activityAppSdkModifyReceivingInfoBinding.nameInput.setText(appSdkReceivingInfoEntity.getContactName());
    activityAppSdkModifyReceivingInfoBinding.phoneInput.setText(appSdkReceivingInfoEntity.getContactTel());
    // The names are joined with no separator, e.g. "A", "B" and "C" give "ABC", matching the text
    // the picker writes.
    activityAppSdkModifyReceivingInfoBinding.addressInput.setText(appSdkReceivingInfoEntity.getProvinceName() + appSdkReceivingInfoEntity.getCityName() + appSdkReceivingInfoEntity.getDistrictName());
    activityAppSdkModifyReceivingInfoBinding.addressDetailInput.setText(appSdkReceivingInfoEntity.getAddress());
    // Runs after the codes are copied so it can find their indexes in the region lists.
    loadAreaData();
  }

  private void setupTitleBar() {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkModifyReceivingInfoBinding.topBar.getLayoutParams();
    // The top margin equals the status bar height so the title bar sits below it.
    layoutParams.topMargin = BarUtils.getStatusBarHeight();
    activityAppSdkModifyReceivingInfoBinding.topBar.setLayoutParams(layoutParams);
    activityAppSdkModifyReceivingInfoBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    activityAppSdkModifyReceivingInfoBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
    activityAppSdkModifyReceivingInfoBinding.topBar.getLeftButton().setOnClickListener(this);
  }

  @Override
  protected void onViewClick(View v) {
    // Back closes the screen without saving anything.
    if (v.getId() == R.id.leftButton) {
      finish();
    } else if (v.getId() == R.id.etclibrary_btn_next) {
      showConfirmDialog();
    } else if (v.getId() == R.id.et_receiving_info_address) {
      // With no region rows, the data is reloaded and the flag makes loadAreaData open the picker
      // itself afterwards.
      if (options1Items != null && options1Items.size() > 0) {
        showAddressPicker();
      } else {
        isShowProvinceDialog = true;
        loadAreaData();
      }
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // A press is first passed to TouchUtils and then dispatched normally; other actions go to the
    // window and fall back to onTouchEvent when it does not consume them.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      TouchUtils.handleTouchDown(this, event);
      return super.dispatchTouchEvent(event);
    }
    // 必不可少，否则所有的组件都不会有点击事件,如果 getWindow().superDispatchTouchEvent(event)==true
    // 事件分发结束，事件终止,否则执行onTouchEvent()方法，事件消费
    return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
  }

  private void showConfirmDialog() {
    final AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(this);
    appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
    appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt(""));
    appSdkEtcCustomAlertDialogCopy.setNoButton(StringCrypt.decrypt(""), appSdkEtcCustomAlertDialogCopy::dismiss);
    // The dialog is dismissed after submitModification even when that returns early on a bad
    // phone, leaving the phone error tip visible.
    appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
      submitModification();
      appSdkEtcCustomAlertDialogCopy.dismiss();
    });
    appSdkEtcCustomAlertDialogCopy.show();
  }

  private void showAddressPicker() {
    // The chosen indexes are stored so the next picker opens at the same selection.
    appSdkEtcOptionsPickerView = new PickerBuilder(this, (options1, options2, options3, view) -> {
      this.options1 = options1;
      this.options2 = options2;
      this.options3 = options3;
      // The district part can be empty when the city had no districts and only the placeholder row
      // exists.
      String tx = options1Items.get(options1).getLabel() +
          options2Items.get(options1).get(options2).getLabel() +
          options3Items.get(options1).get(options2).get(options3).getName();
      // Codes and names are read with the same index triple, so the stored region always matches
      // the displayed text.
      this.provinceCode = options1Items.get(options1).getCode();
      this.provinceName = options1Items.get(options1).getLabel();
      this.cityCode = options2Items.get(options1).get(options2).getCode();
      this.cityName = options2Items.get(options1).get(options2).getLabel();
      this.districtCode = options3Items.get(options1).get(options2).get(options3).getCode();
      this.districtName = options3Items.get(options1).get(options2).get(options3).getName();
      LogUtils.e(StringCrypt.decrypt("") +
          options1Items.get(options1).getCode() +
          options2Items.get(options1).get(options2).getCode() +
          options3Items.get(options1).get(options2).get(options3).getCode());
      activityAppSdkModifyReceivingInfoBinding.addressInput.setText(tx);
    }).setTitleText(StringCrypt.decrypt(""))
        .setCancelText(StringCrypt.decrypt(""))
        .setSubmitText(StringCrypt.decrypt(""))
        .setRangeWithStep(options1, options2, options3)
        .setBgColor(Color.parseColor(StringCrypt.decrypt("")))
        .setDividerColor(Color.parseColor(StringCrypt.decrypt("")))
        .setCancelColor(Color.parseColor(StringCrypt.decrypt("")))
        .setLabelsVisible(false)
        .setSubmitColor(ContextCompat.getColor(this, R.color.app_sdk_global_color))
        .setDividerType(AppSdkEtcWheelView.DividerType.FILL)
        .setVisibleItemCount(Color.parseColor(StringCrypt.decrypt("")))
        .setTextSizeCenter(-1)
        .setAutoDismiss(true)
        .setTextSizeOutside(-1)
        .setTextColorCenter(ContextCompat.getColor(this, R.color.app_sdk_global_color))
        .setLabels("", "", "")
        .setCancelClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

          }
        })
        .setRangeWithStep(options1, options2, options3)
        .build();
    // The lists must share the nested shape described at the fields, or the picker callback
    // indexes out of range.
    appSdkEtcOptionsPickerView.setOptionItems(options1Items, options2Items, options3Items);
    appSdkEtcOptionsPickerView.show();
  }

  private void submitModification() {
    try {
      // Set before validation, so a rejected phone still leaves it at 1.
      requestCode = 1;
      // A random UUID with a fixed substring removed is passed to ApiRequest together with the
      // second-based timestamp.
      String uuid = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
      // Milliseconds are truncated to seconds, e.g. 1234567 ms gives 1234.
      long timestamps = TimeUtils.getNowMills() / 1000;
      JSONObject jsonObject = new JSONObject();
      String receivingName = activityAppSdkModifyReceivingInfoBinding.nameInput.getText().toString().trim();
      // Spaces are removed, e.g. "138 0000 0000" becomes "13800000000".
      String receivingPhone = activityAppSdkModifyReceivingInfoBinding.phoneInput.getText().toString().trim().replaceAll(" ", "");//收货人电话号码
      activityAppSdkModifyReceivingInfoBinding.addressInput.getText().toString().trim();
      String receivingDetailAddress = activityAppSdkModifyReceivingInfoBinding.addressDetailInput.getText().toString().trim();
      // On a mismatch the tip and error background are shown and no request is sent; onFocusChange
      // restores them when the phone field regains focus.
      if (!RegexUtils.isMatch(StringCrypt.decrypt(""), receivingPhone)) {
        activityAppSdkModifyReceivingInfoBinding.phoneTip.setVisibility(View.VISIBLE);
        activityAppSdkModifyReceivingInfoBinding.phoneInput.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_error_input, null));
        return;
      }
      // The body carries the order id, the region codes and names from the entity or the picker,
      // the detail address, the name and the phone.
      jsonObject.put(StringCrypt.decrypt(""), orderId);
      jsonObject.put(StringCrypt.decrypt(""), provinceCode);
      jsonObject.put(StringCrypt.decrypt(""), provinceName);
      jsonObject.put(StringCrypt.decrypt(""), cityCode);
      jsonObject.put(StringCrypt.decrypt(""), cityName);
      jsonObject.put(StringCrypt.decrypt(""), districtCode);
      jsonObject.put(StringCrypt.decrypt(""), districtName);
      jsonObject.put(StringCrypt.decrypt(""), receivingDetailAddress);
      jsonObject.put(StringCrypt.decrypt(""), receivingName);
      jsonObject.put(StringCrypt.decrypt(""), receivingPhone);
      String keyAndSecret = EtcConstants.currentKey + StringCrypt.decrypt("");
      ApiRequest apiRequest = new ApiRequest(jsonObject, keyAndSecret, this, uuid, timestamps);
      // This activity receives the outcome through the StringCallback methods below.
      apiRequest.setInterfaceCode(this);
      apiRequest.executeJson();
    } catch (JSONException e) {
      LogUtils.e(e.getLocalizedMessage());
    }
  }

  @Override
  public void onRequestFailed(int code, String msg) {
    // The screen stays open so the user can retry.
    MessageHelper.getInstance().showMessage(msg, this);
  }

  @Override
  public void onMessage(String message) {
    // A success message closes the screen after a submission.
    if (requestCode == 1) {
      finish();
    }
  }

  private void loadAreaData() {
    // Clearing first keeps a repeated load from appending duplicate regions.
    options1Items.clear();
    options2Items.clear();
    options3Items.clear();
    try {
      // If reading fails the returned text is empty, JSONArray throws, and the catch below leaves
      // the lists empty, so a later address tap loads again.
      String jsonString = readAssetFile(this, StringCrypt.decrypt(""));
      JSONArray jsonArray = new JSONArray(jsonString);
      for (int i = 0; i < jsonArray.length(); i++) {
        String item = jsonArray.optString(i);
        // Each element is taken back out as a string and parsed by Gson into a RegionInfo.
        RegionInfo regionResponse = GsonUtils.fromJson(item, RegionInfo.class);
        options1Items.add(regionResponse);
      }
      ArrayList<RegionInfo> result = options1Items;
      // An empty asset only shows a message; the province, city and district lists stay empty.
      if (result.size() == 0) {
        MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
      } else {
        options1Items = result;
        for (int i = 0; i < result.size(); i++) {//遍历省份
          // The entity's province code selects the initial province index; if codes repeat, the
          // last match wins.
          if (!TextUtils.isEmpty(provinceCode) && provinceCode.equals(result.get(i).getCode())) {
            options1 = i;
          }
          ArrayList<RegionInfo.CityInfo> cityList = new ArrayList();//该省的城市列表
          ArrayList<ArrayList<RegionInfo.DistrictInfo>> districtList = new ArrayList();//该省的所有地区列表
          for (int j = 0; j < result.get(i).getSubRegions().size(); j++) {//遍历该省份的所有城市
            // The city code is compared inside every province, so options2 ends up as the matching
            // city's position within whichever province contains it.
            if (!TextUtils.isEmpty(cityCode) && cityCode.equals(result.get(i).getSubRegions().get(j).getCode())) {
              options2 = j;
            }
            cityList.add(result.get(i).getSubRegions().get(j));//添加城市
            ArrayList<RegionInfo.DistrictInfo> cityAreaList = new ArrayList<>();//该城市的所有地区列表
            //如果无地区数据,建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
            if (result.get(i).getSubRegions().get(j).getSubRegions() == null || result.get(i).getSubRegions().get(j).getSubRegions().size() == 0) {
              RegionInfo.DistrictInfo districtInfo = new RegionInfo.DistrictInfo();
              districtInfo.setName("");
              districtInfo.setCode("");
              cityAreaList.add(districtInfo);
            } else {
              for (int z = 0; z < result.get(i).getSubRegions().get(j).getSubRegions().size(); z++) {
                if (!TextUtils.isEmpty(districtCode) && districtCode.equals(result.get(i).getSubRegions().get(j).getSubRegions().get(z).getCode())) {
                  options3 = z;
                }
              }
              cityAreaList.addAll(result.get(i).getSubRegions().get(j).getSubRegions());
            }
            districtList.add(cityAreaList);//添加该城市所有地区数据
          }
          options2Items.add(cityList);
          options3Items.add(districtList);
        }
      }
      // Opens the picker that a tap requested before the data was ready.
      if (isShowProvinceDialog) {
        isShowProvinceDialog = false;
        showAddressPicker();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Lines are joined without newlines, which is harmless for JSON; on an IOException whatever was
   * read so far is returned.
   */
  private String readAssetFile(Context context, String fileName) {
    StringBuilder builder = new StringBuilder();
    try {
      AssetManager manager = context.getAssets();
      BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open(fileName)));
      String line;
      while ((line = reader.readLine()) != null) {
        builder.append(line);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return builder.toString();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Runs on every change in any of the four watched fields.
    updateSubmitButton();
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  /**
   * 更新提交按钮状态
   */
  private void updateSubmitButton() {
    String name = activityAppSdkModifyReceivingInfoBinding.nameInput.getText().toString().trim();
    String phone = activityAppSdkModifyReceivingInfoBinding.phoneInput.getText().toString().trim().replaceAll(" ", "");//收货人电话号码
    String address = activityAppSdkModifyReceivingInfoBinding.addressInput.getText().toString().trim();
    String detailAddress = activityAppSdkModifyReceivingInfoBinding.addressDetailInput.getText().toString().trim();
    // The button is enabled only when all four fields are non-blank after trimming; the phone
    // format is checked later, on submit.
    boolean enable = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(detailAddress);
    activityAppSdkModifyReceivingInfoBinding.nextButton.setEnabled(enable);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    int id = v.getId();
    // Gaining focus on the phone field hides the format tip and restores the default background.
    if (hasFocus && id == R.id.et_receiving_info_phone) {//点击修改提示出现
      activityAppSdkModifyReceivingInfoBinding.phoneTip.setVisibility(View.GONE);
      activityAppSdkModifyReceivingInfoBinding.phoneInput.setBackground(getResources().getDrawable(R.drawable.corner_vehicle_default_input, null));
    }
  }

}
