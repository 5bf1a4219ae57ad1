/*
 * Lets the user search car brands by name and remembers past queries. onCreate first wires the
 * views and loads saved keywords through initViews. Then initViewModel asks SelectBrandViewModel
 * for every brand, and its observer copies them into articleBeanList. A search from the keyboard
 * or a history chip filters that list locally by name and shows the matches in a newly built
 * QueryBrandAdapter; typing again hides the results. Keywords persist in SharedPreferences under
 * KEY_SEARCH_BRAND_KEYWORD as one comma-joined string, newest first, and are also held in
 * mHistoryKeywords.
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
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.calrafen.module_main.R;
import com.calrafen.module_main.adapter.QueryBrandAdapter;
import com.calrafen.module_main.viewmodel.SelectBrandViewModel;
import com.seldenia.base.api.bean.BaseResponse;
import com.seldenia.base.bean.GetAllBrandResult;
import com.seldenia.base.ui.view.FlowLayout;
import com.seldenia.base.util.SharedPreferencesUtils;
import com.seldenia.base.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchCarsActivity extends FragmentActivity {


    /**
     * Preference key for the keyword history, stored as each keyword followed by a comma, newest
     * first: saving "audi" and then "bmw" leaves "bmw,audi,".
     */
    public static final String KEY_SEARCH_BRAND_KEYWORD = "key_search_brand_keyword";
    private TextView btn_cancel;
    private LinearLayout search_history_ll;
    private EditText et_input;
    private ImageView iv_clear_history;
    private FlowLayout mFlowLayout;
    private LayoutInflater mInflater;
    /**
     * In-memory copy of the history; getWords replaces it with the parsed stored list, save
     * prepends to it and clearHistory empties it.
     */
    private List<String> mHistoryKeywords = new ArrayList<>();
    private int viewType = 0;
    RecyclerView recyclerView_atricl;
    QueryBrandAdapter mAdapter;
    SelectBrandViewModel selectBrandViewModel;
    /**
     * Every brand from the latest successful response; Search reads it and never changes it.
     */
    private List<GetAllBrandResult.DataBean> articleBeanList = new ArrayList<>();

    /**
     * Matches of the latest Search, handed to the adapter that initRecycler builds.
     */
    private List<GetAllBrandResult.DataBean> selectBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchinfo);
        initViews();

        // A search run before the brand response arrives finds articleBeanList empty and shows the
        // no-match toast.
        initViewModel();
    }

    private void initViewModel() {
        Log.e("cheng","cheng initViewModel 111");
        selectBrandViewModel = new ViewModelProvider(this).get(SelectBrandViewModel.class);
        selectBrandViewModel.getAllBrand();
        initViewModelData();
    }

    private void initViews() {
        viewType = getIntent().getIntExtra("viewType", 0);
        mInflater = LayoutInflater.from(this);
        mFlowLayout =  findViewById(R.id.flowlayout);
        iv_clear_history = (ImageView) findViewById(R.id.iv_clear_history);
        search_history_ll = (LinearLayout) findViewById(R.id.search_history_ll);
        et_input = (EditText) findViewById(R.id.et_input);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        recyclerView_atricl =  findViewById(R.id.recyclerView_atricl);

        iv_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearHistory();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        et_input.addTextChangedListener(textWatcher);

        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A call with a null event (soft keyboard) or a key-down event runs the search.
                // Returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Saving first means the keyword is kept even when no brand matches.
                        save();
                        Search(et_input.getText().toString());
                    }
                }
                return false;
            }
        });

        getWords();
    }

    /**
     * Matches by case-sensitive substring of the brand name, so "BM" finds "BMW" but "bm" does
     * not; an empty query matches every brand.
     */
    private void Search(String str) {
        selectBeanList.clear();
        for(GetAllBrandResult.DataBean bean:articleBeanList){
            if(bean.getName().contains(str)){
                selectBeanList.add(bean);
            }
        }

        if(selectBeanList==null||selectBeanList.size()==0){
            ToastUtil.INSTANCE.showToast(this, "暂无数据");
        }else{
            initRecycler();
        }
    }

    private void initViewModelData() {
        selectBrandViewModel.getGetAllBrandList().observe(this, new Observer<BaseResponse<GetAllBrandResult>>() {
                    @Override
                    public void onChanged(BaseResponse<GetAllBrandResult> articleResultBaseResponse) {
                        // Only code 0 replaces the brand list; any other code leaves the previous
                        // list in place.
                        if(articleResultBaseResponse.getCode() == 0){
                            GetAllBrandResult result = articleResultBaseResponse.getData();
                            articleBeanList.clear();
                            articleBeanList.addAll(result.getData());
                            if(articleBeanList.size() == 0){
                                ToastUtils.showShort("暂无数据");
                            }
                        }
                    }
                });
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit hides the old results until the next search shows them again.
            recyclerView_atricl.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            boolean isHas = et_input.getText().length()>0;
        }
    };


    /**
     * Builds a new adapter and layout manager on each call rather than updating the old ones.
     */
    private void initRecycler() {
        for(int i =0;i<selectBeanList.size();i++){
            Log.e("cheng","cheng selectBeanList size :"+selectBeanList.get(i).getName());
        }
        mAdapter = new QueryBrandAdapter(this, selectBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView_atricl.setLayoutManager(linearLayoutManager);
        recyclerView_atricl.setAdapter(mAdapter);
        if (selectBeanList.size() == 0) {
            recyclerView_atricl.setVisibility(View.GONE);
        } else {
            recyclerView_atricl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * String.split drops trailing empty strings, so a stored "bmw,audi," becomes ["bmw", "audi"];
     * an empty stored value leaves the list as it was.
     */
    private void getWords() {
        String words = (String) SharedPreferencesUtils.getParam(this, KEY_SEARCH_BRAND_KEYWORD, "");
        if (!TextUtils.isEmpty(words)) {
            List<String> items = new ArrayList<>();
            String[] arr = words.split(",");
            for (String word : arr) {
                items.add(word);
            }
            mHistoryKeywords = items;
        }

        Log.e("cheng","cheng getWords mHistoryKeywords size "+mHistoryKeywords.size());
        for(int i =0;i<mHistoryKeywords.size();i++){
            Log.e("cheng","cheng getWords mHistoryKeywords string: "+mHistoryKeywords.get(i));
        }
        if (mHistoryKeywords.size() > 0) {
            search_history_ll.setVisibility(View.VISIBLE);
        } else {
            search_history_ll.setVisibility(View.GONE);
        }
        showHistoryData();
    }

    /**
     * Adds one chip per keyword in stored order. Chips are built only here, so a keyword saved
     * later appears as a chip the next time the screen opens. Tapping a chip fills the input, puts
     * the cursor at the end and searches without saving again.
     */
    private void showHistoryData() {
        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            TextView item = (TextView) mInflater.inflate(R.layout.search_label_tv, mFlowLayout, false);
            item.setText(mHistoryKeywords.get(i));
            String str = item.getText().toString();
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    et_input.setText(str);
                    et_input.setSelection(str.length());
                    Search(str);

                }
            });
            mFlowLayout.addView(item);
        }
    }

    public void save() {
        String str = et_input.getText().toString();
        String oldWords = (String) SharedPreferencesUtils.getParam(this, KEY_SEARCH_BRAND_KEYWORD, "");
        Log.e("tag",""+oldWords);
        if (!TextUtils.isEmpty(str)) {
            // Only a whole stored keyword counts as already saved.
            if (!("," + oldWords).contains("," + str + ",")) {
                // With ten or more keywords in memory nothing new is saved, so the history holds
                // at most ten.
                if (mHistoryKeywords.size() > 9) {
                    return;
                }
                // Prepends to the stored string: input "au" with "bmw,audi," stored gives
                // "au,bmw,audi,".
                SharedPreferencesUtils.setParam(this, KEY_SEARCH_BRAND_KEYWORD, str + "," + oldWords);
                mHistoryKeywords.add(0, str);
            }
        }
    }


    /**
     * Writing an empty string makes getWords see no history on the next load.
     */
    public void clearHistory() {
        mHistoryKeywords.clear();
        mFlowLayout.removeAllViews();
        search_history_ll.setVisibility(View.GONE);
        SharedPreferencesUtils.setParam(this, KEY_SEARCH_BRAND_KEYWORD, "");
    }
}
