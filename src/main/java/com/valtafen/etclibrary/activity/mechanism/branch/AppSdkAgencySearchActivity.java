/*
 * Lets the user search the branches of the mechanism passed in the launching intent, and fetch an
 * install code for a result row. On start the search field takes focus and the soft keyboard
 * opens. A search runs only from the search label, the keyboard's search or enter action, or the
 * clear button, and never on each keystroke. Each search calls searchBranches with page 1, and
 * onMessage parses the reply into the list shared with the adapter. As on the list screen,
 * requestCode and positionRefresh tie each reply in onMessage to the request and row that caused
 * it.
 */
package com.valtafen.etclibrary.activity.mechanism.branch;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.AgencyListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.AgencySearchBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppSdkAgencySearchActivity extends AppSdkBaseActivity
		implements TextWatcher, TextView.OnEditorActionListener, ItemClickListener, StringCallback {

	/**
	 * View binding inflated in onCreate. initViews and all handlers reach the views through it.
	 */
	private AgencySearchBinding activityAppSdkAgencySearchBinding;
	/**
	 * 待显示数据集合
	 */
	private ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities;
	/**
	 * 适配器
	 */
	private AgencyListAdapter recyclerViewAgencyListAdapter;

	/** 机构信息实体类 */
	private AppSdkMechanismEntity appSdkMechanismEntity;
	/**
	 * Row index of the last tapped result, used to place the install code reply.
	 */
	private int positionRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityAppSdkAgencySearchBinding = AgencySearchBinding.inflate(LayoutInflater.from(this));
		setContentView(activityAppSdkAgencySearchBinding.getRootView());
		// 设置EditText控件自动获取焦点
		activityAppSdkAgencySearchBinding.searchInput.setFocusable(true);
		activityAppSdkAgencySearchBinding.searchInput.requestFocus();
		// 打开软键盘
		KeyboardUtils.showSoftInput();
		// searchBranches dereferences this entity on every search without a null check, so the
		// intent must carry it under this key.
		appSdkMechanismEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
		initViews();
	}


	/**
	 * 初始化控件
	 */
	private void initViews() {
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activityAppSdkAgencySearchBinding.searchTopLayout.getLayoutParams();
		int statusBarHeight = BarUtils.getStatusBarHeight();
		// Adds the status bar height to the margin from the layout rather than replacing it, e.g.
		// 16 px plus a 24 px bar gives 40 px.
		linearParams.topMargin = linearParams.topMargin + statusBarHeight;
		// 绑定监听
		activityAppSdkAgencySearchBinding.searchInput.addTextChangedListener(this);
		activityAppSdkAgencySearchBinding.searchInput.setOnEditorActionListener(this);
		activityAppSdkAgencySearchBinding.backImage.setOnClickListener(this);
		activityAppSdkAgencySearchBinding.clearImage.setOnClickListener(this);
		// Back, clear and search label all route to onViewClick, which tells them apart by view
		// id.
		activityAppSdkAgencySearchBinding.searchLabel.setOnClickListener(this);
		// 初始化数据
		appSdkMechaniseBranchEntities = new ArrayList<>();
		// The adapter is built on the same list object that onMessage clears and refills.
		recyclerViewAgencyListAdapter = new AgencyListAdapter(appSdkMechaniseBranchEntities, this);
		activityAppSdkAgencySearchBinding.resultList.setAdapter(recyclerViewAgencyListAdapter);
	}

	/**
	 * Holds 1 for a search and 2 for the install code lookup. onMessage reads it when a reply
	 * arrives, so a reply is handled according to the request started most recently.
	 */
	private int requestCode;
	/**
	 * 调用我分支机构查询系统接口
	 *
	 * @param content 搜索内容
	 * @param pageNo  页码
	 */
	private void searchBranches(String content, int pageNo) {
		requestCode = 1;
		// A random UUID with every occurrence of a decrypted token removed serves as the
		// transaction id.
		String tranSrcJnlNo = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
		// Whole seconds since the epoch, e.g. 12345678 ms becomes 12345.
		long reqTm = TimeUtils.getNowMills() / 1000;
		HashMap<String, Object> map = new HashMap<>();
		map.put(StringCrypt.decrypt(""), appSdkMechanismEntity.getMechanismId());
		map.put(StringCrypt.decrypt(""), pageNo);
		// The text is sent as typed, with no trimming; an empty value is sent too.
		map.put(StringCrypt.decrypt(""), content);
		map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
		map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
		map.put(StringCrypt.decrypt(""), appSdkMechanismEntity.getMechanismNo());
        JSONObject json = new JSONObject(map);
		// The target is EtcConstants.currentKey plus a decrypted suffix. This activity receives
		// the reply through onMessage or onRequestFailed.
		ApiRequest apiRequest = new ApiRequest(json, EtcConstants.currentKey + StringCrypt.decrypt(""), this, tranSrcJnlNo, reqTm);
		apiRequest.setInterfaceCode(this);
		// Only the search turns this flag off; the install code lookup keeps ApiRequest's default.
		apiRequest.setShowDialog(false);
		apiRequest.executeJson();
	}

	/**
	 * 调用机构安装码查询
	 * @param branchInstitutionNo 机构网点编号
	 */
	private void loadBranchDetail(String branchInstitutionNo) {
		// Set before sending so onMessage treats the reply as an install code rather than a result
		// list.
		requestCode = 2;
		String authTransId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
		long requestTimestamp = TimeUtils.getNowMills() / 1000;
		HashMap<String, String> map = new HashMap<>();
		map.put(StringCrypt.decrypt(""), branchInstitutionNo);
		JSONObject json = new JSONObject(map);
		ApiRequest apiRequest = new ApiRequest(json, EtcConstants.currentKey + StringCrypt.decrypt(""), this, authTransId, requestTimestamp);
		apiRequest.setInterfaceCode(this);
		apiRequest.executeJson();
	}

	@Override
	public void onViewClick(View view) {
		if (view.getId() == R.id.etclibrary_img_back) {
			// Hides the keyboard before the screen closes.
			KeyboardUtils.hideSoftInput(this);
			finish();
		} else if (view.getId() == R.id.etclibrary_img_agency_search_delete){
			// Emptying the field fires onTextChanged, which hides the clear controls and the
			// no-data view. An unfiltered search for page 1 then runs and the keyboard reopens for
			// new input.
			activityAppSdkAgencySearchBinding.searchInput.setText("");
			searchBranches("", 1);
			KeyboardUtils.showSoftInput();
		} else if (view.getId() == R.id.etclibrary_tv_agency_search){
			// Searches with the current field text, then hides the keyboard so the results are
			// visible.
			searchBranches(activityAppSdkAgencySearchBinding.searchInput.getText().toString(), 1);
			KeyboardUtils.hideSoftInput(this);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// IME_ACTION_SEARCH comes from the keyboard's search key and IME_NULL from an enter key.
		// Both run the search and return true to consume the event; other actions return false and
		// get default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_NULL) {
			searchBranches(activityAppSdkAgencySearchBinding.searchInput.getText().toString(), 1);
			KeyboardUtils.hideSoftInput(this);
			return true;
		}
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field itself rather than s. Empty text hides the clear icon, divider, search
		// label and no-data view, but leaves the result list as it is. Non-empty text shows the
		// three controls and does not touch the no-data view.
		if (activityAppSdkAgencySearchBinding.searchInput.getText().toString().equals("")){
			activityAppSdkAgencySearchBinding.clearImage.setVisibility(View.GONE);
			activityAppSdkAgencySearchBinding.dividerView.setVisibility(View.GONE);
			activityAppSdkAgencySearchBinding.searchLabel.setVisibility(View.GONE);
			activityAppSdkAgencySearchBinding.noDataLayout.setVisibility(View.GONE);
		} else {
			activityAppSdkAgencySearchBinding.clearImage.setVisibility(View.VISIBLE);
			activityAppSdkAgencySearchBinding.dividerView.setVisibility(View.VISIBLE);
			activityAppSdkAgencySearchBinding.searchLabel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void onRequestFailed(int code, String message) {
		// The failure code is ignored; only the message is shown.
		MessageHelper.getInstance().showMessage(message, this);
	}

	@Override
	public void onMessage(String result) {
		if (requestCode == 1) {
			// The list is cleared before parsing, so a reply that fails to parse leaves it empty
			// while the views keep their previous visibility.
			appSdkMechaniseBranchEntities.clear();
			try {
				JSONArray array = new JSONArray(result);
				for (int i = 0; i < array.length(); i ++) {
					// Each array element is read as a string with optString and mapped to an
					// entity by Gson.
					appSdkMechaniseBranchEntities.add(GsonUtils.fromJson(array.optString(i), AppSdkMechaniseBranchEntity.class));
				}
				// No matches shows the no-data view in place of the results. Otherwise the results
				// are shown and the refilled collection goes to the adapter.
				if (appSdkMechaniseBranchEntities.size() == 0){
					activityAppSdkAgencySearchBinding.noDataLayout.setVisibility(View.VISIBLE);
					activityAppSdkAgencySearchBinding.resultList.setVisibility(View.GONE);
				} else {
					activityAppSdkAgencySearchBinding.noDataLayout.setVisibility(View.GONE);
					activityAppSdkAgencySearchBinding.resultList.setVisibility(View.VISIBLE);
					recyclerViewAgencyListAdapter.setAppSdkMechaniseBranchEntities(appSdkMechaniseBranchEntities);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// 机构安装码查询
		if (requestCode == 2) {
			// Stores the whole reply string as the install code of the row recorded in
			// onItemClick, then redraws only that row.
			appSdkMechaniseBranchEntities.get(positionRefresh).setInstallCode(result);
			recyclerViewAgencyListAdapter.refreshItem(positionRefresh);
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		positionRefresh = position;
		// The branch number comes from the adapter's list at the tapped position.
		loadBranchDetail(recyclerViewAgencyListAdapter.getAppSdkMechaniseBranchEntities().get(position).getBranchInstitutionNo());
	}

	@Override
	public void onItemBind(Object obj) {
	}
}
