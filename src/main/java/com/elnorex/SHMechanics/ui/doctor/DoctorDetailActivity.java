/*
 * Shows one question and its answers in a pull-to-refresh list, loaded by the question id from the
 * intent. Loads return through questDetailSuccess, which swaps in the new detail and stops the
 * spinner, or through showError. Adopting an answer asks for confirmation, calls cnanswer with the
 * answer id, and on success reloads the detail. The answer button shows only when launched with
 * from "cdf" and opens AnswerActivity with the current question's content and id.
 */
package com.elnorex.SHMechanics.ui.doctor;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.AppHelper;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.QuestionDetail;
import com.elnorex.SHMechanics.presenter.DoctorDetailPresenter;
import com.elnorex.SHMechanics.presenter.contract.DoctorDetailContract;
import com.elnorex.SHMechanics.ui.adapter.DoctorDetailAdapter;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.elnorex.SHMechanics.util.WorkCellDecoration;
import com.elnorex.SHMechanics.widget.ViewPagerPhotoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答详情
 */

public class DoctorDetailActivity extends BaseActivity<DoctorDetailPresenter> implements DoctorDetailContract.View {
    @BindView(R.id.container_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    private DoctorDetailAdapter adapter;
    /**
     * -1 when the intent lacks "quesId".
     */
    private int questId;
    /**
     * Starts as an empty bean so the adapter and the answer button have an object before the first
     * load.
     */
    private QuestionDetail questionDetailBean = new QuestionDetail();
    /**
     * Replaced in init by the "bundle_from" extra; init calls equals on it, so callers must pass
     * that extra.
     */
    private String from = "";

    /**
     * Stops the refresh spinner so a failed load doesn't leave it running.
     */
    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void questDetailSuccess(QuestionDetail questionDetailBean) {
        // Stored so the answer button sends the latest question's content and id.
        this.questionDetailBean = questionDetailBean;
        adapter.setDoctorDetail(from, questionDetailBean);
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void cnanswerSuccess(String msg) {
        ToastUtil.shortShow(msg);
        dismissLoadingDialog();
        // Reloads the question so the list reflects the adopted answer.
        mPresenter.questDetail(questId);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_doctor_detail;
    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    @Override
    protected void initEventAndData() {
        setTitle("车大夫");
        initGoback();
        init();
    }

    private void init() {
        questId = getIntent().getIntExtra("quesId", -1);
        from = getIntent().getStringExtra("bundle_from");
        if (from.equals("cdf")) {
            tv_answer.setVisibility(View.VISIBLE);
        } else {
            tv_answer.setVisibility(View.GONE);
        }
        AppHelper.configRefreshLayout(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the same question id.
                mPresenter.questDetail(questId);
            }
        });
        // The adapter must exist before the first load, since questDetailSuccess uses it.
        initRecycle();

        mPresenter.questDetail(questId);
    }

    private void initRecycle() {
        adapter = new DoctorDetailAdapter();
        adapter.setDoctorDetail(from, questionDetailBean);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new WorkCellDecoration(2));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DoctorDetailAdapter.OnItemClickListener() {
            @Override
            public void onItem(List<String> images, int position) {
                Intent intent = new Intent(DoctorDetailActivity.this, ViewPagerPhotoActivity.class);
                // The cast requires the adapter to pass an ArrayList.
                intent.putStringArrayListExtra("files", (ArrayList<String>) images);
                intent.putExtra("currentIndex", position);
                startActivity(intent);
            }

            @Override
            public void onAdopt(final int id) {
                // The request is sent only after the user confirms the dialog.
                showWarningDialog("确认采纳该回答吗？", getString(R.string.ensure), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        mPresenter.cnanswer(id);
                    }
                });
            }
        });
    }

    /**
     * Uses whatever detail was last loaded; before the first load these are the empty bean's
     * fields.
     */
    @OnClick(R.id.tv_answer)
    public void onViewClicked() {
        Intent intent = new Intent(this, AnswerActivity.class);
        intent.putExtra("bundle_extra", questionDetailBean.quesContent);
        intent.putExtra("bundle_id", questionDetailBean.quesId);
        startActivity(intent);
    }
}
