/*
 * Shows the user's evaluation reminders as a list. initData posts a first-page, size-20 JSON body
 * to EvaluateDriverViewModel. The observer set up in initViewModelDatas copies each successful
 * non-empty result into EvaluateRemindList, which the adapter also holds; otherwise it swaps in
 * the empty-state text. onCreate must bind the views and the adapter before the observer and the
 * request exist, because the observer touches both. A click on an item's reminder view opens a
 * route with that item's fields as extras. An "update_evaluate" bus event, which
 * ToEvaluateDriverActivity posts after a successful submission, reloads the list.
 */
package com.calrafen.module_main.v2.ui.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrafen.module_main.R;
import com.calrafen.module_main.v2.adapter.msg.EvaluateAdapter;
import com.calrafen.module_main.v2.vm.msg.EvaluateDriverViewModel;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldenia.base.api.bean.BaseResponse;
import com.seldenia.base.base.BaseActivityNew;
import com.seldenia.base.bean.EvaluateResult;
import com.seldenia.base.bean.SystemMessageParam;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 评价提醒
 */
public class EvaluateDriverActivity extends BaseActivityNew {
    EvaluateDriverViewModel evaluateDriverViewModel;
    EvaluateAdapter evaluateAdapter;
    /**
     * Shared with the adapter and the click listener. It is cleared and refilled in place rather
     * than replaced, so both keep indexing the same list the screen shows.
     */
    private ArrayList<EvaluateResult.DataBean> EvaluateRemindList = new ArrayList<>();

    RecyclerView recyclerViewEvaDriver;
    TextView tvNoneEvaluate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_driver);
        setTitle(R.string.evaluation_reminder);
        tvNoneEvaluate = findViewById(R.id.tvNoneEvaluate);
        initRecycler();
        initViewModelDatas();
        initData();
        initObserve();
    }

    private void initData() {
        // Always asks for the first page of 20, so a reload replaces the shown entries with that
        // page instead of appending more.
        SystemMessageParam systemMessageParam = new SystemMessageParam(1, 20);
        Gson Gson = new Gson();
        String dataJsonStr = Gson.toJson(systemMessageParam);
        RequestBody param =
                RequestBody.create(MediaType.get("application/json;charset=utf-8"),
                        dataJsonStr);
        evaluateDriverViewModel.getAppraiseRemindInfoList(param);
    }

    private void initObserve() {
        // Any value on this channel triggers a fresh request; the string payload itself is
        // ignored.
        LiveEventBus.get("update_evaluate", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                initData();
            }
        });
    }

    private void initViewModelDatas() {
        evaluateDriverViewModel = new EvaluateDriverViewModel();
        evaluateDriverViewModel.getAppraiseRemindInfoList().observe(this, new Observer<BaseResponse<EvaluateResult>>() {
            @Override
            public void onChanged(BaseResponse<EvaluateResult> evaluateResultBaseResponse) {
                // Success needs code 0 and at least one entry. An empty list or a non-zero code
                // hides the list and shows the none-text, leaving the previous entries in
                // EvaluateRemindList untouched.
                if (evaluateResultBaseResponse.getCode() == 0 &&
                        evaluateResultBaseResponse.getData().getData() != null && evaluateResultBaseResponse.getData().getData().size() != 0) {
                    recyclerViewEvaDriver.setVisibility(View.VISIBLE);
                    tvNoneEvaluate.setVisibility(View.GONE);
                    List<EvaluateResult.DataBean> getList = evaluateResultBaseResponse.getData().getData();
                    EvaluateRemindList.clear();
                    EvaluateRemindList.addAll(getList);
                    evaluateAdapter.updateList(EvaluateRemindList);
                } else {
                    recyclerViewEvaDriver.setVisibility(View.GONE);
                    tvNoneEvaluate.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initRecycler() {
        recyclerViewEvaDriver = findViewById(R.id.recyclerViewEvaDriver);
        evaluateAdapter = new EvaluateAdapter(this, EvaluateRemindList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewEvaDriver.setLayoutManager(layoutManager);
        recyclerViewEvaDriver.setAdapter(evaluateAdapter);
        evaluateAdapter.setOnItemClickListener(MyItemClickListener);
    }

    private EvaluateAdapter.OnItemClickListener MyItemClickListener = new EvaluateAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, EvaluateAdapter.ViewName viewName, int position) {
            // position indexes EvaluateRemindList, so this relies on the adapter showing that list
            // in the same order. The extra names id, dateId, type, title and info are the ones
            // ToEvaluateDriverActivity reads.
            int id = view.getId();
            if (id == R.id.tvEvaluateRemindDriver) {
                TheRouter.build("/systerm/evaluateReminderMsg")
                        .withString("id", EvaluateRemindList.get(position).getId()+"")
                        .withString("dateId", EvaluateRemindList.get(position).getDataId()+"")
                        .withInt("type", EvaluateRemindList.get(position).getType())
                        .withString("title", EvaluateRemindList.get(position).getMindBody())
                        .withString("info", EvaluateRemindList.get(position).getMsg())
                        .navigation();
            }
        }

        // Long clicks are ignored.
        @Override
        public void onItemLongClick(View view) {

        }
    };
}
