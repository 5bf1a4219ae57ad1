/*
 * Shows a search screen for articles. A typed query or a tapped history label is sent through
 * HomeQueryArticleModel as a JSON body, and the returned list appears in a RecyclerView or is
 * replaced by a no-data message. Past keywords are kept newest first as one comma-separated string
 * in SharedPreferences, and are mirrored in mHistoryKeywords, which getWords loads while the views
 * are set up. A keyboard search saves the keyword before searching, while a tapped label searches
 * without saving. Every search runs Search, then initViewModel, then initViewModelData, so
 * homeQueryArticleModel must already be set in onCreate.
 */
package com.calrafen.module_main.ui;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.seldenia.base.adapter.QueryArticlesAdapter;
import com.google.gson.Gson;
import com.seldenia.base.api.bean.ArticleBean;
import com.seldenia.base.api.bean.ArticleResult;
import com.seldenia.base.api.bean.BaseResponse;
import com.seldenia.base.bean.QueryArticeParams;
import com.seldenia.base.ui.view.FlowLayout;
import com.seldenia.base.util.SharedPreferencesUtils;
import com.seldenia.base.util.StatusBarUtils;
import com.seldenia.base.viewmodel.HomeQueryArticleModel;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchInfosActivity extends FragmentActivity {

    private LinearLayout  search_history_ll;
    private FlowLayout    mFlowLayout;
    private LayoutInflater mInflater;
    /**
     * In-memory copy of the saved keywords with index 0 the newest; it stays empty when nothing is
     * stored.
     */
    private List<String>  mHistoryKeywords = new ArrayList<>();
    /**
     * Preferences key whose value is the comma-joined keyword history, for example "dog,cat,".
     */
    public static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";
    private EditText  et_input;
    private TextView btn_cancel;
    RecyclerView recyclerView_atricl;
    QueryArticlesAdapter mAdapter;
    private List<ArticleBean> articleBeanList = new ArrayList<>();
    private TextView tvNoneData;
    private RelativeLayout rl_search_view;
    private ImageView iv_clear_history;

    HomeQueryArticleModel homeQueryArticleModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchinfo);
        initStatusBar();
        // Scoped to this activity, so the same model instance serves every search made from this
        // screen.
        homeQueryArticleModel = new ViewModelProvider(SearchInfosActivity.this).get(HomeQueryArticleModel.class);
        initViews();
    }

    private void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, R.color.cl_white);
        StatusBarUtils.StatusBarLightMode(this);
    }

    private void initViewModel(String searchStr){
        Log.e("lumo","lumo initViewModel 111");
        // The query text and the fixed values 1 and 50 are serialized with Gson and sent as a
        // UTF-8 JSON request body.
        String inputjson = new Gson().toJson(new QueryArticeParams(searchStr,1,50));
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=utf-8"), inputjson);
        homeQueryArticleModel.selectArticleInfo(body);
        // Results arrive through the model's observable result after the request has started, and
        // the observer attached there is tied to this activity's lifecycle.
        this.initViewModelData();
    }

    private void initViews() {
        mInflater = LayoutInflater.from(this);
        tvNoneData = findViewById(R.id.tvNoneData);
        mFlowLayout = findViewById(R.id.flowlayout);
        iv_clear_history = findViewById(R.id.iv_clear_history);
        search_history_ll = findViewById(R.id.search_history_ll);
        rl_search_view = findViewById(R.id.rl_search_view);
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
        // Any edit hides the earlier results until the next response fills the list again.
        et_input.addTextChangedListener(textWatcher);
        // On focus the history section is shown only when the stored string is non-empty, and it
        // is hidden whenever focus leaves the field.
        et_input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                String wordstr = SharedPreferencesUtils.getParam(SearchInfosActivity.this, KEY_SEARCH_HISTORY_KEYWORD, "").toString();
                if (!wordstr.equals("")){
                    search_history_ll.setVisibility(View.VISIBLE);
                }
            }else {
                search_history_ll.setVisibility(View.GONE);
            }
        });
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the Enter key of a hardware keyboard, which also sends an
                // ACTION_UP event, so checking for null or ACTION_DOWN makes one press run the
                // search once.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        save();
                        Search(et_input.getText().toString());
                        Log.e("lumo","lumo onEditorAction");
                        // Returning false keeps the default editor action handling.
                        return false;
                    }
                }
                return false;
            }
        });
        // Loads the stored keywords and builds the history labels before the user interacts with
        // the screen.
        getWords();
        int sh = StatusBarUtils.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rl_search_view.getLayoutParams();
        // Pushes the search bar below the status bar plus 2 dp by changing the existing
        // LayoutParams object in place.
        layoutParams.topMargin = sh + DensityUtil.dp2px(2);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            recyclerView_atricl.setVisibility(View.GONE);
        }
        @Override
        public void afterTextChanged(Editable s) {
            int len = et_input.getText().length();
        }
    };

    private void Search(String searchStr){
        Log.e("lumo","lumo search str:"+searchStr);
        initViewModel(searchStr);
    }
    private void initViewModelData() {
        Log.e("lumo","lumo initViewModelData 111");
        homeQueryArticleModel.getArticleResult().observe(SearchInfosActivity.this, new Observer<BaseResponse<ArticleResult>>() {
            @Override
            public void onChanged(BaseResponse<ArticleResult> articleResultBaseResponse) {
                Log.e("lumo","lumo initViewModelData articleResultBaseResponse.getCode() :"+articleResultBaseResponse.getCode());
                // Only code 0 updates the list, and any other code leaves it unchanged.
                if (articleResultBaseResponse.getCode()==0){
                    ArticleResult data = articleResultBaseResponse.getData();
                    // The list is cleared and refilled rather than replaced, so the adapter always
                    // receives the same list object.
                    articleBeanList.clear();
                    articleBeanList.addAll(data.getData());
                    int size = articleBeanList.size();
                    // initRecycler builds a fresh adapter and layout manager for each successful
                    // response.
                    initRecycler();
                }
            }
        });
    }

    private void initRecycler() {
        for (int i = 0; i < articleBeanList.size(); i++) {
            Log.e("lumo","lumo articleBeanList size :"+articleBeanList.get(i).getTitle());
        }
        mAdapter = new QueryArticlesAdapter(SearchInfosActivity.this, articleBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchInfosActivity.this);
        recyclerView_atricl.setLayoutManager(linearLayoutManager);
        recyclerView_atricl.setAdapter(mAdapter);
        recyclerView_atricl.setVisibility(View.VISIBLE);
        // An empty result hides the list and shows tvNoneData, and a non-empty result does the
        // reverse.
        if (articleBeanList.size() == 0){
            recyclerView_atricl.setVisibility(View.GONE);
            tvNoneData.setVisibility(View.VISIBLE);
        }else {
            recyclerView_atricl.setVisibility(View.VISIBLE);
            tvNoneData.setVisibility(View.GONE);
        }
    }

    private void getWords() {
        String words = (String) SharedPreferencesUtils.getParam(SearchInfosActivity.this, KEY_SEARCH_HISTORY_KEYWORD, "");
        if (!TextUtils.isEmpty(words)) {
            List<String> arrays = new ArrayList<>();
            // save prepends "word," so the string ends with a comma, and split drops trailing
            // empty strings, so "dog,cat," yields ["dog","cat"].
            String[] array = words.split(",");
            for (String string : array) {
                arrays.add(string);
            }
            // When nothing is stored, the list keeps its earlier contents, which are empty at
            // creation.
            mHistoryKeywords = arrays;
        }
        Log.e("lumo","lumo getWords mHistoryKeywords size "+mHistoryKeywords.size());
        for (int i = 0;i<mHistoryKeywords.size();i++){
            Log.e("lumo","lumo getWords mHistoryKeywords string: "+mHistoryKeywords.get(i));
        }
        if (mHistoryKeywords.size() > 0) {
            search_history_ll.setVisibility(View.VISIBLE);
        } else {
            search_history_ll.setVisibility(View.GONE);
        }
        showHistoryData();
    }

    private void showHistoryData() {
        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            // Inflated with the flow layout as parent for its layout params but not attached, so
            // the addView call below attaches it.
            final TextView view = (TextView) mInflater.inflate(R.layout.search_label_tv, mFlowLayout, false);
            view.setText(mHistoryKeywords.get(i));
            // Captured for each label, so each click searches its own keyword.
            String keyword = view.getText().toString();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et_input.setText(keyword);
                    // Places the cursor after the inserted text.
                    et_input.setSelection(keyword.length());
                    // A tapped label searches directly and does not call save, so the history
                    // order stays unchanged.
                    Search(keyword);
                }
            });
            mFlowLayout.addView(view);
        }
    }

    /**
     * 保存关键字
     */
    public void save() {
        String historyword = et_input.getText().toString();
        String s = (String)SharedPreferencesUtils.getParam(SearchInfosActivity.this, KEY_SEARCH_HISTORY_KEYWORD, "");
        Log.e("tag", s + "");
        // Empty input and keywords already in the list are skipped, so this method never stores a
        // duplicate.
        if (!TextUtils.isEmpty(historyword) && !mHistoryKeywords.contains(historyword)) {
            // Once the list holds 10 keywords, further new ones are not saved.
            if (mHistoryKeywords.size() > 9) return;
            // Prepends to the stored string. With s as "" the result is "cat,", and a later "dog"
            // gives "dog,cat,".
            SharedPreferencesUtils.setParam(this, KEY_SEARCH_HISTORY_KEYWORD, historyword + "," + s);
            // Only the in-memory list and the preferences change here, so the flow layout gets no
            // new label until getWords runs again.
            mHistoryKeywords.add(0,historyword);
        }
    }

    /**
     * 清空记录
     */
    public void clearHistory() {
        // Clears the list, the label views and the stored string together so the three stay
        // consistent.
        mHistoryKeywords.clear();
        mFlowLayout.removeAllViews();
        search_history_ll.setVisibility(View.GONE);
        SharedPreferencesUtils.setParam(SearchInfosActivity.this, KEY_SEARCH_HISTORY_KEYWORD, "");
    }
}
