/*
 * Lets the user search driving schools by keyword and keeps a comma-joined history of past
 * keywords in shared preferences. Pressing search, or tapping a history label, saves the keyword
 * and builds a JSON request from it plus the location in the "SearchParam" intent extra.
 * SearchCarShopViewModel then fetches the results, and the observed response refills
 * articleBeanList and rebuilds the RecyclerView. mHistoryKeywords is loaded from the stored string
 * in getWords and changed by save and clearHistory.
 */
package com.calrafen.module_main.v2.ui.learndrive;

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

import com.calrafen.module_main.R;
import com.calrafen.module_learndrive.adapter.QueryShopsAdapter;
import com.calrafen.module_main.v2.vm.learndrive.SearchCarShopViewModel;
import com.google.gson.Gson;
import com.seldenia.base.bean.GetSchoolDataResult;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.ui.view.FlowLayout;
import com.seldenia.base.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCarSchoolActivity extends FragmentActivity {

    RecyclerView recyclerView_atricl;
    QueryShopsAdapter mAdapter;
    /**
     * Stored value holds keywords newest first, each followed by a comma, e.g. "b,a," after saving
     * "a" then "b".
     */
    public static final String KEY_SEARCH_CAR_SCHPPL_KEYWORD = "key_search_car_school_keyword";

    /**
     * Stays empty unless getWords finds a non-empty stored string and replaces it with the parsed
     * list.
     */
    private List<String> mHistoryKeywords = new ArrayList<String>();

    private int viewType = 0;
    private FlowLayout mFlowLayout;
    private TextView tvNoneData;
    private LinearLayout search_history_ll;
    private LayoutInflater mInflater;
    private EditText et_input;
    private ImageView iv_clear_history;
    private TextView btn_cancel,tvCitySelectCar;
    SearchCarShopViewModel searchCarShopViewModel;
    /**
     * Backing list for the adapter, cleared and refilled in place on each successful response.
     */
    private List<GetSchoolDataResult.DataBean.DataBeanBean> articleBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_carschool);
        // A ViewModelProvider scoped to this activity returns the same ViewModel across
        // configuration changes.
        searchCarShopViewModel = new ViewModelProvider(this).get(SearchCarShopViewModel.class);
        initViews();
    }

    private void initViewModel(String stringBean) {
        Gson gson = new Gson();
        // The extra must be a JSON object string holding longitude, latitude and areaId, which are
        // copied unchanged into the request.
        String stringExtra = getIntent().getStringExtra("SearchParam");
        JSONObject jsonObject = null;
        try {
            JSONObject object = new JSONObject(stringExtra);
            jsonObject = new JSONObject();
            // pageSize 10000 with pageIndex 1 asks for up to 10000 results in a single first page.
            jsonObject.put("pageSize", 10000);
            jsonObject.put("keyword", stringBean);
            jsonObject.put("pageIndex", 1);
            // JSONObject.get throws JSONException when a key is absent, and that is caught and
            // logged below.
            jsonObject.put("longitude", object.get("longitude"));
            jsonObject.put("latitude", object.get("latitude"));
            jsonObject.put("areaId", object.get("areaId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The charset in the media type makes the body UTF-8 encoded JSON.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), jsonObject.toString());
        searchCarShopViewModel.getSchoolData(requestBody);
        // The result LiveData is observed only after the request has been sent.
        initViewModelData();
    }

    /**
     * 初始化views
     */
    private void initViews() {
        viewType = getIntent().getIntExtra("viewType", 0);
        mInflater = LayoutInflater.from(this);
        tvNoneData = (TextView) findViewById(R.id.tvNoneData);
        mFlowLayout = (FlowLayout) findViewById(R.id.flowlayout);
        iv_clear_history = (ImageView) findViewById(R.id.iv_clear_history);
        search_history_ll = (LinearLayout) findViewById(R.id.search_history_ll);
        et_input = (EditText) findViewById(R.id.et_input);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        tvCitySelectCar = (TextView) findViewById(R.id.tvCitySelectCar);
        recyclerView_atricl = (RecyclerView) findViewById(R.id.recyclerView_atricl);
        tvCitySelectCar.setText(Infos.getHomeCityName());
        //清楚历史记录
        iv_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出上个activity
                finish();
            }
        });

        et_input.addTextChangedListener(textWatcher);

        // Gaining focus shows the history panel only when the stored string is non-empty; losing
        // focus always hides it.
        et_input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Object keyword = SharedPreferencesUtils.getParam(this, KEY_SEARCH_CAR_SCHPPL_KEYWORD, "");
                if (!keyword.toString().equals("")) {
                    search_history_ll.setVisibility(View.VISIBLE);
                }
            } else {
                search_history_ll.setVisibility(View.GONE);
            }
        });

        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the hardware Enter key. The search runs when the action carries
                // a KeyEvent, or when it is the keyboard search action, which has a null event.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // 保存关键字
                        save();
                        //用输入的关键字做搜索
                        Search(et_input.getText().toString());
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
        // History labels are built once here, at startup, from the stored string.
        getWords();
    }

    private void Search(String mHistoryKeword) {
        search_history_ll.setVisibility(View.GONE);
        initViewModel(mHistoryKeword);
    }

    private void initViewModelData() {
        searchCarShopViewModel.getSchoolData().observe(this, new Observer<GetSchoolDataResult>() {
            @Override
            public void onChanged(GetSchoolDataResult dealerData) {
                // Only code 0 updates the list. Other codes leave the previous results on screen.
                if (dealerData.getCode() == 0) {
                    articleBeanList.clear();
                    //加载驾校数据
                    articleBeanList.addAll(dealerData.getData().getData());
                    initRecycler();
                }
            }
        });
    }


    private void initRecycler() {
        // Each successful response gets a fresh adapter and layout manager over the shared list.
        mAdapter = new QueryShopsAdapter(this, articleBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView_atricl.setLayoutManager(layoutManager);
        recyclerView_atricl.setAdapter(mAdapter);
        // An empty result hides the list and shows the tvNoneData message instead.
        if (articleBeanList.size() == 0) {
            recyclerView_atricl.setVisibility(View.GONE);
            tvNoneData.setVisibility(View.VISIBLE);
        } else {
            recyclerView_atricl.setVisibility(View.VISIBLE);
            tvNoneData.setVisibility(View.GONE);
        }
    }

    //接下来获取历史搜索词
    private void getWords() {
        String keyword = (String) SharedPreferencesUtils.getParam(this, KEY_SEARCH_CAR_SCHPPL_KEYWORD, "");
        if (!TextUtils.isEmpty(keyword)) {
            List<String> list = new ArrayList<>();
            // String.split drops trailing empty strings, so "b,a," gives ["b","a"] and labels
            // appear newest first.
            String[] split = keyword.split(",");
            for (String str : split) {
                list.add(str);
            }
            mHistoryKeywords = list;
        }
        Log.e("cheng", "cheng getWords mHistoryKeywords size " + mHistoryKeywords.size());
        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            Log.e("cheng", "cheng getWords mHistoryKeywords string: " + mHistoryKeywords.get(i));
        }
        if (mHistoryKeywords.size() > 0) {
            search_history_ll.setVisibility(View.VISIBLE);
        } else {
            search_history_ll.setVisibility(View.GONE);
        }
        showHistoryData();
    }


    //显示历史搜索词标签
    private void showHistoryData() {
        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            // The label is inflated with the FlowLayout's layout params but not attached (false),
            // then added below.
            TextView view = (TextView) mInflater.inflate(R.layout.learn_drive_search_label_tv, mFlowLayout, false);
            view.setText(mHistoryKeywords.get(i));
            // The label text is copied into an effectively final local so the click listener can
            // capture it.
            String keyword = view.getText().toString();
            //添加点击监听
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先将Tag放置到搜索框中
                    et_input.setText(keyword);
                    // 设置Editor的选择位置到最后
                    et_input.setSelection(keyword.length());
                    // 用该关键字做搜索
                    Search(keyword);
                }
            });
            mFlowLayout.addView(view);
        }
    }



    /**
     * Puts the typed keyword at the front of the stored history, unless it is empty or already
     * stored, or the in-memory list already holds ten entries.
     */
    public void save() {
        String keyword = et_input.getText().toString();
        String sharedKeyword = (String) SharedPreferencesUtils.getParam(this, KEY_SEARCH_CAR_SCHPPL_KEYWORD, "");
        Log.e("tag", sharedKeyword + "");
        if (!TextUtils.isEmpty(keyword)) {
            // The duplicate check compares whole stored keywords. With "school" stored, "sch"
            // is still saved.
            if (!Arrays.asList(sharedKeyword.split(",")).contains(keyword)) {
                int size = mHistoryKeywords.size();
                // size > 9 means ten or more. With ten entries, a new keyword is dropped rather
                // than replacing the oldest, and nothing is stored.
                if (size > 9) {
                    return;
                }
                //将此关键字放到以前的字符串上
                SharedPreferencesUtils.setParam(SearchCarSchoolActivity.this, KEY_SEARCH_CAR_SCHPPL_KEYWORD, keyword + "," + sharedKeyword);
                //除此之外还要来讲集合添加新的集合list
                mHistoryKeywords.add(0, keyword);
            }
        }
    }


    /**
     * Clears the in-memory list, the labels and the stored string together, so the focus check and
     * the next getWords both see no history.
     */
    public void clearHistory() {
        mHistoryKeywords.clear();
        mFlowLayout.removeAllViews();
        search_history_ll.setVisibility(View.GONE);
        SharedPreferencesUtils.setParam(this, KEY_SEARCH_CAR_SCHPPL_KEYWORD, "");
    }


    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit hides the results list until the next successful response shows it again.
            recyclerView_atricl.setVisibility(View.GONE);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (et_input.getText().length() > 0) {
            } else {
            }
        }
    };
}
