/*
 * Lets the user search for a shop by keyword and returns the chosen shop's name and id to the
 * calling activity. A search starts from the keyboard search action or from a tap on a history
 * chip. It builds a JSON request from the keyword plus location fields passed in the
 * selectShopParam extra and asks SearchShopViewModel for data. When the response code is zero, it
 * refills a shared result list and rebuilds the RecyclerView. Keywords are kept in shared
 * preferences as one comma-joined string, newest first, and shown as tappable chips in a
 * FlowLayout; tapping a result sets RESULT_OK with shopName and id, then finishes.
 */
package com.calrafen.module_comments.ui;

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

import com.calrafen.module_comments.R;
import com.calrafen.module_comments.adapter.SelectShopAdapter;
import com.calrafen.module_comments.vm.SearchShopViewModel;
import com.google.gson.Gson;
import com.seldenia.base.api.bean.BaseResponse;
import com.seldenia.base.bean.MaintenanceResult;
import com.seldenia.base.manager.Infos;
import com.seldenia.base.ui.view.FlowLayout;
import com.seldenia.base.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchShopActivity extends FragmentActivity {
    /**
     * Preferences key of the history string, for example "def,abc," after searching abc and then
     * def.
     */
    public static final String KEY_SEARCH_SHOP_KEYWORD = "key_search_shop_keyword";
    private EditText et_input;
    private TextView btn_cancel;
    private ImageView iv_clear_history;
    private LinearLayout search_history_ll;
    /**
     * In-memory copy of the history with index 0 newest; save and getWords keep it in the same
     * order as the stored string.
     */
    private List<String> mHistoryKeywords = new ArrayList<>();
    private LayoutInflater mInflater;
    private FlowLayout mFlowLayout;
    private TextView tvCitySelectCar;
    SearchShopViewModel searchShopViewModel;
    RecyclerView recyclerView_atricl;
    SelectShopAdapter mAdapter;
    private int viewType=0;

    /**
     * One list instance, cleared and refilled on each response; the adapter and the row click
     * handler both read from it by position.
     */
    private List<MaintenanceResult.DataDTO.DataListDTO> articleBeanList = new ArrayList<>();
    private TextView tvNoneData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shop);
        initViews();
    }
    private void initViewModel(String keyWord) {
        searchShopViewModel = new ViewModelProvider(SearchShopActivity.this).get(SearchShopViewModel.class);
        Gson gson = new Gson();

        String param = getIntent().getStringExtra("selectShopParam");
        JSONObject shopParam = null;
        JSONObject object = null;
        try {
            // The extra must be a JSON object holding longitude, latitude and areaId. These are
            // copied unchanged into the request next to the keyword, with page 1 of size 10000 so
            // that all matches come back in a single page.
            shopParam = new JSONObject(param);
            object = new JSONObject();
            object.put("pageSize",10000);
            object.put("keyword",keyWord);
            object.put("pageIndex",1);
            object.put("longitude",shopParam.get("longitude"));
            object.put("latitude",shopParam.get("latitude"));
            object.put("areaId",shopParam.get("areaId"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=utf-8"), object.toString());
        searchShopViewModel.getSchoolData(body);
        // The observer is registered after the request is issued; LiveData hands the latest value
        // to an observer once it is registered and the activity is active.
        initViewModelData();

    }
    private void initViews() {
        viewType=getIntent().getIntExtra("viewType",0);
        mInflater = LayoutInflater.from(this);
        mFlowLayout = (FlowLayout) findViewById(R.id.flowlayout);
        iv_clear_history = findViewById(R.id.iv_clear_history);
        search_history_ll = (LinearLayout) findViewById(R.id.search_history_ll);
        et_input = (EditText) findViewById(R.id.et_input);
        btn_cancel = findViewById(R.id.btn_cancel);
        tvCitySelectCar = findViewById(R.id.tvCitySelectCar);
        recyclerView_atricl = (RecyclerView) findViewById(R.id.recyclerView_atricl);
        tvNoneData = findViewById(R.id.tvNoneData);

        tvCitySelectCar.setText(Infos.getHomeCityName());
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


        et_input.addTextChangedListener(textWatcher);

        // On focus, the history panel appears only if something is stored; losing focus always
        // hides it.
        et_input.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        if (!SharedPreferencesUtils.getParam(this,KEY_SEARCH_SHOP_KEYWORD,"").toString().equals("")){
                            search_history_ll.setVisibility(View.VISIBLE);
                        }

                    } else {

                        search_history_ll.setVisibility(View.GONE);
                    }
                }
        );

        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searches only for the unspecified or search action, either without a key event
                // or on key down. Returning false lets the default editor handling run as well.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        search_history_ll.setVisibility(View.GONE);
                        save(); //保存关键字
                        Search(et_input.getText().toString()); //搜索
                    }
                }
                return false;
            }
        });

        //初始化关键词流式布局
        getWords();


    }

    private void Search(String searcType) {
        //searcType:搜索的关键词
        initViewModel(searcType);
    }
    //监听EditText的输入字符长度
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Any edit hides the previous results, so rows from an old keyword are not shown for a
            // changed one; they reappear when the next response rebuilds the list.
            recyclerView_atricl.setVisibility(View.GONE);

        }

        @Override
        public void afterTextChanged(Editable s) {
            final int num = et_input.getText().length();

        }
    };
    private void initViewModelData() {
        searchShopViewModel.getSchoolData().observe(this, new Observer<BaseResponse<MaintenanceResult>>() {
            @Override
            public void onChanged(BaseResponse<MaintenanceResult> response) {
                // Responses with a non-zero code are dropped, which leaves the list hidden since
                // the last edit.
                if (response.getCode()==0) {
                    articleBeanList.clear();
                    articleBeanList.addAll(response.getData().getData().getData());
                    int siez=articleBeanList.size();
                    initRecycler();
                }

            }
        });

    }

    private void initRecycler() {
        // A new adapter is built for each response around the shared list, replacing any earlier
        // adapter along with its click listener.
        mAdapter = new SelectShopAdapter(SearchShopActivity.this, articleBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView_atricl.setLayoutManager(linearLayoutManager);
        recyclerView_atricl.setAdapter(mAdapter);
        // An empty result shows tvNoneData in place of the list.
        if(articleBeanList.size()==0){
            recyclerView_atricl.setVisibility(View.GONE);
            tvNoneData.setVisibility(View.VISIBLE);

        }else{
            recyclerView_atricl.setVisibility(View.VISIBLE);
            tvNoneData.setVisibility(View.GONE);
        }
        mAdapter.setOnItemClickListener(new SelectShopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                    // The caller reads shopName and id from this result intent.
                    Intent intent = new Intent();
                    intent.putExtra("shopName", articleBeanList.get(position).getShopName());
                intent.putExtra("id", articleBeanList.get(position).getId());
                    SearchShopActivity.this.setResult(RESULT_OK, intent);

                //销毁当前Activity
                    SearchShopActivity.this.finish();
            }
        });

    }

    private void getWords() {
        String words = (String) SharedPreferencesUtils.getParam(SearchShopActivity.this,KEY_SEARCH_SHOP_KEYWORD,"");
        // split drops trailing empty strings, so the stored "def,abc," becomes [def, abc]; with
        // nothing stored, the list keeps its current contents.
        if (!TextUtils.isEmpty(words)) {
            String[] array = words.split(",");
            List<String> list = new ArrayList<>();
            for (String s : array) {
                list.add(s);
            }
            mHistoryKeywords = list;
        }

        Log.e("cheng", "cheng getWords mHistoryKeywords size " + mHistoryKeywords.size());
        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            Log.e("cheng", "cheng getWords mHistoryKeywords string: " + mHistoryKeywords.get(i));
        }
        if (mHistoryKeywords.size() > 0) {
            search_history_ll.setVisibility(View.VISIBLE);
        } else if (mHistoryKeywords.size() <= 0) {
            search_history_ll.setVisibility(View.GONE);
        }
        showHistoryData();
    }

    private void showHistoryData() {
        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            // Inflated with mFlowLayout as parent only for its layout params and not attached; it
            // is added explicitly at the end of the loop.
            final TextView view = (TextView) mInflater.inflate(R.layout.search_label_shop, mFlowLayout, false);
            view.setText(mHistoryKeywords.get(i));
            final String str = view.getText().toString();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the text fires the TextWatcher, which hides the old results before
                    // Search runs; the cursor is then moved to the end of the chip's text.
                    et_input.setText(str);
                    et_input.setSelection(str.length());
                    search_history_ll.setVisibility(View.GONE);
                    Search(str);
                }
            });
            mFlowLayout.addView(view);
        }
    }

    public void save() {
        String content = et_input.getText().toString();
        String record = (String) SharedPreferencesUtils.getParam(SearchShopActivity.this,KEY_SEARCH_SHOP_KEYWORD,"");
        Log.e("tag", "" + record);
        if (!TextUtils.isEmpty(content)) {
            // contains checks the whole stored string, so a keyword that already appears anywhere
            // in it, even inside a longer keyword, is not stored again; for example, with "abcd,"
            // stored, "abc" is skipped.
            if (!record.contains(content)) {
                // Caps the history at ten entries: with ten stored, size 10 > 9 and the new
                // keyword is dropped.
                if (mHistoryKeywords.size()>9) {
                    return;
                } else {
                    // Prepending keeps the newest first and leaves a trailing comma, so "" becomes
                    // "abc," and then "def,abc,". Chips already in the FlowLayout are not rebuilt
                    // here.
                    record = content + "," + record;
                    SharedPreferencesUtils.setParam(SearchShopActivity.this,KEY_SEARCH_SHOP_KEYWORD,record);
                    mHistoryKeywords.add(0, content);
                }
            }
        }
    }

    public void clearHistory() {
        mHistoryKeywords.clear();
        // Removing the chips keeps the panel consistent with the now empty list.
        mFlowLayout.removeAllViews();
        search_history_ll.setVisibility(View.GONE);
        // Storing an empty string makes the focus listener and getWords treat the history as
        // empty.
        SharedPreferencesUtils.setParam(SearchShopActivity.this,KEY_SEARCH_SHOP_KEYWORD,"");
    }
}
