/*
 * Shows the signed-in account's on-site orders and lets the user accept or refuse one. The
 * "bundle_from" intent extra and the account's role id pick which of three presenter queries fills
 * the list, and almost the same choice is made again at start, on pull-to-refresh and after an
 * accept or refuse succeeds. Each list callback stops both spinners, replaces or extends the
 * shared list, notifies the adapter, shows the footer and turns load-more off. Row buttons send
 * the order id to the presenter and open a loading dialog, which onsiteOrderHandleSuccess or
 * showError closes.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;

import butterknife.BindView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.GetOnsiteOrderListDataPO;
import com.elnorex.SHMechanics.model.bean.OnsiteOrderServiceHandleDataPO;
import com.elnorex.SHMechanics.presenter.MyDoorOrderPresenter;
import com.elnorex.SHMechanics.presenter.contract.MyDoorOrderContract;
import com.elnorex.SHMechanics.ui.adapter.OrderDoorAdapter;
import com.elnorex.SHMechanics.util.CommBottomDecoration;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyDoorOrderActivity extends BaseActivity<MyDoorOrderPresenter> implements MyDoorOrderContract.View, SuperRecyclerView.LoadingListener {
    @BindView(R.id.recycle_view)
    SuperRecyclerView recycleView;
    private OrderDoorAdapter adapter;
    /**
     * Tells the list callbacks whether to clear before appending: onRefresh sets it true,
     * onLoadMore sets it false, and it starts true so the first load replaces the empty list.
     */
    private boolean isRefresh = true;
    private int page = 1;
    /**
     * The list handed to the adapter and read by position in the click handler; the callbacks
     * change it in place and then notify the adapter rather than giving it a new list.
     */
    private List<GetOnsiteOrderListDataPO> mgetOnsiteOrderListDataPOS = new ArrayList<>();
    /**
     * Taken from the "bundle_from" extra; "door" versus any other value selects the query, the
     * title and the adapter mode.
     */
    private String from = "";

    /**
     * Besides the toast, it closes the loading dialog opened by an accept or refuse tap and ends
     * both list spinners, so a failed request leaves no indicator running.
     */
    @Override
    public void showError(String msg) {
        ToastUtil.shortShow(msg);
        dismissLoadingDialog();
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
    }

    /**
     * Reply to getMyOnsiteOrderlist; the other two list callbacks run the same steps. With
     * isRefresh true the rows replace the list, otherwise they are appended, e.g. 5 shown rows
     * plus 3 new ones become 8. Load-more is then switched off and the footer shown.
     */
    @Override
    public void getMyOnsiteOrderlistSuccess(List<GetOnsiteOrderListDataPO> getOnsiteOrderListDataPOS) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        if (isRefresh) {
            mgetOnsiteOrderListDataPOS.clear();
        }
        mgetOnsiteOrderListDataPOS.addAll(getOnsiteOrderListDataPOS);
        adapter.notifyDataSetChanged();
        feetView.setVisibility(View.VISIBLE);
        recycleView.setLoadMoreEnabled(false);
    }

    /**
     * Same steps, for rows from getMyOnsiteServicelist, which roles other than 2 request when from
     * is "door".
     */
    @Override
    public void getMyOnsiteServicelistSuccess(List<GetOnsiteOrderListDataPO> getOnsiteOrderListDataPOS) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        if (isRefresh) {
            mgetOnsiteOrderListDataPOS.clear();
        }
        mgetOnsiteOrderListDataPOS.addAll(getOnsiteOrderListDataPOS);
        adapter.notifyDataSetChanged();
        feetView.setVisibility(View.VISIBLE);
        recycleView.setLoadMoreEnabled(false);
    }

    /**
     * Same steps, for rows from getOnsiteOrderlist, which only role id 2 requests, and only when
     * from is not "door".
     */
    @Override
    public void getOnsiteOrderlistSuccess(List<GetOnsiteOrderListDataPO> getOnsiteOrderListDataPOS) {
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        if (isRefresh) {
            mgetOnsiteOrderListDataPOS.clear();
        }
        mgetOnsiteOrderListDataPOS.addAll(getOnsiteOrderListDataPOS);
        adapter.notifyDataSetChanged();
        feetView.setVisibility(View.VISIBLE);
        recycleView.setLoadMoreEnabled(false);
    }

    /**
     * Runs after an accept or refuse goes through: it closes the dialog and reloads the list with
     * the same role and from choice as initEventAndData.
     */
    @Override
    public void onsiteOrderHandleSuccess(OnsiteOrderServiceHandleDataPO data) {
        dismissLoadingDialog();
        //重新请求数据
        if (App.getInstance().getCurrentAccount().getUserRoleId() == 2) {
            if (!from.equals("door")) {
                mPresenter.getOnsiteOrderlist(10000, 1);
            }
        } else {

            if (from.equals("door")) {
                mPresenter.getMyOnsiteServicelist(10000, 1);
            } else {
                mPresenter.getMyOnsiteOrderlist(10000, 1);
            }
        }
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
     * The first query depends on role and from: role id 2 loads getOnsiteOrderlist unless from is
     * "door", in which case nothing is loaded and no title is set; other roles load the service
     * list for "door" and their own order list otherwise.
     */
    @Override
    protected void initEventAndData() {
        from = getIntent().getStringExtra("bundle_from");
        if (App.getInstance().getCurrentAccount().getUserRoleId() == 2) {
            if (!from.equals("door")) {
                mPresenter.getOnsiteOrderlist(10000, 1);
                setTitle("我的预约服务");
            }
        } else {
            if (from.equals("door")) {
                mPresenter.getMyOnsiteServicelist(10000, 1);
                setTitle("我的上门服务");
            } else {
                mPresenter.getMyOnsiteOrderlist(10000, 1);
                setTitle("我的预约服务");
            }

        }

        initGoback();
        initRecycle();
    }

    /**
     * Builds the adapter in "door" or "order" mode with the current role id, then attaches the
     * decoration, the loading listener, the footer and the adapter to the list view.
     */
    private void initRecycle() {
        if (from.equals("door")) {
            adapter = new OrderDoorAdapter(this, mgetOnsiteOrderListDataPOS, "door", App.getInstance().getCurrentAccount().getUserRoleId());
        } else {
            adapter = new OrderDoorAdapter(this, mgetOnsiteOrderListDataPOS, "order", App.getInstance().getCurrentAccount().getUserRoleId());
        }
        initRecycleView(recycleView);
        CommBottomDecoration itemDespoty = new CommBottomDecoration(20);
        recycleView.addItemDecoration(itemDespoty);
        recycleView.setLoadingListener(this);
        adapter.addFooterView(feetView);
        recycleView.setAdapter(adapter);
        // Both row buttons call onsiteOrderHandle with the row's order id, true for tv_agree and
        // false for tv_refuse; taps on other child views do nothing.
        adapter.setOnItemChildClickListener(new SuperBaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override

            public void onItemChildClick(SuperBaseAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_agree:
                        mPresenter.onsiteOrderHandle(true, mgetOnsiteOrderListDataPOS.get(position).id, "正在提交");
                        showLoadingDialog("");
                        break;
                    case R.id.tv_refuse:
                        mPresenter.onsiteOrderHandle(false, mgetOnsiteOrderListDataPOS.get(position).id, "正在提交");
                        showLoadingDialog("");
                        break;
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
     * Sets isRefresh so the reply replaces the list, then repeats the initial query choice. Role
     * id 2 with "door" has no query, so it ends the refresh spinner itself; in every other case a
     * list callback or showError ends it.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        if (App.getInstance().getCurrentAccount().getUserRoleId() == 2) {
            if (!from.equals("door")) {
                mPresenter.getOnsiteOrderlist(10000, 1);
            } else {
                recycleView.completeRefresh();
            }
        } else {
            if (from.equals("door")) {
                mPresenter.getMyOnsiteServicelist(10000, 1);
            } else {
                mPresenter.getMyOnsiteOrderlist(10000, 1);
            }
        }

    }

    /**
     * Sets isRefresh false so the reply is appended, and picks the service list for "door" or the
     * personal order list otherwise, choosing by from only.
     */
    @Override
    public void onLoadMore() {
        isRefresh = false;
        if (from.equals("door")) {
            mPresenter.getMyOnsiteServicelist(10000, 1);
        } else {
            mPresenter.getMyOnsiteOrderlist(10000, 1);
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
