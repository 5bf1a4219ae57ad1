/*
 * Lists service points from a paged server query, optionally filtered by the typed text, and opens
 * AppSdkETCDotDetailActivity for a tapped row. Every query goes through requestDotList, which
 * sends the keyword, the caller's location when one came with the Intent, and a page number. The
 * reply arrives through the StringCallback in onMessage or onRequestFailed. pageIndex is shared
 * state: the first load, a new search and clearing the text reset it to 0 so onMessage replaces
 * the list, while onLoadMore increments it so results are appended and a failure steps it back.
 * allDotList is the list handed to the adapter, and it grows across pages.
 */
package com.valtafen.etclibrary.activity.dot;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.DotDetailAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.EtcDotSearchBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkDotDetailEntity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkLoadMoreFooter;
import com.valtafen.etclibrary.widgetview.AppSdkWrapContentLinearLayoutManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 网点搜索
 */

public class AppSdkETCDotSearchActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, ItemClickListener, StringCallback, OnLoadMoreListener {

    /**
     * Comes from the Intent and may be null; requestDotList then sends its default coordinate
     * values.
     */
    private Location myLocation;
    private EtcDotSearchBinding activityAppSdkEtcDotSearchBinding;
    private DotDetailAdapter recyclerViewDotSearchListAdapter;
    /**
     * onMessage reads this when the reply arrives, not when the request was sent, so changing it
     * while a request is pending changes whether the reply replaces or appends.
     */
    private int pageIndex = 0; //搜索分页

