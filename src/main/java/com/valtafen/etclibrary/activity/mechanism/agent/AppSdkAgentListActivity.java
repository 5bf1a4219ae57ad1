/*
 * Lists the agents of one institution. onCreate reads the institution number from the Intent, sets
 * up the title bar and adapter, and requests page 1. The activity is its own StringCallback:
 * onMessage parses a JSON array into entities and rebuilds them with a sort letter taken from the
 * pinyin initial of each name. It then sorts them with itself as the Comparator and hands the
 * result to the adapter. A failed request only shows its message. Tapping the search row opens
 * AppSdkAgentSearchActivity with the same institution number.
 */
package com.valtafen.etclibrary.activity.mechanism.agent;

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
import com.valtafen.etclibrary.activity.adapter.AgentListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.AgentListBinding;
import com.valtafen.etclibrary.entity.AppSdkAgentUserEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询代办人信息【机构】
 */

public class AppSdkAgentListActivity extends AppSdkBaseActivity implements StringCallback, Comparator {
    private AgentListBinding activityAppSdkAgentListBinding;
    private AgentListAdapter recyclerViewAgentListAdapter;
    /**
     * Taken from the Intent in onCreate. It is sent with every request and forwarded to the search
     * screen.
     */
    private String institutionNo;
    private int pageIndex = 1;
    /**
     * Starts empty and is given to the adapter when the adapter is built. onMessage later
     * reassigns it to a rebuilt list and passes that list to the adapter again.
     */
    private ArrayList<AppSdkAgentUserEntity> appSdkAgentUserEntities = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkAgentListBinding = AgentListBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkAgentListBinding.getRootView());
        institutionNo = getIntent().getStringExtra(StringCrypt.decrypt(""));
        initTitleBar();
        setupListView();
    }

    private void initTitleBar() {
        //根据状态栏高度，动态设置顶部距离
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkAgentListBinding.etclibraryTopbar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkAgentListBinding.etclibraryTopbar.setLayoutParams(layoutParams);
        activityAppSdkAgentListBinding.etclibraryTopbar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkAgentListBinding.etclibraryTopbar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back arrow uses this activity as its listener, and onViewClick finishes the activity
        // on a leftButton click.
        activityAppSdkAgentListBinding.etclibraryTopbar.getLeftButton().setOnClickListener(this);
    }

    private void setupListView() {
        activityAppSdkAgentListBinding.lnlytAgentSearch.setOnClickListener(this);
        recyclerViewAgentListAdapter = new AgentListAdapter(appSdkAgentUserEntities);
        activityAppSdkAgentListBinding.etclibraryRecyclerview.setAdapter(recyclerViewAgentListAdapter);
        // The first load always asks for page 1.
        requestAgentList(1);
    }

    private void requestAgentList(int pageIndex) {
        // Each request gets a fresh random UUID with a decrypted substring removed, used as its
        // serial number.
        String serviceSerialNumber = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Converts milliseconds to whole seconds. For example, 12,345 ms becomes 12 because of
        // integer division.
        long currentTimeMillis = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), institutionNo);
        // The keyword slot is sent empty, so the whole list is requested. The search screen puts
        // the typed key here.
        params.put(StringCrypt.decrypt(""), "");
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), pageIndex);
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getRequestParam());
        // The second argument joins EtcConstants.currentKey with a decrypted suffix. This activity
        // is passed as the StringCallback whose onMessage and onRequestFailed handle the response.
        ApiRequest appSdkRequest = new ApiRequest(new JSONObject(params),
                EtcConstants.currentKey + StringCrypt.decrypt(""),
                this,
                serviceSerialNumber,
                currentTimeMillis);
        appSdkRequest.setInterfaceCode(this);
        appSdkRequest.executeJson();
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_lnlyt_agent_search) {
            // Passes the institution number on so the search queries the same institution.
            startActivity(new Intent(this, AppSdkAgentSearchActivity.class).putExtra(StringCrypt.decrypt(""), institutionNo));
        }
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        // On failure the current list and views stay as they are, and only the message is shown.
        MessageHelper.getInstance().showMessage(errorMessage, this);
    }

    @Override
    public void onMessage(String result) {
        // 操作申请成功
        appSdkAgentUserEntities.clear();
        // The list was cleared just before parsing, so each response replaces earlier results
        // rather than adding to them.
        try {
            // 返回数据为JSON Array
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString(i) gives each element as text, which Gson then maps to an
                // AppSdkAgentUserEntity.
                appSdkAgentUserEntities.add(GsonUtils.fromJson(jsonArray.optString(i), AppSdkAgentUserEntity.class));
            }
            // 未查询到数据
            if (appSdkAgentUserEntities.size() == 0) {
                // An empty array shows the no-data view and hides the list.
                activityAppSdkAgentListBinding.lLHaveNoData.setVisibility(View.VISIBLE);
                activityAppSdkAgentListBinding.etclibraryRecyclerview.setVisibility(View.GONE);
            } else {
                // 查询到数据
                activityAppSdkAgentListBinding.lLHaveNoData.setVisibility(View.GONE);
                // With data, the list becomes visible before its entries are rebuilt, sorted and
                // handed to the adapter.
                activityAppSdkAgentListBinding.etclibraryRecyclerview.setVisibility(View.VISIBLE);
                // 填充索引
                appSdkAgentUserEntities = copyAgentsWithInitials();
                // 根据a-z进行排序
                Collections.sort(appSdkAgentUserEntities, this);
                // 刷新View
                recyclerViewAgentListAdapter.setAppSdkAgentUserEntities(appSdkAgentUserEntities);
            }
        } catch (JSONException e) {
            // 未查询到数据，没有JSON数组
            activityAppSdkAgentListBinding.lLHaveNoData.setVisibility(View.VISIBLE);
            // A response that is not a JSON array throws JSONException and ends in the same
            // no-data state as an empty array.
            activityAppSdkAgentListBinding.etclibraryRecyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Builds new entities that copy only phone, idcard, userName and userNo from the parsed ones,
     * then add a sort letter. The letter is the first character of the name's pinyin, uppercased;
     * a pinyin starting with "w" gives "W". It is stored only when it matches a decrypted pattern.
     * substring(0, 1) needs toPinyin to return at least one character.
     */
    private ArrayList<AppSdkAgentUserEntity> copyAgentsWithInitials() {
        ArrayList<AppSdkAgentUserEntity> appSdkAgentUserInitialEntities = new ArrayList<>();
        for (int i = 0; i < appSdkAgentUserEntities.size(); i++) {
            AppSdkAgentUserEntity appSdkAgentUserInitialEntity = new AppSdkAgentUserEntity();
            appSdkAgentUserInitialEntity.setPhone(appSdkAgentUserEntities.get(i).getPhone());
            appSdkAgentUserInitialEntity.setIdcard(appSdkAgentUserEntities.get(i).getIdcard());
            appSdkAgentUserInitialEntity.setUserName(appSdkAgentUserEntities.get(i).getUserName());
            appSdkAgentUserInitialEntity.setUserNo(appSdkAgentUserEntities.get(i).getUserNo());
            String pinyin = PinyinHelper.toPinyin(appSdkAgentUserEntities.get(i).getUserName()).substring(0, 1).toUpperCase();
            if (pinyin.matches(StringCrypt.decrypt(""))) {
                appSdkAgentUserInitialEntity.setSortLetters(pinyin.toUpperCase());
            }
            appSdkAgentUserInitialEntities.add(appSdkAgentUserInitialEntity);
        }
        return appSdkAgentUserInitialEntities;
    }

    /**
     * Returns -1 when either side's letter equals one decrypted constant, and 1 when either equals
     * a second one. Otherwise it compares the letters as strings, so "B" against "D" gives -2 and
     * B sorts first.
     */
    public int compareAgents(AppSdkAgentUserEntity v1, AppSdkAgentUserEntity v2) {
        /*
        根据a-z进行排序源数据
         */
        if (v1.getSortLetters().equals(StringCrypt.decrypt("")) || v2.getSortLetters().equals(StringCrypt.decrypt(""))) {
            return -1;
        } else if (v1.getSortLetters().equals(StringCrypt.decrypt("")) || v2.getSortLetters().equals(StringCrypt.decrypt(""))) {
            return 1;
        } else {
            return v1.getSortLetters().compareTo(v2.getSortLetters());
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Bridges the raw Comparator that Collections.sort calls to the typed comparison. The
        // casts require every element to be an AppSdkAgentUserEntity.
        return compareAgents((AppSdkAgentUserEntity) o1, (AppSdkAgentUserEntity) o2);
    }
}
