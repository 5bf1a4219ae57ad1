/*
 * Loads system messages, shows them in a list and then marks them read on the server. onCreate
 * binds the views and calls initViewModel, which sends the request and registers the observer.
 * When the code is zero and data is present, the observer appends the results to SystemMessageList
 * and sets visibility by whether that list is empty. It then builds the adapter over the list and
 * only after that calls setSysMessageRead.
 */
package com.calrafen.module_msg.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ixdalix.wanandroid.bean.BaseResponse;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_msg.R;
import com.calrafen.module_msg.adapter.SystemMessageAdapter;
import com.calrafen.module_msg.vm.SystemMessageViewModel;
import com.google.gson.Gson;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.SystemMessageParam;
import com.seldenia.base.bean.SystemMessageResults;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 系统消息的Activity
 */
public class SystemMessageActivity extends BaseActivityNew {
    RecyclerView recyclerViewMsg;
    SystemMessageAdapter systemMessageAdapter;
    /**
     * Appended to on every successful delivery and shared with the adapter built in initRecycler.
     */
    private ArrayList<SystemMessageResults.DataBean> SystemMessageList = new ArrayList<>();


    SystemMessageViewModel systemMessageViewModel;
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
        // Called only from the success branch, after the list is shown, so a failed load never
        // reaches the read call.
        systemMessageViewModel.setSysMessageRead();
    }

    private void initViewModel() {
        systemMessageViewModel = new SystemMessageViewModel();

        SystemMessageParam param = new SystemMessageParam(1, 20);
        Gson gson = new Gson();
        String data = gson.toJson(param);
        RequestBody body =
                RequestBody.create(MediaType.get("application/json;charset=utf-8"), data);
        // Uses the same fixed SystemMessageParam body as the reminder screen. The result arrives
        // through getSysmessageInfoList rather than as a return value.
        systemMessageViewModel.getMessageInfoList(body);

        initViewModelDatas();
    }

    private void initViewModelDatas() {
        systemMessageViewModel.getSysmessageInfoList().observe(this, new Observer<BaseResponse<SystemMessageResults>>() {
            @Override
            public void onChanged(BaseResponse<SystemMessageResults> systemMessageResultsBaseResponse) {
                if (systemMessageResultsBaseResponse.getCode() == 0) {
                    SystemMessageResults systemMessageResults = systemMessageResultsBaseResponse.getData();
                    if (systemMessageResults != null) {
                        SystemMessageResults data = systemMessageResults;
                        SystemMessageList.addAll(data.getData());
                        // Visibility follows the accumulated list, not the response alone. If a
                        // first response has zero items, the empty text shows, yet the adapter is
                        // still built and the read call still made.
                        tvNoneDataSys.setVisibility(SystemMessageList.isEmpty() ? View.VISIBLE : View.GONE);
                        recyclerViewMsg.setVisibility(SystemMessageList.isEmpty() ? View.GONE : View.VISIBLE);
                        // The adapter is created here rather than in onCreate, so each successful
                        // delivery installs a new adapter over the same list.
                        initRecycler();
                        initIsRead();
                    } else {
                        tvNoneDataSys.setVisibility(View.VISIBLE);
                        recyclerViewMsg.setVisibility(View.GONE);
                    }
                } else {
                    // A non-zero code shows the empty text and never calls the read endpoint.
                    tvNoneDataSys.setVisibility(View.VISIBLE);
                    recyclerViewMsg.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRecycler() {
        systemMessageAdapter = new SystemMessageAdapter(SystemMessageActivity.this, SystemMessageList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SystemMessageActivity.this);
        recyclerViewMsg.setLayoutManager(linearLayoutManager);
        recyclerViewMsg.setAdapter(systemMessageAdapter);
    }
}
