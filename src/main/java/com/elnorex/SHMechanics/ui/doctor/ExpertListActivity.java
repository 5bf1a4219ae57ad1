/*
 * Lists experts page by page, with the same refresh and load-more scheme as the question list:
 * page 1 with a refresh flag replaces the list, while a bumped page appends to it. When started
 * with "bundle_from" set to "ask", it acts as a picker. Tapping an expert then returns that
 * expert's id and name as the result and closes the screen. Otherwise, a tap opens the expert's
 * detail or ask screen. Errors show no message here; they only stop the indicators and undo a
 * failed page increment.
 */
package com.elnorex.SHMechanics.ui.doctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.ExpertBean;
import com.elnorex.SHMechanics.model.bean.ExpertDetailBean;
import com.elnorex.SHMechanics.presenter.ExpertListPresenter;
import com.elnorex.SHMechanics.presenter.contract.ExpertListContract;
import com.elnorex.SHMechanics.ui.adapter.ExpertListAdapter;
import com.elnorex.SHMechanics.util.CommBottomDecoration;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExpertListActivity extends BaseActivity<ExpertListPresenter> implements ExpertListContract.View, SuperRecyclerView.LoadingListener {
    @BindView(R.id.recycle_view)
    SuperRecyclerView recycleView;

    /**
     * Chooses between replacing and appending the next result, and whether a failure rolls the
     * page back.
     */
    private boolean isRefresh = true;
    /**
     * Latest requested page, starting at 1; every request asks for 10 experts.
     */
    private int page = 1;
    private ExpertListAdapter adapter;
    /**
     * Shared in place with the adapter, so notifyDataSetChanged shows its current contents.
     */
    private List<ExpertBean> expertBeans = new ArrayList<>();
    /**
     * Set from the intent; it is null when no "bundle_from" extra was given, which the click
     * handlers check for.
     */
    private String from = "";

    @Override
    public void showError(String msg) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        // Undoes only a load-more increment: a failed page 3 goes back to 2, so the next load-more
        // requests 3 again.
        if (!isRefresh) {
            page--;
        }
    }


    @Override
    public void expertPageListSuccess(List<ExpertBean> expertBeanList, boolean isFinish) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        // A refresh clears the old entries first; a load-more keeps them and appends the new ones.
        if (isRefresh) {
            expertBeans.clear();
        }
        expertBeans.addAll(expertBeanList);
        adapter.notifyDataSetChanged();
        // On the last page the footer shows and load-more is disabled; a later non-final refresh
        // turns it back on.
        if (isFinish) {//最后一页，没有更多数据
            feetView.setVisibility(View.VISIBLE);
            recycleView.setLoadMoreEnabled(false);
        } else {
            feetView.setVisibility(View.GONE);
            recycleView.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void expertDetailSuccess(ExpertDetailBean bean) {

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_common_list;
    }

    @Override
    protected void initEventAndData() {
        setTitle("专家列表");
        initGoback();
        initRecycle();
        // Read after the click listeners are set, which is fine because they read it only when an
        // item is tapped.
        from = getIntent().getStringExtra("bundle_from");
        mPresenter.expertPageList(page, 10);
    }

    private void initRecycle() {
        adapter = new ExpertListAdapter(this, expertBeans);
        initRecycleView(recycleView);
        recycleView.addItemDecoration(new CommBottomDecoration(20));
        recycleView.setLoadingListener(this);
        // The footer stays hidden or visible according to the last isFinish value.
        adapter.addFooterView(feetView);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ExpertListAdapter.OnItemClickListener() {
            @Override
            public void onDetail(ExpertBean item) {
                // Picker mode returns RESULT_OK with the id under "bundle_id" and the name under
                // "bundle_extra", then closes the screen.
                if (from != null && from.equals("ask")) {
                    Intent intent = new Intent();
                    intent.putExtra("bundle_id", item.expertId);
                    intent.putExtra("bundle_extra", item.name);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(ExpertListActivity.this, ExpertDetailActivity.class);
                    // ExpertDetailActivity reads this id with getIntExtra under the same key.
                    intent.putExtra("bundle_extra", item.expertId);
                    startActivity(intent);
                }

            }

            @Override
            public void onAsk(ExpertBean item) {
                // In picker mode the ask button behaves exactly like the detail tap, so both
                // return the chosen expert.
                if (from != null && from.equals("ask")) {
                    Intent intent = new Intent();
                    intent.putExtra("bundle_id", item.expertId);
                    intent.putExtra("bundle_extra", item.name);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Sends the same id and name keys that the detail screen's ask button uses.
                    Intent intent = new Intent(ExpertListActivity.this, AskActivity.class);
                    intent.putExtra("bundle_id", item.expertId);
                    intent.putExtra("bundle_extra", item.name);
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

    @Override
    public void onRefresh() {
        // Resets to page 1 and marks a replace.
        isRefresh = true;
        page = 1;
        mPresenter.expertPageList(page, 10);
    }

    @Override
    public void onLoadMore() {
        // Marks an append before bumping the page, so showError can roll it back.
        isRefresh = false;
        page++;
        mPresenter.expertPageList(page, 10);
    }
}
