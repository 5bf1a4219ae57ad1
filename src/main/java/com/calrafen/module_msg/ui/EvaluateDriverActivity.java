/*
 * Shows a list of evaluation reminders and opens a detail route when a reminder is tapped.
 * onCreate binds the empty-state text and builds the RecyclerView and adapter over
 * EvaluateRemindList. It then sends the list request through EvaluateDriverViewModel and observes
 * the result. Each successful, non-empty response is appended to EvaluateRemindList and handed to
 * the adapter, while failures and empty results swap the list for the empty-state text. The click
 * listener reads the same EvaluateRemindList by position, so that one list drives both display and
 * navigation.
 */
package com.calrafen.module_msg.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ixdalix.wanandroid.bean.BaseResponse;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calrafen.module_msg.R;
import com.calrafen.module_msg.adapter.EvaluateAdapter;
import com.calrafen.module_msg.vm.EvaluateDriverViewModel;
import com.google.gson.Gson;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.EvaluateResult;
import com.seldenia.base.bean.SystemMessageParam;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluateDriverActivity extends BaseActivityNew {

    RecyclerView recyclerViewEvaDriver;
    EvaluateAdapter evaluateAdapter;
    /**
     * Passed to the adapter at construction and indexed by click position, so its entries must
     * stay in the order the adapter shows them.
     */
    private ArrayList<EvaluateResult.DataBean> EvaluateRemindList = new ArrayList<>();

    TextView tvNoneEvaluate;
    EvaluateDriverViewModel evaluateDriverViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_driver);

        setTitle(R.string.evaluation_reminder);
        tvNoneEvaluate = findViewById(R.id.tvNoneEvaluate);
        // initRecycler runs before initViewModel so the adapter and the list view exist by the
        // time the observer receives a response.
        initRecycler();
        initViewModel();
    }

    private void initViewModel() {
        evaluateDriverViewModel = new EvaluateDriverViewModel();

        SystemMessageParam param = new SystemMessageParam(1, 20);
        Gson gson = new Gson();
        String data = gson.toJson(param);
        // The request body is the JSON form of a SystemMessageParam built with fixed arguments,
        // sent with a UTF-8 JSON media type.
        RequestBody body =
                RequestBody.create(MediaType.get("application/json;charset=utf-8"), data);
        evaluateDriverViewModel.getAppraiseRemindInfoList(body);

        // The request is fired before the observer is registered, and the result is read later
        // from the holder returned by the no-argument getter.
        initViewModelDatas();
    }

    private void initViewModelDatas() {
        evaluateDriverViewModel.getAppraiseRemindInfoList().observe(this, new Observer<BaseResponse<EvaluateResult>>() {
            @Override
            public void onChanged(BaseResponse<EvaluateResult> evaluateResultBaseResponse) {
                // Any non-zero code counts as failure and shows the empty-state text instead of
                // the list.
                if (evaluateResultBaseResponse.getCode() == 0) {
                    EvaluateResult evaluateResult = evaluateResultBaseResponse.getData();
                    if (evaluateResult.getData() != null && evaluateResult.getData().size() != 0) {
                        recyclerViewEvaDriver.setVisibility(View.VISIBLE);
                        tvNoneEvaluate.setVisibility(View.GONE);

                        List<EvaluateResult.DataBean> data = evaluateResult.getData();
                        // Items are appended, not replaced, so a second delivery would add its
                        // items after the first batch.
                        EvaluateRemindList.addAll(data);

                        evaluateAdapter.updateList(EvaluateRemindList);
                    } else {
                        recyclerViewEvaDriver.setVisibility(View.GONE);
                        tvNoneEvaluate.setVisibility(View.VISIBLE);
                    }
                } else {
                    recyclerViewEvaDriver.setVisibility(View.GONE);
                    tvNoneEvaluate.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initRecycler() {
        recyclerViewEvaDriver = findViewById(R.id.recyclerViewEvaDriver);
        evaluateAdapter = new EvaluateAdapter(EvaluateDriverActivity.this, EvaluateRemindList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EvaluateDriverActivity.this);
        recyclerViewEvaDriver.setLayoutManager(linearLayoutManager);
        recyclerViewEvaDriver.setAdapter(evaluateAdapter);
        evaluateAdapter.setOnItemClickListener(MyItemClickListener);

    }

    private EvaluateAdapter.OnItemClickListener MyItemClickListener = new EvaluateAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, EvaluateAdapter.ViewName viewName, int position) {
            // Only taps on the remind view open the detail; taps on other child views also reach
            // this listener and are ignored.
            if (view.getId() == R.id.tvEvaluateRemindDriver) {
                // Numeric ids become strings through + "", while type stays an int. The data id
                // travels under the key dateId, the same key ToEvaluateDriverActivity reads.
                ARouter.getInstance().build("/systerm/evaluateReminderMsg")
                        .withString("id", EvaluateRemindList.get(position).getId() + "")
                        .withString("dateId", EvaluateRemindList.get(position).getDataId() + "")
                        .withInt("type", EvaluateRemindList.get(position).getType())
                        .withString("title", EvaluateRemindList.get(position).getMindBody())
                        .withString("info", EvaluateRemindList.get(position).getMsg())
                        .navigation();
            }
        }

        @Override
        public void onItemLongClick(View view) {
        }
    };
}
