/*
 * Lists the articles of one message category, passed in as the MessageType extra bundle_extra, in
 * a SuperRecyclerView with pull-to-refresh and load-more. Pages of 10 are requested from the
 * presenter by the category code. page, isRefresh and industries are shared between the request
 * methods and the showIndustryPageList and showError callbacks. Tapping a row opens
 * CommWebActivity in "message" mode with the row's infoId and title.
 */
package com.elnorex.SHMechanics.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.model.bean.MessageType;
import com.elnorex.SHMechanics.presenter.MessageInfoPresenter;
import com.elnorex.SHMechanics.presenter.contract.MessageInfoContract;
import com.elnorex.SHMechanics.ui.adapter.MessageInfoAdapter;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoActivity extends BaseActivity<MessageInfoPresenter> implements MessageInfoContract.View, SuperRecyclerView.LoadingListener {

    @BindView(R.id.recycle_view)
    SuperRecyclerView recycleView;

    private MessageInfoAdapter adapter;
    /**
     * isRefresh tells whether the request in flight replaces the list (true) or appends to it.
     * page is the 1-based page last requested.
     */
    private boolean isRefresh = true;
    private int page = 1;
    private MessageType messageType;

    private List<Industry> industries = new ArrayList<>();


    /**
     * Undoes the increment made by onLoadMore. A failed load of page 3 leaves page at 2, so the
     * next load-more asks for 3 again.
     */
    @Override public void showError(String msg) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        if (!isRefresh) {
            page--;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A refresh replaces the list and a load-more appends to it. When isFinish is true, the footer
     * is shown and load-more is disabled, so no page past the last is requested.
     */
    @Override public void showIndustryPageList(List<Industry> industryList, boolean isFinish) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        if (isRefresh) {
            industries.clear();
        }
        industries.addAll(industryList);
        adapter.notifyDataSetChanged();
        if (isFinish) {
            feetView.setVisibility(View.VISIBLE);
            recycleView.setLoadMoreEnabled(false);
        } else {
            feetView.setVisibility(View.GONE);
            recycleView.setLoadMoreEnabled(true);
        }
    }

    @Override public void showLinkUrl(String url) {

    }


    @Override protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override protected int getLayout() {
        return R.layout.activity_message_info;
    }

    @Override protected void initEventAndData() {
        // The extra must be present; its name titles the screen, and its code is sent with every
        // page request.
        messageType = getIntent().getParcelableExtra("bundle_extra");
        initToolbar(messageType.name);
        initRecycle();
        mPresenter.getIndustryPageList(page, 10, messageType.code);
    }

    private void initToolbar(String title) {
        setTitle(title);
        initGoback();
    }

    private void initRecycle() {
        adapter = new MessageInfoAdapter(this, industries);
        initRecycleView(recycleView);
        recycleView.setLoadingListener(this);
        adapter.addFooterView(feetView);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, Object item, int position) {
                Intent intent = new Intent(MessageInfoActivity.this, CommWebActivity.class);
                intent.putExtra("bundle_extra", industries.get(position).infoId);
                intent.putExtra("bundle_title", industries.get(position).title);
                intent.putExtra("bundle_from", "message");
                startActivity(intent);
            }
        });
    }

    @Override protected boolean isTranslate() {
        return false;
    }

    @Override protected int setTitleRes() {
        return 0;
    }


    /**
     * A refresh restarts at page 1 and, through isRefresh, makes the result replace the list.
     */
    @Override public void onRefresh() {
        isRefresh = true;
        page = 1;
        mPresenter.getIndustryPageList(page, 10, messageType.code);
    }

    /**
     * page is incremented before the call, so from page 1 this asks for page 2. showError takes it
     * back on failure.
     */
    @Override public void onLoadMore() {
        isRefresh = false;
        mPresenter.getIndustryPageList(++page, 10, messageType.code);
    }
}