    /**
     * Holds the rows accumulated across pages; the same instance is given to the adapter.
     */
    private ArrayList<AppSdkDotDetailEntity> allDotList = new ArrayList<>();
    /**
     * Holds only the latest page and is cleared at the start of every onMessage.
     */
    private ArrayList<AppSdkDotDetailEntity> currentDotList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcDotSearchBinding = EtcDotSearchBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcDotSearchBinding.getRootView());
        initTopLayoutAndLocation();
        initViews();

    }

    private void initTopLayoutAndLocation() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkEtcDotSearchBinding.topLayout.getLayoutParams();
        // Adds the status bar height to the margin already set in the layout.
        layoutParams.topMargin = layoutParams.topMargin + BarUtils.getStatusBarHeight();
        myLocation = getIntent().getParcelableExtra(StringCrypt.decrypt("")); //我当前的经纬度
    }

    private void initViews() {
        activityAppSdkEtcDotSearchBinding.searchEdit.addTextChangedListener(this);
        activityAppSdkEtcDotSearchBinding.deleteImage.setOnClickListener(this);
        activityAppSdkEtcDotSearchBinding.backImage.setOnClickListener(this);
        activityAppSdkEtcDotSearchBinding.searchText.setOnClickListener(this);

        // With pull-to-refresh turned off below, the load-more gesture on this footer is the only
        // way to fetch further pages.
        activityAppSdkEtcDotSearchBinding.refreshLayout.setRefreshFooter(new AppSdkLoadMoreFooter(this));

        activityAppSdkEtcDotSearchBinding.refreshLayout.setOnLoadMoreListener(this);//监听加载事件

        activityAppSdkEtcDotSearchBinding.refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        activityAppSdkEtcDotSearchBinding.refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作

        // The adapter is built over allDotList, so later setDotList calls pass the same list back
        // after it changes.
        recyclerViewDotSearchListAdapter = new DotDetailAdapter(allDotList);
        activityAppSdkEtcDotSearchBinding.recyclerView.setLayoutManager(new AppSdkWrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        activityAppSdkEtcDotSearchBinding.recyclerView.setAdapter(recyclerViewDotSearchListAdapter);
        recyclerViewDotSearchListAdapter.setRecycleViewOnclickListener(this);
        //监听软键盘的确定事件
        activityAppSdkEtcDotSearchBinding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action key triggers a search, and unlike the search button it
                // also runs for empty text; returning false leaves the default editor handling in
                // place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = activityAppSdkEtcDotSearchBinding.searchEdit.getText().toString().trim();
                    searchDots(text);
                }
                return false;
            }
        });

        activityAppSdkEtcDotSearchBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag on the list drops focus and hides the keyboard so more rows are
                // visible.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    activityAppSdkEtcDotSearchBinding.searchEdit.clearFocus();
                    KeyboardUtils.hideSoftInput(activityAppSdkEtcDotSearchBinding.searchEdit);
                }
            }
        });

        // The first load asks for page 0 with no keyword and shows the progress dialog.
        requestDotList("", pageIndex, true);
        KeyboardUtils.showSoftInput(activityAppSdkEtcDotSearchBinding.searchEdit); //软键盘直接弹出来

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit that leaves the field empty reloads the unfiltered first page. Non-empty text
        // only reveals the delete icon; searching waits for the search key or the search button.
        if (activityAppSdkEtcDotSearchBinding.searchEdit.getText().toString().equals("")) {
            activityAppSdkEtcDotSearchBinding.deleteImage.setVisibility(View.GONE);
            pageIndex = 0;
            requestDotList("", pageIndex, true);
        } else {
            activityAppSdkEtcDotSearchBinding.deleteImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.etclibrary_img_back) {
            KeyboardUtils.hideSoftInput(this);
            finish();

        } else if (view.getId() == R.id.etclibrary_img_dot_search_delete) {
            // Clearing the text here also runs the empty-text branch of onTextChanged.
            activityAppSdkEtcDotSearchBinding.searchEdit.setText("");
            activityAppSdkEtcDotSearchBinding.deleteImage.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(activityAppSdkEtcDotSearchBinding.searchEdit);
            pageIndex = 0;
            requestDotList("", pageIndex, true);

        } else if (view.getId() == R.id.etclibrary_tv_dot_search_search) {
            String edit = activityAppSdkEtcDotSearchBinding.searchEdit.getText().toString().trim();
            // Blank or whitespace-only text is ignored by the search button.
            if (!TextUtils.isEmpty(edit)) {
                searchDots(edit);
            }
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        KeyboardUtils.hideSoftInput(activityAppSdkEtcDotSearchBinding.searchEdit);
        Intent intent = new Intent(this, AppSdkETCDotDetailActivity.class);
        // The position indexes the adapter's current list, and the entity is cast to Parcelable so
        // the detail screen's bindData can read it under the same key.
        intent.putExtra(StringCrypt.decrypt(""), (Parcelable) recyclerViewDotSearchListAdapter.getDotList().get(position));
        startActivity(intent);
    }


    @Override
    public void onItemBind(Object object) {

    }

    /**
     * Resets to page 0 before the request so onMessage replaces the list instead of appending to
     * it.
     */
    private void searchDots(String edit) {
        pageIndex = 0;
        requestDotList(edit, pageIndex, true);
        KeyboardUtils.hideSoftInput(activityAppSdkEtcDotSearchBinding.searchEdit); //隐藏键盘
    }


    /**
     * showDialog is true for fresh queries and false for load-more, where the footer shows the
     * progress instead.
     */
    private void requestDotList(String edit, int pageIndex_temp, boolean showDialog) {

        String lng_temp = StringCrypt.decrypt("");
        String lat_temp = StringCrypt.decrypt("");
        //当前经纬度
        if (myLocation != null) {
            // Coordinates are sent in Double.toString form.
            lng_temp = Double.toString(myLocation.getLongitude());
            lat_temp = Double.toString(myLocation.getLatitude());
        }

        // A random UUID string with a substring removed is sent as the token with each request.
        String token = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Milliseconds are cut to whole seconds, so 12,345 ms becomes 12.
        long timeStamp = TimeUtils.getNowMills() / 1000;

        HashMap<String, String> params = new HashMap<>();
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        params.put(StringCrypt.decrypt(""), edit);
        params.put(StringCrypt.decrypt(""), lng_temp); //当前经度
        params.put(StringCrypt.decrypt(""), lat_temp); //当前纬度
        params.put(StringCrypt.decrypt(""), String.valueOf(pageIndex_temp));
        params.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

        String websiteUrl_temp;
        // Chooses the base from currentKey or fallbackKey by comparing the cached setting; both
        // branches append the same suffix.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            websiteUrl_temp = EtcConstants.currentKey + StringCrypt.decrypt("");
        } else {
            websiteUrl_temp = EtcConstants.fallbackKey + StringCrypt.decrypt("");
        }

        // The map becomes the JSON request body, and every value goes in as a string.
        JSONObject nullDataJsonObject = new JSONObject(params);

        ApiRequest request = new ApiRequest(
                nullDataJsonObject,
                websiteUrl_temp,
                this,
                token,    //设置token
                timeStamp);   //设置时间戳
        request.setInterfaceCode(this);
        request.setShowDialog(showDialog);
        request.executeJson();
    }

    @Override
    public void onRequestFailed(int errCode, String errmsg) {
        activityAppSdkEtcDotSearchBinding.refreshLayout.finishLoadMore();//加载完成
        // Stepping back lets the next load-more retry the same page; page 0 stays at 0.
        if (pageIndex > 0) pageIndex--;
        MessageHelper.getInstance().showMessage(errmsg, this);
    }


    @Override
    public void onMessage(String result) {
        try {
            if (pageIndex == 0) {
                allDotList.clear();
                recyclerViewDotSearchListAdapter.setDotList(allDotList);
                // A new first page clears any earlier "no more data" state so loading more works
                // again.
                activityAppSdkEtcDotSearchBinding.refreshLayout.setNoMoreData(false);
            }

            // The footer stops before parsing, so it also stops when parsing fails.
            activityAppSdkEtcDotSearchBinding.refreshLayout.finishLoadMore();//加载完成
            currentDotList.clear();

            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is taken as JSON text by optString and then mapped to an
                // entity by Gson.
                currentDotList.add(GsonUtils.fromJson(jsonArray.optString(i), AppSdkDotDetailEntity.class));
            }

            // An empty first page hides the list and shows the no-result view. An empty later page
            // keeps the list and marks the footer as having no more data.
            if (currentDotList.size() == 0) {
                if (pageIndex == 0) {
                    activityAppSdkEtcDotSearchBinding.refreshLayout.setVisibility(View.GONE);
                    activityAppSdkEtcDotSearchBinding.noResultLayout.setVisibility(View.VISIBLE);

                } else {
                    activityAppSdkEtcDotSearchBinding.refreshLayout.setNoMoreData(true);//没有数据

                }

            } else {
                allDotList.addAll(currentDotList);
                activityAppSdkEtcDotSearchBinding.refreshLayout.setVisibility(View.VISIBLE);
                activityAppSdkEtcDotSearchBinding.noResultLayout.setVisibility(View.GONE);
                recyclerViewDotSearchListAdapter.setDotList(allDotList);

            }

        } catch (JSONException e) {
            // A reply that is not a JSON array hides the list and shows the no-result view, even
            // when earlier pages were displayed.
            activityAppSdkEtcDotSearchBinding.noResultLayout.setVisibility(View.VISIBLE);
            activityAppSdkEtcDotSearchBinding.refreshLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // The next page is requested with the current trimmed text and without the dialog;
        // onRequestFailed undoes this increment.
        pageIndex++;
        requestDotList(activityAppSdkEtcDotSearchBinding.searchEdit.getText().toString().trim(), pageIndex, false);
    }
}
