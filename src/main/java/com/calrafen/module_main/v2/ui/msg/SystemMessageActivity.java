/*
 * Lists system messages. initViewModel sends a first-page, size-20 JSON request through
 * SystemMessageViewModel and then attaches the observer that handles the reply. On a reply with
 * code 0 and non-null data, the entries are appended to SystemMessageList and either the empty
 * text or the list is shown, depending on whether that list is empty. The observer then creates an
 * adapter over the list and calls setSysMessageRead. Any other reply shows only the empty text.
 */
package com.calrafen.module_main.v2.ui.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.calrafen.module_main.v2.adapter.msg.SystemMessageAdapter;
import com.calrafen.module_main.v2.vm.msg.SystemMessageViewModel;
import com.google.gson.Gson;
import com.seldenia.base.api.bean.BaseResponse;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.SystemMessageParam;
import com.seldenia.base.bean.SystemMessageResults;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 系统消息
 */
public class SystemMessageActivity extends BaseActivityNew {
    SystemMessageViewModel systemMessageViewModel;
    SystemMessageAdapter systemMessageAdapter;
    /**
     * Filled by the observer and handed to each new adapter. Entries are only added here, never
     * removed.
     */
    private ArrayList<SystemMessageResults.DataBean> SystemMessageList = new ArrayList<>();

    RecyclerView recyclerViewMsg;
    TextView tvNoneDataSys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysmsg);
        setTitle(R.string.sys_msg);
        recyclerViewMsg = findViewById(R.id.recyclerViewMsg);
        tvNoneDataSys = findViewById(R.id.tvNoneDataSys);

        initViewModel();
    }

    private void initIsRead() {
        systemMessageViewModel.setSysMessageRead();
    }

    private void initViewModel() {
        systemMessageViewModel = new SystemMessageViewModel();
        SystemMessageParam systemMessageParam = new SystemMessageParam(1, 20);
        Gson Gson = new Gson();
        String dataJsonStr = Gson.toJson(systemMessageParam);
        RequestBody param =
                RequestBody.create(MediaType.get("application/json;charset=utf-8"),
                        dataJsonStr);
        systemMessageViewModel.getMessageInfoList(param);
        initViewModelDatas();
    }

    private void initViewModelDatas() {
        systemMessageViewModel.getSysmessageInfoList().observe(this, new Observer<BaseResponse<SystemMessageResults>>() {
            @Override
            public void onChanged(BaseResponse<SystemMessageResults> messageResultsBaseResponse) {
                // Only the outer data object is checked for null here; an empty inner list still
                // counts as success and leads to the empty text plus a read call.
                if (messageResultsBaseResponse.getCode() == 0 && messageResultsBaseResponse.getData() != null) {
                    SystemMessageResults getMessage = messageResultsBaseResponse.getData();
                    SystemMessageList.addAll(getMessage.getData());
                    tvNoneDataSys.setVisibility(SystemMessageList.isEmpty() ? View.VISIBLE : View.GONE);
                    recyclerViewMsg.setVisibility(SystemMessageList.isEmpty() ? View.GONE : View.VISIBLE);
                    // The adapter is only created once data has arrived, so the list view has none
                    // until the first successful reply. Each later success builds a fresh adapter
                    // over the same list.
                    initRecycler();
                    // Marking read happens only after a successful load, even when the loaded list
                    // is empty.
                    initIsRead();
                } else {
                    tvNoneDataSys.setVisibility(View.VISIBLE);
                    recyclerViewMsg.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRecycler() {
        systemMessageAdapter = new SystemMessageAdapter(this, SystemMessageList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewMsg.setLayoutManager(layoutManager);
        recyclerViewMsg.setAdapter(systemMessageAdapter);
    }
}
