/*
 * Lets the user search companies by name on the server and return one of them to the calling
 * activity. initViews wires the views, shows the home city name and loads saved keywords. Each
 * search, from the keyboard or a history chip, goes through initViewModel, which posts a JSON
 * query to SearchCompanyViewModel and observes its result. A successful result fills
 * articleBeanList and rebuilds the list, and tapping a row finishes the screen with that name as
 * the result. Past queries persist in SharedPreferences under KEY_SEARCH_CAR_COMPANY_KEYWORD as
 * one comma-joined string, newest first, and are shown while the input has focus.
 */
package com.calrafen.module_main.ui;

import android.content.Intent;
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
import com.calrafen.module_main.adapter.SearchCompanyAdapter;
import com.calrafen.module_main.viewmodel.SearchCompanyViewModel;
import com.google.gson.Gson;
import com.seldenia.base.api.bean.BaseResponse;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.ui.view.FlowLayout;
import com.seldenia.base.util.SharedPreferencesUtils;
import com.seldenia.base.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCompanyActivity extends FragmentActivity {


    /**
     * Preference key for the keyword history, with each keyword followed by a comma, newest first.
     */
    public static final String KEY_SEARCH_CAR_COMPANY_KEYWORD = "key_search_company_keyword";
    private TextView btn_cancel;
    private LinearLayout search_history_ll;
    private EditText et_input;
    private ImageView iv_clear_history;
    private FlowLayout mFlowLayout;
    private LayoutInflater mInflater;
    private List<String> mHistoryKeywords = new ArrayList<>();
    private int viewType = 0;
    RecyclerView recyclerView_atricl;
    SearchCompanyAdapter mAdapter;
    SearchCompanyViewModel searchCompanyViewModel;
    /**
     * Company names from the latest successful response, read by position by the adapter and by
     * the row click handler.
     */
    private List<String> articleBeanList = new ArrayList<>();
    private TextView tvCitySelectCar;
    /**
     * Shown instead of the list when a response holds no names.
     */
    private TextView tvNoneData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_company);
        StatusBarUtils.StatusBarLightMode(this);
        StatusBarUtils.setStatusBarColor(this, R.color.cl_white);

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs once per search. ViewModelProvider returns the same SearchCompanyViewModel for this
     * activity on every call, so results arrive through the same object each time.
     */
    private void initViewModel(String search) {
        searchCompanyViewModel = new ViewModelProvider(this).get(SearchCompanyViewModel.class);
        Gson gson = new Gson();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // Asks for page 1 with a page size of 10000; no later page is ever requested.
            jsonObject.put("pageSize", 10000);
            jsonObject.put("companyName", search);
            jsonObject.put("pageIndex", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON object is sent as the request body with a UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=utf-8"), jsonObject.toString());
        searchCompanyViewModel.getCompanyData(requestBody);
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
        tvCitySelectCar = (TextView) findViewById(R.id.tvCitySelectCar);
        recyclerView_atricl =  findViewById(R.id.recyclerView_atricl);
        tvNoneData =  findViewById(R.id.tvNoneData);
        tvCitySelectCar.setText(Infos.getHomeCityName());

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

        // On focus, the history appears only if the stored string is non-empty, so after
        // clearHistory it stays hidden; losing focus always hides it.
        et_input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                String oldWords = SharedPreferencesUtils.getParam(SearchCompanyActivity.this, KEY_SEARCH_CAR_COMPANY_KEYWORD, "").toString();
                if (!oldWords.equals("")) {
                    search_history_ll.setVisibility(View.VISIBLE);
                }
            } else {
                search_history_ll.setVisibility(View.GONE);
            }
        });
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Hides the history and saves the keyword before searching, so the keyword
                        // is kept whatever the server returns; then the query is sent.
                        search_history_ll.setVisibility(View.GONE);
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
     * No local filtering: each query goes to the server as companyName.
     */
    private void Search(String str) {
        initViewModel(str);
    }

    private void initViewModelData() {
        searchCompanyViewModel.getCompanyData().observe(this, new Observer<BaseResponse<List<String>>>() {
            @Override
            public void onChanged(BaseResponse<List<String>> listBaseResponse) {
                // Only code 0 replaces the names and rebuilds the list; other codes leave the
                // previous names in articleBeanList.
                if (listBaseResponse.getCode() == 0) {
                    articleBeanList.clear();
                    articleBeanList.addAll(listBaseResponse.getData());

                    int size = articleBeanList.size();
                    initRecycler();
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
            // Editing hides the results but leaves tvNoneData as it was until the next response.
            recyclerView_atricl.setVisibility(View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean isHas = et_input.getText().length() > 0;
        }
    };


    /**
     * Builds a new adapter for each response and switches between the list and tvNoneData by
     * whether any names came back.
     */
    private void initRecycler() {
        mAdapter = new SearchCompanyAdapter(this, articleBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView_atricl.setLayoutManager(linearLayoutManager);
        recyclerView_atricl.setAdapter(mAdapter);
        if (articleBeanList.size() == 0) {
            recyclerView_atricl.setVisibility(View.GONE);
            tvNoneData.setVisibility(View.VISIBLE);

        } else {
            recyclerView_atricl.setVisibility(View.VISIBLE);
            tvNoneData.setVisibility(View.GONE);

        }

        mAdapter.setOnItemClickListener(new SearchCompanyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Returns the tapped name under the "companyName" extra with RESULT_OK and closes,
                // for an activity that started this one for a result.
                Intent data = new Intent();
                data.putExtra("companyName", articleBeanList.get(position));
                setResult(RESULT_OK, data);
                finish();

            }
        });
    }

    /**
     * Parses the stored string the same way it was written: split drops the trailing empty piece,
     * so "zen,acme," gives ["zen", "acme"]. The history section starts visible only when there are
     * keywords.
     */
    private void getWords() {
        String words = (String) SharedPreferencesUtils.getParam(this, KEY_SEARCH_CAR_COMPANY_KEYWORD, "");
        if (!TextUtils.isEmpty(words)) {
            List<String> items = new ArrayList<>();
            String[] arr = words.split(",");
            for (String word : arr) {
                items.add(word);
            }
            mHistoryKeywords = items;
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

    /**
     * Adds one chip per keyword in stored order. Chips are built only here, so keywords saved
     * later get a chip the next time the screen opens. A chip tap fills the input, moves the
     * cursor to the end, hides the history and searches without saving again.
     */
    private void showHistoryData() {
        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            TextView item = (TextView) mInflater.inflate(R.layout.search_label_company, mFlowLayout, false);
            item.setText(mHistoryKeywords.get(i));
            String str = item.getText().toString();
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    et_input.setText(str);
                    et_input.setSelection(str.length());
                    search_history_ll.setVisibility(View.GONE);
                    Search(str);
                }
            });
            mFlowLayout.addView(item);
        }
    }

    public void save() {
        String str = et_input.getText().toString();
        String oldWords = (String) SharedPreferencesUtils.getParam(this, KEY_SEARCH_CAR_COMPANY_KEYWORD, "");
        Log.e("tag", "" + oldWords);
        if (!TextUtils.isEmpty(str)) {
            // Each stored keyword ends with a comma, so matching ",keyword," finds only whole
            // keywords. With "acme," stored, "acm" is still added.
            if (!("," + oldWords).contains("," + str + ",")) {
                // Once ten or more keywords are in memory no new one is saved, capping the history
                // at ten.
                if (mHistoryKeywords.size() > 9) {
                    return;
                }
                // New keywords go to the front: "zen" with "acme," stored gives "zen,acme,".
                SharedPreferencesUtils.setParam(this, KEY_SEARCH_CAR_COMPANY_KEYWORD, str + "," + oldWords);
                mHistoryKeywords.add(0, str);
            }
        }
    }

    /**
     * Writing an empty string makes both getWords and the focus listener treat the history as
     * empty.
     */
    public void clearHistory() {
        mHistoryKeywords.clear();
        mFlowLayout.removeAllViews();
        search_history_ll.setVisibility(View.GONE);
        SharedPreferencesUtils.setParam(this, KEY_SEARCH_CAR_COMPANY_KEYWORD, "");

    }
}
