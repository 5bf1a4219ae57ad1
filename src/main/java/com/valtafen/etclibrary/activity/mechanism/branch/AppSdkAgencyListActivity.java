/*
 * Shows the branch institutions of the mechanism passed in the launching intent, and lets the user
 * fetch an install code for a row. onCreate reads the mechanism entity and builds the title bar
 * and recycler view. Each onResume calls loadBranches(1), and onMessage parses the reply into the
 * list that backs the adapter. Tapping a row records its position and calls loadBranchDetail, and
 * onMessage writes that reply into the row. Both requests report to the same onMessage, so the
 * requestCode field, set just before each request, tells it which reply it is handling.
 */
package com.valtafen.etclibrary.activity.mechanism.branch;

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
import com.valtafen.etclibrary.activity.adapter.AgencyListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.mechanism.register.AppSdkManagerAddBranchRegisterActivity;
import com.valtafen.etclibrary.binding.AgencyListBinding;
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

public class AppSdkAgencyListActivity extends AppSdkBaseActivity
		implements ItemClickListener, StringCallback {
	/**
	 * View binding inflated in onCreate. Every view access goes through it, so it must be set
	 * before initTitleBar and setupRecyclerView run.
	 */
	private AgencyListBinding activityAppSdkAgencyListBinding;
	/**
	 * 待显示数据集合
	 */
	private ArrayList<AppSdkMechaniseBranchEntity> appSdkMechaniseBranchEntities;
	/**
	 * 适配器
	 */
	private AgencyListAdapter recyclerViewAgencyListAdapter;
	/**
	 * 机构信息实体类
	 */
	private AppSdkMechanismEntity appSdkMechanismEntity;
	/**
	 * Row index of the last tapped item, kept so the install code reply can be written back to
	 * that row.
	 */
	private int positionRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityAppSdkAgencyListBinding = AgencyListBinding.inflate(LayoutInflater.from(this));
		setContentView(activityAppSdkAgencyListBinding.getRootView());
		Intent intent = getIntent();
		// loadBranches and the search screen both need this mechanism entity. Later calls
		// dereference it without a null check, so the launching intent must supply it under this
		// key.
		appSdkMechanismEntity = intent.getParcelableExtra(StringCrypt.decrypt(""));
		initTitleBar();
		setupRecyclerView();
	}

	/**
	 * 初始化控件
	 */
	private void initTitleBar() {
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activityAppSdkAgencyListBinding.topBar.getLayoutParams();
		// Sets the top bar's top margin to the status bar height so the bar sits below the status
		// bar. This replaces any margin given in the layout.
		linearParams.topMargin = BarUtils.getStatusBarHeight();
		activityAppSdkAgencyListBinding.topBar.setLayoutParams(linearParams);

		activityAppSdkAgencyListBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
		activityAppSdkAgencyListBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
		// Both bar buttons route to onViewClick through this activity, which tells them apart by
		// view id.
		activityAppSdkAgencyListBinding.topBar.getLeftButton().setOnClickListener(this);
		activityAppSdkAgencyListBinding.topBar.getRightButton().setImageResource(R.drawable.svw_agency_list_add);
		activityAppSdkAgencyListBinding.topBar.getRightButton().setOnClickListener(this);
	}

	/**
	 * 设置适配器
	 */
	private void setupRecyclerView() {
		activityAppSdkAgencyListBinding.searchLayout.setOnClickListener(this);
		appSdkMechaniseBranchEntities = new ArrayList<>();
		// The adapter is built on the same list object that onMessage later clears and refills.
		recyclerViewAgencyListAdapter = new AgencyListAdapter(appSdkMechaniseBranchEntities, this);
		activityAppSdkAgencyListBinding.recyclerView.setAdapter(recyclerViewAgencyListAdapter);
	}

	/**
	 * Holds 1 for the branch list and 2 for the install code lookup. onMessage checks it when a
	 * reply arrives, so each reply is read according to the request started most recently.
	 */
	private int requestCode;
	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate fetches the first page again each time the screen
		// returns to the front, for example after the search or register screen closes.
		loadBranches(1);
	}

	/**
	 * 调用我分支机构查询系统接口
	 *
	 * @param pageNo 页码
	 */
	private void loadBranches(int pageNo) {
		requestCode = 1;
		// A random UUID with every occurrence of a decrypted token removed serves as this call's
		// transaction id.
		String authTransId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
		// Dividing milliseconds by 1000 gives whole seconds, e.g. 12345678 ms becomes 12345.
		long requestTimestamp = TimeUtils.getNowMills() / 1000;
		HashMap<String, Object> map = new HashMap<>();
		map.put(StringCrypt.decrypt(""), appSdkMechanismEntity.getMechanismId());
		map.put(StringCrypt.decrypt(""), pageNo);
		// This slot carries an empty string, where the search screen puts the user's search text.
		map.put(StringCrypt.decrypt(""), "");
		map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
		map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
		map.put(StringCrypt.decrypt(""), appSdkMechanismEntity.getMechanismNo());
        JSONObject json = new JSONObject(map);
		// The target is EtcConstants.currentKey with a decrypted suffix appended. This activity is
		// passed as the callback, so results come back through onMessage or onRequestFailed.
		ApiRequest apiRequest = new ApiRequest(json, EtcConstants.currentKey + StringCrypt.decrypt(""), this, authTransId, requestTimestamp);
		apiRequest.setInterfaceCode(this);
		apiRequest.executeJson();
	}

	/**
	 * 调用机构安装码查询
	 * @param branchInstitutionNo 机构网点编号
	 */
	private void loadBranchDetail(String branchInstitutionNo) {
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
		if (view.getId() == R.id.leftButton) {
			finish();
		} else if (view.getId() == R.id.etclibrary_lnlyt_agency_search){
			// Passes the same mechanism entity to the search screen, which reads it under a
			// decrypted key of its own.
			startActivity(new Intent(this, AppSdkAgencySearchActivity.class).putExtra(StringCrypt.decrypt(""), appSdkMechanismEntity));
		} else if (view.getId() == R.id.rightButton){
			// The register screen receives a boolean extra set to true. No result is awaited; the
			// list reloads through onResume when the user comes back.
			startActivity(new Intent(this, AppSdkManagerAddBranchRegisterActivity.class)
					.putExtra(StringCrypt.decrypt(""), true)
			);
		}
	}

	@Override
	public void onRequestFailed(int code, String message) {
		// The failure code is ignored; only the message is shown.
		MessageHelper.getInstance().showMessage(message, this);
	}

	@Override
	public void onMessage(String result) {
		// 分支机构列表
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
				// An empty array swaps the list for the no-data view. A non-empty one shows the
				// list and hands the refilled collection to the adapter.
				if (appSdkMechaniseBranchEntities.size() == 0){
					activityAppSdkAgencyListBinding.noDataLayout.setVisibility(View.VISIBLE);
					activityAppSdkAgencyListBinding.recyclerView.setVisibility(View.GONE);
				} else {
					activityAppSdkAgencyListBinding.noDataLayout.setVisibility(View.GONE);
					activityAppSdkAgencyListBinding.recyclerView.setVisibility(View.VISIBLE);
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
		// The branch number is taken from the adapter's list at the tapped position.
		loadBranchDetail(recyclerViewAgencyListAdapter.getAppSdkMechaniseBranchEntities().get(position).getBranchInstitutionNo());
	}

	@Override
	public void onItemBind(Object obj) {}
}
