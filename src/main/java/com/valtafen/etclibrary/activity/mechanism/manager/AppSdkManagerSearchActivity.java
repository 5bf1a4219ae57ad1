/*
 * Searches one institution's members by keyword and shows the results, sorted by the first pinyin
 * letter of each name, in a list without delete buttons. A search starts from the search text
 * button, from the keyboard search or enter action, or from the clear icon, which searches with an
 * empty keyword. Each search sends an ApiRequest with this activity as the StringCallback.
 * onMessage rebuilds the list, adds sort letters, sorts it and hands it to the adapter. The clear
 * icon, divider and search button are shown only while the input has text.
 */
package com.valtafen.etclibrary.activity.mechanism.manager;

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
import com.valtafen.etclibrary.binding.ManagerSearchBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.InstitutionListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkInstitutionEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.PinyinHelper;
import com.valtafen.etclibrary.utils.MessageHelper;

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
 * 搜索管理成员
 */
public class AppSdkManagerSearchActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, StringCallback, Comparator<AppSdkInstitutionEntity> {


    private ManagerSearchBinding activityAppSdkManagerSearchBinding;
    /**
     * Set to 1 by every search; onMessage only parses a response while it holds 1.
     */
    private int requestCode = -1;//请求码：1 搜索
    private String institutionNo;
    private InstitutionListAdapter recyclerViewManagerListAdapter;
    /**
     * Replaced by the sorted copy after each response, so the adapter must be given the new list.
     */
    private ArrayList<AppSdkInstitutionEntity> appSdkInstitutionEntities = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkManagerSearchBinding = ManagerSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkManagerSearchBinding.getRootView());
        //打开页面自动聚焦输入框，弹出键盘
        activityAppSdkManagerSearchBinding.searchInput.setFocusable(true);
        activityAppSdkManagerSearchBinding.searchInput.requestFocus();
        // The input is focused before the keyboard is shown, so typing can start as soon as the
        // screen opens.
        KeyboardUtils.showSoftInput();
        // The institution number from the list screen scopes every search to that institution.
        institutionNo = getIntent().getStringExtra(StringCrypt.decrypt(""));
        initViews();

    }

    /**
     * 初始化
     */
    private void initViews() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkManagerSearchBinding.topLayout.getLayoutParams();
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // Adds the status bar height to the existing top margin on the same params object, so any
        // margin set in the layout is kept.
        layoutParams.topMargin += statusBarHeight;
        activityAppSdkManagerSearchBinding.searchInput.addTextChangedListener(this);
        activityAppSdkManagerSearchBinding.searchInput.setOnEditorActionListener(this);
        activityAppSdkManagerSearchBinding.backImage.setOnClickListener(this);
        activityAppSdkManagerSearchBinding.deleteImage.setOnClickListener(this);
        activityAppSdkManagerSearchBinding.titleText.setOnClickListener(this);
        // A null click listener and hidden delete buttons make the rows read-only here; deleting
        // happens only on the list screen.
        recyclerViewManagerListAdapter = new InstitutionListAdapter(appSdkInstitutionEntities, null);
        recyclerViewManagerListAdapter.setHiddenDelete(true);
        activityAppSdkManagerSearchBinding.resultList.setAdapter(recyclerViewManagerListAdapter);
    }

    /***
     * 搜索管理成员
     * @param name 搜索关键字
     * @param page 页
     */
    private void searchInstitutions(String name, int page) {
        // Set before executeJson so onMessage parses the response as a result list.
        requestCode = 1;
        String requestBusId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Whole epoch seconds: 12345678 ms becomes "12345".
        String requestTime = String.valueOf(TimeUtils.getNowMills() / 1000);
        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), institutionNo);
        // The keyword is sent as typed, with no trimming, and may be empty.
        map.put(StringCrypt.decrypt(""), name);
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), page);
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
        ApiRequest request = new ApiRequest(
                new JSONObject(map),
                EtcConstants.fallbackKey + StringCrypt.decrypt(""),
                this, requestBusId, Long.parseLong(requestTime));
        request.setInterfaceCode(this);
        request.executeJson();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The current text of the input is checked rather than s; an empty input hides the clear,
        // divider, search and no-data views.
        if (activityAppSdkManagerSearchBinding.searchInput.getText().toString().equals("")) {
            activityAppSdkManagerSearchBinding.deleteImage.setVisibility(View.GONE);
            activityAppSdkManagerSearchBinding.verticalDivider.setVisibility(View.GONE);
            activityAppSdkManagerSearchBinding.titleText.setVisibility(View.GONE);
            activityAppSdkManagerSearchBinding.noDataLayout.setVisibility(View.GONE);
        } else {
            activityAppSdkManagerSearchBinding.deleteImage.setVisibility(View.VISIBLE);
            activityAppSdkManagerSearchBinding.verticalDivider.setVisibility(View.VISIBLE);
            activityAppSdkManagerSearchBinding.titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.etclibrary_img_back) {
            KeyboardUtils.hideSoftInput(this);
            finish();
        } else if (view.getId() == R.id.etclibrary_img_manager_search_delete) {
            // The input is cleared, a search with an empty keyword is sent, and the keyboard stays
            // open for new input.
            activityAppSdkManagerSearchBinding.searchInput.setText("");
            searchInstitutions("", 1);
            KeyboardUtils.showSoftInput();
        } else if (view.getId() == R.id.etclibrary_tv_manager_search) {
            // Searches with the current text from page 1, then hides the keyboard.
            searchInstitutions(activityAppSdkManagerSearchBinding.searchInput.getText().toString(), 1);
            KeyboardUtils.hideSoftInput(this);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers the enter key as well as the keyboard's search action, and both run the
        // same page-1 search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            searchInstitutions(activityAppSdkManagerSearchBinding.searchInput.getText().toString(), 1);
            //收起软键盘
            KeyboardUtils.hideSoftInput(this);
            // Returning true consumes the action so the editor does not handle it again.
            return true;
        }
        return false;
    }

    @Override
    public void onRequestFailed(int responseCode, String msg) {
        // Failures only show the server message; earlier results stay on screen.
        MessageHelper.getInstance().showMessage(msg, this);
    }

    @Override
    public void onMessage(String result) {
        if (requestCode == 1) {
            try {
                // Clearing before parsing means each response replaces the previous results.
                appSdkInstitutionEntities.clear();
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String item = jsonArray.optString(i);
                    AppSdkInstitutionEntity entityEntity = GsonUtils.fromJson(item, AppSdkInstitutionEntity.class);
                    appSdkInstitutionEntities.add(entityEntity);
                }
                // The copy adds the sort letters that the comparator reads.
                appSdkInstitutionEntities = buildSortedCopy();
                //按拼音首字母排序
                Collections.sort(appSdkInstitutionEntities, this);
                recyclerViewManagerListAdapter.setInstitutionEntities(appSdkInstitutionEntities);
            } catch (JSONException e) {
                // A body that is not a JSON array is only printed; the user gets no message.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds new entities from phone, ID card, name and user id. sortLetters is set only when the
     * uppercase first pinyin letter matches a decrypted pattern.
     */
    private ArrayList<AppSdkInstitutionEntity> buildSortedCopy() {
        ArrayList<AppSdkInstitutionEntity> list = new ArrayList<>();
        for (int i = 0; i < appSdkInstitutionEntities.size(); i++) {
            // 实例化实体类
            AppSdkInstitutionEntity entity = new AppSdkInstitutionEntity();
            entity.setPhone(appSdkInstitutionEntities.get(i).getPhone());
            entity.setIdcard(appSdkInstitutionEntities.get(i).getIdcard());
            entity.setUserName(appSdkInstitutionEntities.get(i).getUserName());
            entity.setUserId(appSdkInstitutionEntities.get(i).getUserId());
            // 汉字转换成拼音
            String pinyin = PinyinHelper.toPinyin(appSdkInstitutionEntities.get(i).getUserName());
            String substring = pinyin.substring(0, 1).toUpperCase();
            // 首字母匹配时设置排序字母
            if (substring.matches(StringCrypt.decrypt(""))) {
                entity.setSortLetters(substring.toUpperCase());
            }
            list.add(entity);
        }
        return list;
    }

    /**
     * The order of checks differs from the list screen: if either entity's letters equal the first
     * marker it returns -1, then if either equals the second marker it returns 1, and otherwise it
     * compares the letters.
     */
    public int compareEntities(AppSdkInstitutionEntity o1, AppSdkInstitutionEntity o2) {
        // 这里主要是用来对列表里面的数据根据ABCDEFG...来排序
        if (o1.getSortLetters().equals(StringCrypt.decrypt(""))
                || o2.getSortLetters().equals(StringCrypt.decrypt(""))) {
            return -1;// 返回负数，表示o1是小于o2的，就是说，o1的位置排在o2的前面
        } else if (o1.getSortLetters().equals(StringCrypt.decrypt(""))
                || o2.getSortLetters().equals(StringCrypt.decrypt(""))) {
            return 1;
        } else {
            // Two ordinary letters compare by character, e.g. "A" against "C" gives -2, so A sorts
            // first.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

    @Override
    public int compare(AppSdkInstitutionEntity o1, AppSdkInstitutionEntity o2) {
        // The sort in onMessage calls this through compareEntities, which alone decides the result
        // order.
        return compareEntities(o1, o2);
    }
}
