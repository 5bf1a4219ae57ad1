/*
 * Shows a paged list of questions in one of two forms chosen by the "bundle_from" extra ("cdf" or
 * anything else), and opens DoctorDetailActivity for a tapped row. from fixes which of two
 * presenter queries runs, each given the current page and 10; onRefresh restarts at page 1 and
 * onLoadMore advances page before asking. The two success callbacks replace or append rows
 * according to isRefresh, and showError steps page back after a failed load-more so that page is
 * asked for again next time.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.MyQuestion;
import com.elnorex.SHMechanics.model.http.api.ListModel;
import com.elnorex.SHMechanics.presenter.MyQuestionPresenter;
import com.elnorex.SHMechanics.presenter.contract.MyQuestionContract;
import com.elnorex.SHMechanics.ui.adapter.QuestionAdapter;
import com.elnorex.SHMechanics.ui.doctor.DoctorDetailActivity;
import com.elnorex.SHMechanics.util.CommBottomDecoration;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionActivity extends BaseActivity<MyQuestionPresenter> implements MyQuestionContract.View, SuperRecyclerView.LoadingListener {
    @BindView(R.id.recycle_view)
    SuperRecyclerView recycleView;
    private QuestionAdapter adapter;
    /**
     * True when the pending request came from start or pull-to-refresh, so rows replace the list;
     * false after onLoadMore, so rows are appended.
     */
    private boolean isRefresh = true;
    /**
     * Last page requested: starts at 1, is reset to 1 by onRefresh, is pre-incremented by
     * onLoadMore and is decremented again by showError when that load-more fails.
     */
    private int page = 1;
    /**
     * Rows shown by the adapter and read by position in the click handler; the callbacks change
     * this list in place.
     */
    private List<MyQuestion> questions = new ArrayList<>();
    /**
     * Taken from the "bundle_from" extra; "cdf" selects questionPageList, its title and the "cdf"
     * tag sent to the detail screen, and any other value the "mine" path.
     */
    private String from = "";

    /**
     * Undoes the page advance of a failed load-more: with page at 3 after onLoadMore, a failure
     * sets it back to 2, so the next load-more asks for 3 again. The page > 1 guard keeps it at 1
     * or above, and refresh failures leave it at 1.
     */
    @Override
    public void showError(String msg) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        if (!isRefresh && page > 1) {
            page--;
        }
        ToastUtil.shortShow(msg);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_common_list;
    }

    /**
     * The first request uses the initial page of 1, and isRefresh starts true, so its rows fill
     * the empty list.
     */
    @Override
    protected void initEventAndData() {
        from = getIntent().getStringExtra("bundle_from");
        if (from.equals("cdf")) {

            setTitle("我的咨询");
            mPresenter.questionPageList(page, 10);
        } else {
            setTitle("我的提问");
            mPresenter.myQuestionPageList(page, 10);
        }

        initGoback();
        initRecycle();
    }

    private void initRecycle() {
        adapter = new QuestionAdapter(this, questions);
        initRecycleView(recycleView);
        CommBottomDecoration itemDespoty = new CommBottomDecoration(2);
        recycleView.addItemDecoration(itemDespoty);
        recycleView.setLoadingListener(this);
        adapter.addFooterView(feetView);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                if (from.equals("cdf")) {
                    Intent intent = new Intent(MyQuestionActivity.this, DoctorDetailActivity.class);
                    intent.putExtra("quesId", questions.get(position).quesId);
                    intent.putExtra("bundle_from", "cdf");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyQuestionActivity.this, DoctorDetailActivity.class);
                    intent.putExtra("quesId", questions.get(position).quesId);
                    intent.putExtra("bundle_from", "mine");
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }

    /**
     * Rows for the non-"cdf" list. This reply has no finish flag, so after any result load-more is
     * turned off and the footer shown.
     */
    @Override
    public void myQuestionPageListSuccess(List<MyQuestion> myQuestionList) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        if (isRefresh) {
            questions.clear();
        }
        questions.addAll(myQuestionList);
        adapter.notifyDataSetChanged();
        feetView.setVisibility(View.VISIBLE);
        recycleView.setLoadMoreEnabled(false);
    }

    /**
     * Rows for the "cdf" list, wrapped in a ListModel: data_list holds the page's rows and
     * is_finish drives paging. True shows the footer and turns load-more off; false hides the
     * footer and keeps load-more on, so onLoadMore can fetch the next page.
     */
    @Override
    public void questionPageListSuccess(ListModel<MyQuestion> myQuestionList) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        if (isRefresh) {
            questions.clear();
        }
        questions.addAll(myQuestionList.data_list);
        adapter.notifyDataSetChanged();
        if (myQuestionList.is_finish) {
            feetView.setVisibility(View.VISIBLE);
            recycleView.setLoadMoreEnabled(false);
        } else {
            feetView.setVisibility(View.GONE);
            recycleView.setLoadMoreEnabled(true);
        }
    }

    /**
     * Starts over at page 1 with isRefresh true, so the reply replaces the list.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        if (from.equals("cdf")) {
            mPresenter.questionPageList(page, 10);
        } else {
            mPresenter.myQuestionPageList(page, 10);
        }
    }

    /**
     * Increments page before the call, e.g. from 1 to 2 on the first load-more; showError takes
     * the step back if the request fails.
     */
    @Override
    public void onLoadMore() {
        isRefresh = false;
        if (from.equals("cdf")) {
            mPresenter.questionPageList(++page, 10);
        } else {
            mPresenter.myQuestionPageList(++page, 10);
        }
    }

}
