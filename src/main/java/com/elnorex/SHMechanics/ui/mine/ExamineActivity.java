/*
 * Shows a paged list of questionnaires with pull-to-refresh and load-more, asking the presenter
 * for ten items per request. initEventAndData builds the list and requests page 1, and the
 * presenter answers through questionnairesSuccess or showError. The loading callbacks and those
 * answers share isRefresh and page: a refresh replaces the list, a load-more appends to it, and a
 * failed load-more rolls the page back. Tapping an item opens CommWebActivity with that
 * questionnaire's id and title.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.Examine;
import com.elnorex.SHMechanics.presenter.ExaminePresenter;
import com.elnorex.SHMechanics.presenter.contract.ExamineContract;
import com.elnorex.SHMechanics.ui.adapter.ExamineAdapter;
import com.elnorex.SHMechanics.ui.message.CommWebActivity;
import com.elnorex.SHMechanics.util.CommBottomDecoration;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description:问卷调查
 *
 */
public class ExamineActivity extends BaseActivity<ExaminePresenter> implements ExamineContract.View,SuperRecyclerView.LoadingListener{

    @BindView(R.id.recycle_view)
    SuperRecyclerView recycleView;
    private ExamineAdapter adapter;
    private boolean isRefresh = true;
    private int page = 1;
    /**
     * The adapter is built on this list, and questionnairesSuccess fills it in place before
     * notifying the adapter.
     */
    private List<Examine> examines = new ArrayList<>();

    @Override
    public void showError(String msg) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        // onLoadMore has already advanced page, so a failed load-more steps it back. For example,
        // if page 3 fails, the next load-more asks for page 3 again. A failed refresh leaves page
        // at 1.
        if (!isRefresh && page > 1) page--;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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
    protected boolean isTranslate() {
        return false;
    }

    @Override
    protected void initEventAndData() {
            setTitle("问卷调查");
            initGoback();
            initRecycle();
            mPresenter.questionnaires(page,10);
    }

    private void initRecycle() {
        adapter = new ExamineAdapter(this,examines);
        initRecycleView(recycleView);
        recycleView.addItemDecoration(new CommBottomDecoration(2));
        recycleView.setLoadingListener(this);
        // The footer is added once here, and questionnairesSuccess only toggles its visibility.
        adapter.addFooterView(feetView);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ExamineAdapter.OnItemClickListener() {
            @Override
            public void onDetail(Examine item) {
                Intent intent = new Intent(ExamineActivity.this, CommWebActivity.class);
                intent.putExtra("bundle_extra",item.quesId);
                // CommWebActivity reads the extra as a questionnaire id because of the "exam"
                // source tag.
                intent.putExtra("bundle_from","exam");
                intent.putExtra("bundle_title",item.title);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int setTitleRes() {
        return 0;
    }
    @Override
    public void questionnairesSuccess(List<Examine> examineList, boolean isFinish) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        // A refresh drops the old items before adding the new page, while a load-more appends the
        // new page after the existing items.
        if (isRefresh) examines.clear();
        examines.addAll(examineList);
        adapter.notifyDataSetChanged();
        // isFinish means the presenter has no further page, so the footer shows and load-more is
        // switched off until the next refresh re-enables it.
        if (isFinish){
            feetView.setVisibility(View.VISIBLE);
            recycleView.setLoadMoreEnabled(false);
        }else {
            feetView.setVisibility(View.GONE);
            recycleView.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        mPresenter.questionnaires(page,10);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The pre-increment requests the next page, for example 2 after the first load; showError
        // undoes it on failure.
        mPresenter.questionnaires(++page,10);
    }
}
