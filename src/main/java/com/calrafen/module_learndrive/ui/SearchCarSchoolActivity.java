/*
 * Screen for searching driving schools by keyword, with a search history kept in shared
 * preferences. The IME search action saves the typed keyword to the history and then calls Search.
 * Search builds a JSON request from the keyword and the location fields of the "SearchParam"
 * intent extra and hands it to the view model. The observed result refills articleBeanList and
 * rebuilds the list. History keywords are shown as flow-layout labels, and tapping one runs the
 * same search. Any edit to the input hides the results and shows the history panel again.
 */
package com.calrafen.module_learndrive.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_learndrive.R;
import com.calrafen.module_learndrive.adapter.QueryShopsAdapter;
import com.calrafen.module_learndrive.viewmodel.SearchCarShopViewModel;
import com.google.gson.Gson;
import com.seldenia.base.bean.GetSchoolDataResult;
import com.seldenia.base.ui.view.FlowLayout;
import com.seldenia.base.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索车学校
 */

public class SearchCarSchoolActivity extends FragmentActivity {
    /**
     * Fetched from the ViewModelProvider on each search, which returns the same activity-scoped
     * instance each time.
     */
    SearchCarShopViewModel searchCarShopViewModel;

    /**
     * The stored value is the keywords joined newest first, each followed by a comma, e.g. "b,a,"
     * after searching "a" then "b".
     */
    public static final String KEY_SEARCH_CAR_SCHPPL_KEYWORD = "key_search_car_school_keyword";

    private FlowLayout mFlowLayout;
    /**
     * In-memory copy of the history: getWords replaces it with the parsed stored list, and save
     * prepends to it.
     */
    private List<String> mHistoryKeywords = new ArrayList<>();
    private LayoutInflater mInflater;
    private ImageView iv_clear_history;
    private LinearLayout search_history_ll;
    private EditText et_input;
    private TextView btn_cancel;

