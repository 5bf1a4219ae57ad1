/*
 * Runs a keyword search for points of interest through the Baidu PoiSearch API, limited to one
 * city, and lists the hits. Selecting a hit returns it to the host activity. initView wires the
 * views and listeners, loads saved search history into a tag flow layout and raises the keyboard.
 * onViewCreated then creates the PoiSearch and its result listener, which onDestroyView releases.
 * Every search also records its keyword in searchOrderList. That list is newest first, mirrored as
 * JSON in SharedPreferences, and is the same list object the tag adapter displays. A tag click or
 * keyboard search action leads to showResult; every text edit leads to startSearch.
 */
package com.calrafen.module_parkking.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.calrafen.module_parkking.R;
import com.calrafen.module_parkking.adapter.PoiListAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.calrafen.module_parkking.view.flow2.TagFlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.util.LocationUtil;
import com.seldenia.base.util.LogUtil;
import com.seldenia.base.util.SharedPreferencesUtils;
import com.seldenia.base.util.ToastUtil;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class SearchPOIFragment extends Fragment implements View.OnClickListener {

    private ImageView iv_ordersearch_back, iv_search_history_delete, iv_delete;
    private TextView tv_cancel, tv_keyword_text, tvCity;

    private Group history_group;
    private LinearLayout ivEmpty;
    private InputMethodManager inputMethodManager;
    private RecyclerView fl_orderlist_content;
    /**
     * Created in onViewCreated, which runs after initView, and destroyed in onDestroyView.
     * startSearch relies on it, so any search must come after onViewCreated.
     */
    private PoiSearch mPoiSearch;
    private PoiListAdapter poiListAdapter;
    private TagFlowLayout id_tagflowlayout;
    private EditText et_keyword;


    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_poi, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPoiSearch = PoiSearch.newInstance();

        // Results arrive asynchronously. An error or null result hides the list and shows the
        // empty view. A null or empty hit list only shows the empty view and leaves the list's
        // visibility as it was. Otherwise the hits replace the adapter contents, the list is
        // shown, and both the empty view and the history group are hidden.
        OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                try {
                    if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        // Logs the error code, or the text "null" when no result object arrived.
                        LogUtil.INSTANCE.e("SearchPOIFragment" + (poiResult == null ? null : poiResult.error));
                        fl_orderlist_content.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                    List<PoiInfo> allPoi = poiResult.getAllPoi();
                    LogUtil.INSTANCE.e("SearchPOIFragment size:" + (allPoi == null ? 0 : allPoi.size()));
                    if (allPoi == null || allPoi.size() == 0) {
                        ivEmpty.setVisibility(View.VISIBLE);
                    } else {
                        poiListAdapter.setList(poiResult.getAllPoi());
                        fl_orderlist_content.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.GONE);
                        history_group.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // These callbacks are required by OnGetPoiSearchResultListener but are not used by
            // this screen.
            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        mPoiSearch.setOnGetPoiSearchResultListener(listener);
    }

    @Override
    public void onClick(View v) {
        try {
            // Cancel and back both close the host activity without setting a result. iv_delete
            // clears the query. The history delete button wipes the saved keywords.
            if (v == tv_cancel) {
                getActivity().finish();
            } else if (v == iv_ordersearch_back) {
                getActivity().finish();
            } else if (v == iv_delete) {
                hideResult();
            } else if (v == iv_search_history_delete) {
                saveOrderSearchKeyList(null, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The search instance is tied to the view lifecycle; a recreated view gets a fresh one
        // from onViewCreated.
        mPoiSearch.destroy();
    }

    public void initView(View view) {
        tvCity = view.findViewById(R.id.tvCity);
        iv_ordersearch_back = view.findViewById(R.id.iv_ordersearch_back);
        ivEmpty = view.findViewById(R.id.ivEmpty);
        tv_keyword_text = view.findViewById(R.id.tv_keyword_text);
        et_keyword = view.findViewById(R.id.et_keyword);
        iv_delete = view.findViewById(R.id.iv_delete);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        history_group = view.findViewById(R.id.history_group);
        iv_search_history_delete = view.findViewById(R.id.iv_search_history_delete);
        id_tagflowlayout = view.findViewById(R.id.id_tagflowlayout);
        fl_orderlist_content = view.findViewById(R.id.fl_orderlist_content);

        // The back icon starts hidden and cancel starts visible. showResult swaps them and
        // hideResult swaps them back.
        iv_ordersearch_back.setVisibility(View.GONE);
        iv_ordersearch_back.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        iv_search_history_delete.setOnClickListener(this);

        // The label comes from Infos, while startSearch takes its city from
        // LocationUtil.getAreaName, so the two are read from separate sources.
        tvCity.setText(Infos.getHomeCityName());

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        fl_orderlist_content.setLayoutManager(new LinearLayoutManager(getContext()));
        poiListAdapter = new PoiListAdapter(getContext(), new ArrayList<>());
        fl_orderlist_content.setAdapter(poiListAdapter);
        // Acts only on the keyboard search action. A blank trimmed query shows a toast; otherwise
        // showResult runs. Returning false leaves the action unconsumed.
        et_keyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“搜索”键
                String text = et_keyword.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.INSTANCE.showToast(getContext(),"请输入查询地址");
                } else {
                    showResult(text);
                }
            }
            return false;
        });
        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        iv_delete.setVisibility(View.VISIBLE);
                        tv_keyword_text.setVisibility(View.GONE);
                    }else {
                        iv_delete.setVisibility(View.GONE);
                        tv_keyword_text.setVisibility(View.VISIBLE);
                        // When the text becomes empty, the empty view is shown but the result list
                        // is not hidden here.
                        ivEmpty.setVisibility(View.VISIBLE);
                    }
                    String key = et_keyword.getText().toString();
                    startSearch(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // History is loaded before showWindow focuses the input, so the tags are in place when the
        // keyboard opens.
        initTag();
        showWindow();

        poiListAdapter.setOnItemClickListener(new PoiListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, PoiInfo item) {
                // Returns the tapped PoiInfo under the "data" extra with result code 101, then
                // finishes the activity.
                Intent intent = new Intent();
                intent.putExtra("data", item);
                getActivity().setResult(101, intent);
                getActivity().finish();
            }
        });

    }

    /**
     * 开始搜索
     */
    private void startSearch(String keyword) {
        // Searches only within the city from LocationUtil.getAreaName, requesting the first page
        // (pageNum 0) with up to 20 hits. Results are delivered later to the listener set in
        // onViewCreated.
        LogUtil.INSTANCE.e("SearchPOIFragment startSearch:" + keyword + " :" + LocationUtil.city );
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city(LocationUtil.getAreaName())
                .cityLimit(true)
                .keyword(keyword)
                .pageNum(0)
                .pageCapacity(20));
        // Runs on every search, so each distinct keyword moves to the front of the history.
        saveOrderSearchKeyList(keyword, false);
    }

    private void showResult(String keystr) {
        try {
            iv_ordersearch_back.setVisibility(View.VISIBLE);
            fl_orderlist_content.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.GONE);
            startSearch(keystr);
            // The keyboard is hidden only after the search request has been sent.
            hideWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideWindow() {
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(et_keyword.getWindowToken(), 0);
    }

    private void showWindow() {
        try {
            et_keyword.requestFocus();

            // The keyboard request runs 400 ms after requestFocus, through the view's message
            // queue. It is skipped if initView did not obtain an InputMethodManager.
            et_keyword.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (inputMethodManager != null)
                        inputMethodManager.showSoftInput(et_keyword, 0);
                }
            }, 400);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideResult() {
        try {
            // setText("") fires the text watcher, which calls startSearch(""). That sends a search
            // with an empty keyword and changes no history, because empty keys are never added.
            et_keyword.setText("");
            iv_ordersearch_back.setVisibility(View.GONE);
            fl_orderlist_content.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
            history_group.setVisibility(View.VISIBLE);
            showWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Newest keyword first, with no duplicates. The TagAdapter is built over this exact list
     * object, so later changes must be made in place for the tags to reflect them.
     */
    private List<String> searchOrderList = new ArrayList<>();

    /**
     * With delete true, the key is ignored: the list is emptied, the stored JSON is set to "", and
     * the history group is hidden. Otherwise the key is moved or added to the front and the whole
     * list is saved as JSON. A null or empty key is removed if present but not added, and nothing
     * is saved in that case.
     */
    public void saveOrderSearchKeyList(String key, boolean delete) {
        try {
            if (delete) {
                if (searchOrderList == null) searchOrderList = new ArrayList<>();
                searchOrderList.clear();
                if (adapter != null) adapter.notifyDataChanged();
                SharedPreferencesUtils.setParam(getContext(), "searchpoiresust", "");
                history_group.setVisibility(View.GONE);
            } else {
                if (searchOrderList == null) searchOrderList = new ArrayList<>();
                // Removing an existing copy first keeps entries unique. For example, ["b", "a"]
                // with key "a" becomes ["a", "b"] rather than ["a", "b", "a"].
                if (searchOrderList.contains(key)) searchOrderList.remove(key);

                if (!TextUtils.isEmpty(key)) {
                    searchOrderList.add(0, key);
                    // adapter is null until initTag has run, so changes made earlier are saved but
                    // not yet redrawn.
                    if (adapter != null) adapter.notifyDataChanged();
                    SharedPreferencesUtils.setParam(getContext(), "searchpoiresust", new Gson().toJson(searchOrderList));
                }
            }
            // The key is passed to poiListAdapter in both branches; it is null after a delete.
            poiListAdapter.setKeyWords(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until initTag assigns it.
     */
    private TagAdapter adapter;

    private void initTag() {
        try {
            searchOrderList = getSearchOrderList();
            if (searchOrderList == null) searchOrderList = new ArrayList<>();

            // The history group is shown only when saved keywords exist.
            if (searchOrderList == null || searchOrderList.size() == 0) {
                history_group.setVisibility(View.GONE);
            } else {
                history_group.setVisibility(View.VISIBLE);
            }

            // Each keyword is rendered as its own TextView inflated from poi_tag_textview.
            adapter = new TagAdapter<String>(searchOrderList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.poi_tag_textview, parent, false);
                    tv.setText(s);
                    return tv;
                }
            };

            id_tagflowlayout.setAdapter(adapter);

            // Allows at most one tag to be selected at a time.
            id_tagflowlayout.setMaxSelectCount(1);

            id_tagflowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    try {
                        // position indexes the same list the adapter shows. showResult searches
                        // for s, and setText(s) then fires the text watcher, which searches for s
                        // a second time. The selection moves the cursor to the end of the text.
                        String s = searchOrderList.get(position);
                        showResult(s);
                        et_keyword.setText(s);
                        et_keyword.setSelection(s.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns null when nothing is stored or the JSON cannot be parsed. initTag turns that null
     * into an empty list.
     */
    private List<String> getSearchOrderList() {
        List<String> list = null;
        String searchOrder = (String) SharedPreferencesUtils.getParam(getContext(), "searchpoiresust", "");
        if (!TextUtils.isEmpty(searchOrder)) {
            try {
                list = new Gson().fromJson(searchOrder, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                list = null;
                e.printStackTrace();
            }
        }
        return list;
    }

}
