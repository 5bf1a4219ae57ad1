/*
 * Searches an institution's agents by keyword. onCreate focuses the search field, opens the
 * keyboard and reads the institution number. A TextWatcher shows or hides the delete, hint and
 * search controls as the text changes. The search button checks the key against a decrypted
 * pattern before calling requestAgentSearch, while the keyboard's search action sends the text
 * without that check. Responses go through the same parse, pinyin-letter, sort and adapter steps
 * as the agent list page, and failures only show a message.
 */
package com.valtafen.etclibrary.activity.mechanism.agent;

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
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.AgentListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.AgentSearchBinding;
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
 * 根据关键字搜索查询代办人信息【机构】
 */
public class AppSdkAgentSearchActivity extends AppSdkBaseActivity implements TextWatcher, TextView.OnEditorActionListener, StringCallback, Comparator {
    private AgentSearchBinding activityAppSdkAgentSearchBinding;
    private AgentListAdapter recyclerViewAgentListAdapter;
    private String institutionNo;
    /**
     * Initialized here; requestAgentSearch takes its page number as a parameter instead.
     */
    private int pageIndex = 1;
    /**
     * Given to the adapter in initViews. onMessage later reassigns it to the rebuilt, sorted list
     * and passes that list to the adapter.
     */
    private ArrayList<AppSdkAgentUserEntity> appSdkAgentUserEntities = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkAgentSearchBinding = AgentSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkAgentSearchBinding.getRootView());
        // Focus is requested before showSoftInput so the keyboard opens for the search field.
        activityAppSdkAgentSearchBinding.searchEditText.setFocusable(true);
        activityAppSdkAgentSearchBinding.searchEditText.requestFocus();
        KeyboardUtils.showSoftInput();
        // The institution number is sent with every search request.
        institutionNo = getIntent().getStringExtra(StringCrypt.decrypt(""));
        initViews();
    }

    private void initViews() {
        //根据状态栏高度，动态设置顶部距离
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkAgentSearchBinding.topBar.getLayoutParams();
        // Adds the status bar height to the existing margin, where the list page sets the margin
        // outright.
        layoutParams.topMargin += BarUtils.getStatusBarHeight();
        // This activity serves as the TextWatcher, the editor-action listener and the click
        // listener for the three buttons.
        activityAppSdkAgentSearchBinding.searchEditText.addTextChangedListener(this);
        activityAppSdkAgentSearchBinding.searchEditText.setOnEditorActionListener(this);
        activityAppSdkAgentSearchBinding.backButton.setOnClickListener(this);
        activityAppSdkAgentSearchBinding.deleteButton.setOnClickListener(this);
        activityAppSdkAgentSearchBinding.searchTextButton.setOnClickListener(this);
        // Nothing is requested at start, so the list stays empty until the user searches.
        recyclerViewAgentListAdapter = new AgentListAdapter(appSdkAgentUserEntities);
        activityAppSdkAgentSearchBinding.recyclerView.setAdapter(recyclerViewAgentListAdapter);
    }

    /**
     * Sends the same fields as the list page, but with the typed key in the keyword slot and the
     * given page number.
     */
    private void requestAgentSearch(String key, int pageIndex) {
        String serviceSerialNumber = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long currentTimeMillis = TimeUtils.getNowMills() / 1000;
        Map<String, Object> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), institutionNo);
        params.put(StringCrypt.decrypt(""), key);
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), pageIndex);
        params.put(StringCrypt.decrypt(""), EtcSdkSettings.getRequestParam());
        ApiRequest appSdkRequest = new ApiRequest(new JSONObject(params),
                EtcConstants.currentKey + StringCrypt.decrypt(""),
                this,
                serviceSerialNumber,
                currentTimeMillis);
        appSdkRequest.setInterfaceCode(this);
        // Turns off ApiRequest's dialog for searches.
        appSdkRequest.setShowDialog(false);
        appSdkRequest.executeJson();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //根据输入内容切换删除按钮、提示与搜索按钮的显示
        if (activityAppSdkAgentSearchBinding.searchEditText.getText().toString().equals("")) {
            activityAppSdkAgentSearchBinding.deleteButton.setVisibility(View.GONE);
            activityAppSdkAgentSearchBinding.searchHintText.setVisibility(View.GONE);
            activityAppSdkAgentSearchBinding.searchTextButton.setVisibility(View.GONE);
            activityAppSdkAgentSearchBinding.noResultLayout.setVisibility(View.GONE);
            return;
        } else {
            activityAppSdkAgentSearchBinding.deleteButton.setVisibility(View.VISIBLE);
            activityAppSdkAgentSearchBinding.searchHintText.setVisibility(View.VISIBLE);
            activityAppSdkAgentSearchBinding.searchTextButton.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * Required by TextWatcher. All the work happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Also required by TextWatcher and left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onViewClick(View view) {
        //返回
        if (view.getId() == R.id.etclibrary_img_back) {
            // The keyboard is hidden before the activity closes.
            KeyboardUtils.hideSoftInput(this);
            finish();
        } else if (view.getId() == R.id.etclibrary_img_agent_search_delete) {
            // Delete empties the list and pushes the empty list to the adapter. Clearing the text
            // then runs onTextChanged, which hides the controls, and the keyboard is reopened.
            appSdkAgentUserEntities.clear();
            recyclerViewAgentListAdapter.setAppSdkAgentUserEntities(appSdkAgentUserEntities);
            activityAppSdkAgentSearchBinding.searchEditText.setText("");
            KeyboardUtils.showSoftInput();
        } else if (view.getId() == R.id.etclibrary_tv_agent_search) {
            //搜索文字，点击后搜索
            String key = activityAppSdkAgentSearchBinding.searchEditText.getText().toString();
            // A key that fails the decrypted pattern only shows a decrypted message, and no
            // request is sent.
            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), key)) {
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                return;
            }
            // A search always starts from page 1, and the keyboard is hidden after the request is
            // sent.
            requestAgentSearch(key, 1);
            KeyboardUtils.hideSoftInput(this);
        }
    }

    @Override
    public void onRequestFailed(int errorCode, String errorMessage) {
        // The last results stay on screen, and only the error message is shown.
        MessageHelper.getInstance().showMessage(errorMessage, this);
    }

    @Override
    public void onMessage(String result) {
        // 操作申请成功
        appSdkAgentUserEntities.clear();
        // The list was cleared just above, so a new response never mixes with the previous
        // search's rows.
        try {
            // 返回数据为JSON Array
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is read as text with optString and mapped to an entity by
                // Gson.
                appSdkAgentUserEntities.add(GsonUtils.fromJson(jsonArray.optString(i), AppSdkAgentUserEntity.class));
            }
            // 未查询到数据
            if (appSdkAgentUserEntities.size() == 0) {
                // An empty array shows the no-result layout in place of the list.
                activityAppSdkAgentSearchBinding.noResultLayout.setVisibility(View.VISIBLE);
                activityAppSdkAgentSearchBinding.recyclerView.setVisibility(View.GONE);
            } else {
                // 查询到数据
                activityAppSdkAgentSearchBinding.noResultLayout.setVisibility(View.GONE);
                // The list is shown before its entries are rebuilt with sort letters, sorted and
                // handed to the adapter.
                activityAppSdkAgentSearchBinding.recyclerView.setVisibility(View.VISIBLE);
                // 填充索引
                appSdkAgentUserEntities = copyAgentsWithInitials();
                // 根据a-z进行排序
                Collections.sort(appSdkAgentUserEntities, this);
                // 刷新View
                recyclerViewAgentListAdapter.setAppSdkAgentUserEntities(appSdkAgentUserEntities);
            }
        } catch (JSONException e) {
            // 未查询到数据，没有JSON数组
            activityAppSdkAgentSearchBinding.noResultLayout.setVisibility(View.VISIBLE);
            // A body that is not a JSON array is treated the same as an empty result.
            activityAppSdkAgentSearchBinding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_ACTION_UNSPECIFIED has the value 0, the same as IME_NULL, which Android passes for
        // an Enter key press. So both the keyboard's search key and Enter start a search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            requestAgentSearch(activityAppSdkAgentSearchBinding.searchEditText.getText().toString(), 1);
            KeyboardUtils.hideSoftInput(this);
            // Returning true consumes the action. Any other action returns false and falls through
            // to default handling.
            return true;
        }
        return false;
    }

    /**
     * Makes new entities holding only phone, idcard, userName and userNo, plus a sort letter. The
     * letter is the first pinyin character of the name, uppercased, and is set only when it
     * matches a decrypted pattern; for example, a pinyin starting with "l" gives "L". toPinyin
     * must return a non-empty string for substring(0, 1).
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
     * Returns -1 if either sort letter equals one decrypted constant, or 1 if either equals a
     * second. Otherwise it uses String.compareTo, so "C" against "A" gives 2 and A comes first.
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
        // Called by Collections.sort through the raw Comparator. Both arguments must be
        // AppSdkAgentUserEntity instances for the casts to succeed.
        return compareAgents((AppSdkAgentUserEntity) o1, (AppSdkAgentUserEntity) o2);
    }
}