    RecyclerView recyclerView_atricl;
    QueryShopsAdapter mAdapter;
    private int viewType = 0;
    /**
     * One list instance shared with each adapter that initRecycler creates; every successful
     * response clears and refills it.
     */
    private List<GetSchoolDataResult.DataBean.DataBeanBean> articleBeanList = new ArrayList<GetSchoolDataResult.DataBean.DataBeanBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_carschool);
        initViews();
    }

    /**
     * Requests page 1 with 20 rows for the keyword. Longitude, latitude and areaId are copied
     * unchanged from the JSON string in the "SearchParam" extra.
     */
    private void initViewModel(String value) {
        searchCarShopViewModel = new ViewModelProvider(this).get(SearchCarShopViewModel.class);
        Gson gson = new Gson();

        JSONObject param_obj = null;
        try {
            JSONObject searchParam = new JSONObject(getIntent().getStringExtra("SearchParam"));

            param_obj = new JSONObject();
            param_obj.put("pageSize", 20);
            param_obj.put("keyword", value);
            param_obj.put("pageIndex", 1);
            param_obj.put("longitude", searchParam.get("longitude"));
            param_obj.put("latitude", searchParam.get("latitude"));
            param_obj.put("areaId", searchParam.get("areaId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The request body is sent as UTF-8 JSON built from param_obj.
        RequestBody sRequestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), param_obj.toString());

        searchCarShopViewModel.getSchoolData(sRequestBody);
        // Starts observing the view model's result LiveData, which drives initRecycler.
        initViewModelData();
    }

    private void initViews() {
        // Read from the launching intent, defaulting to 0 when absent.
        viewType = getIntent().getIntExtra("viewType", 0);
        mInflater = LayoutInflater.from(this);
        mFlowLayout = findViewById(R.id.flowlayout);
        iv_clear_history = findViewById(R.id.iv_clear_history);
        search_history_ll = findViewById(R.id.search_history_ll);
        et_input = findViewById(R.id.et_input);
        btn_cancel = findViewById(R.id.btn_cancel);
        recyclerView_atricl = findViewById(R.id.recyclerView_atricl);
        iv_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The watcher swaps the result list back to the history panel on each keystroke.
        et_input.addTextChangedListener(textWatcher);
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches on the IME search action or an unspecified action, once per key press
                // (no key event, or only its down event). Returning false lets the editor keep its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Saving first records the keyword from the same text that Search then
                        // uses.
                        save();
                        Search(et_input.getText().toString());
                    }
                }
                return false;
            }
        });
        // Runs after all views are bound, because it toggles search_history_ll and inflates labels
        // into mFlowLayout.
        getWords();
    }

    /**
     * Shared by the IME action and the history labels; each call sends a new request.
     */
    private void Search(String keyword) {
        initViewModel(keyword);
        if (viewType == 1) {

        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit hides the previous results until the next response shows them again.
            recyclerView_atricl.setVisibility(View.GONE);
            search_history_ll.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = et_input.getText().length();
        }
    };

    private void initViewModelData() {
        searchCarShopViewModel.getSchoolData().observe(this, new Observer<GetSchoolDataResult>() {
            @Override
            public void onChanged(GetSchoolDataResult queryShopsResult) {
                // Only code 0 updates anything; other codes leave the current list and panel
                // visibility as they are.
                if (queryShopsResult.getCode() == 0) {
                    articleBeanList.clear();
                    // The rows sit in the inner data list of the outer data object.
                    articleBeanList.addAll(queryShopsResult.getData().getData());
                    int articleBeanList_Size = articleBeanList.size();
                    // Each response creates a fresh adapter and layout manager rather than
                    // notifying the existing adapter.
                    initRecycler();
                }
            }
        });
    }

    private void initRecycler() {
        mAdapter = new QueryShopsAdapter(this, articleBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView_atricl.setLayoutManager(linearLayoutManager);
        recyclerView_atricl.setAdapter(mAdapter);

        // An empty result falls back to showing the history panel.
        if (articleBeanList.size() == 0) {
            recyclerView_atricl.setVisibility(View.GONE);
            search_history_ll.setVisibility(View.VISIBLE);
        } else {
            recyclerView_atricl.setVisibility(View.VISIBLE);
            search_history_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the stored comma string into mHistoryKeywords, sets the panel visibility and builds
     * the labels.
     */
    private void getWords() {
        //从本地缓存中取数据
        //key为 后续显示 的浏览记录
        String historyWords = (String) SharedPreferencesUtils.getParam(this, KEY_SEARCH_CAR_SCHPPL_KEYWORD, "");

        if (!TextUtils.isEmpty(historyWords)) {
            // The list is built locally and then assigned to the field; when nothing is stored,
            // the field keeps its initial empty list.
            List<String> mHistoryKeywords = new ArrayList<>();
            // String.split drops trailing empty strings, so "b,a," yields [b, a] with no empty
            // entry.
            String[] array = historyWords.split(",");
            for (String word : array) { //将数组转换成List
                mHistoryKeywords.add(word);
            }
            this.mHistoryKeywords = mHistoryKeywords;
        }
        Log.e("cheng", "cheng getWords mHistoryKeywords size " + mHistoryKeywords.size());
        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            Log.e("cheng", "cheng getWords mHistoryKeywords string: " + mHistoryKeywords.get(i));

        }
        // The history panel is shown only when at least one keyword is stored.
        if (mHistoryKeywords.size() > 0) {
            search_history_ll.setVisibility(View.VISIBLE);
        } else {
            search_history_ll.setVisibility(View.GONE);
        }
        showHistoryData();
    }

    /**
     * Appends one inflated label per keyword to mFlowLayout. Only getWords calls it, so keywords
     * added later by save get no label until getWords runs again.
     */
    private void showHistoryData() {

        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            //循环创建流式布局的孩子 label
            TextView tv_label = (TextView) mInflater.inflate(R.layout.search_label_tv,
                    mFlowLayout, false); //不能直接添加
            tv_label.setText(mHistoryKeywords.get(i));
            // Copied into a final local so the click listener searches the text of this label.
            final String keyword = tv_label.getText().toString();
            tv_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //自动将内容设置到搜索框
                    et_input.setText(keyword);
                    // Puts the cursor after the filled-in keyword.
                    et_input.setSelection(keyword.length());
                    //自动搜索
                    Search(keyword);
                }
            });
            // Each label is inflated without being attached, then added here.
            mFlowLayout.addView(tv_label);
        }
    }

    /**
     * 点击搜索，保存到本地，新的放到最前面，如果存在就不添加了
     */
    public void save() {

        //输入的内容
        String string = et_input.getText().toString();
        //获取所有缓存
        String oldStr = (String) SharedPreferencesUtils.getParam(this, KEY_SEARCH_CAR_SCHPPL_KEYWORD, "");
        // In the duplicate check that follows, with oldStr "b,a," the prefix gives ",b,a,", so "a"
        // (",a,") is skipped while "ab" (",ab,") is new and gets saved.
        Log.e("tag", "" + oldStr);

        //1.用户输入不能为空
        //2.新字符串没有包含在旧的字符串里
        if (!TextUtils.isEmpty(string) && !("," + oldStr).contains("," + string + ",")) {
            //限制搜索历史记录的个数
            if (mHistoryKeywords.size() > 9) {
                // Once the list holds 10 keywords a new one is neither stored nor added, so save
                // never grows the history past 10.
                return;
            } else {
                //保存到本地
                SharedPreferencesUtils.setParam(this, KEY_SEARCH_CAR_SCHPPL_KEYWORD, string + "," + oldStr);
                //放在集合的头部
                mHistoryKeywords.add(0, string);
            }
        }
    }

    /**
     * 清空搜索历史
     */
    public void clearHistory() {
        //把存取集合也清空
        mHistoryKeywords.clear();
        //更新界面
        mFlowLayout.removeAllViews();
        //影藏
        search_history_ll.setVisibility(View.GONE);

        // Clears the in-memory list and labels first, then overwrites the stored key with null.
        SharedPreferencesUtils.setParam(this, KEY_SEARCH_CAR_SCHPPL_KEYWORD, null);
    }

}
