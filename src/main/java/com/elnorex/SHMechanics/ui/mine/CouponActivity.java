/*
 * Shows the user's coupons in a SuperRecyclerView. On start it builds an adapter over a shared
 * list and asks the presenter for coupons; pull-to-refresh asks again. couponListSuccess replaces
 * or extends the list, redraws it, shows the footer and turns off load-more. showError stops the
 * refresh indicator and shows the message.
 */
package com.elnorex.SHMechanics.ui.mine;

import android.view.View;

import butterknife.BindView;

import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.model.bean.UserCouponDataPO;
import com.elnorex.SHMechanics.presenter.CouponPresenter;
import com.elnorex.SHMechanics.presenter.contract.CouponContract;
import com.elnorex.SHMechanics.ui.adapter.CouponAdapter;
import com.elnorex.SHMechanics.util.ToastUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠卷
 */
public class CouponActivity extends BaseActivity<CouponPresenter> implements CouponContract.View, SuperRecyclerView.LoadingListener {
    @BindView(R.id.recycle_view)
    SuperRecyclerView recycleView;
    private CouponAdapter adapter;
    /**
     * Starts true, so the first response replaces the empty list; nothing in this class sets it
     * false.
     */
    private boolean isRefresh = true;
    private int page = 1;

    @Override
    public void showError(String msg) {
        recycleView.completeRefresh();
        ToastUtil.shortShow(msg);
    }

    @Override
    public void couponListSuccess(List<UserCouponDataPO> userCouponDataPOS) {
        // Both indicators are stopped, because the response does not say which gesture started it.
        recycleView.completeRefresh();
        recycleView.completeLoadMore();
        if (isRefresh) {
            // Clearing first keeps a refresh from appending duplicates of coupons already shown.
            couponDataPOS.clear();
        }
        couponDataPOS.addAll(userCouponDataPOS);
        adapter.notifyDataSetChanged();
        feetView.setVisibility(View.VISIBLE);
        // Load-more is turned off after every response, so further fetches come only from
        // pull-to-refresh.
        recycleView.setLoadMoreEnabled(false);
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
        setTitle("我的优惠券");
        initGoback();
        initRecycle();
        mPresenter.couponList();
    }

    private void initRecycle() {
        // The adapter holds this same list instance, so the in-place clear and addAll plus
        // notifyDataSetChanged update the screen. Reassigning the field would break that link.
        adapter = new CouponAdapter(this, couponDataPOS);
        initRecycleView(recycleView);
        recycleView.setLoadingListener(this);
        adapter.addFooterView(feetView);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object itemData, int position) {

            }
        });
    }

    private List<UserCouponDataPO> couponDataPOS = new ArrayList<>();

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
        // Sets the replace flag before the request, so its response clears the current list.
        isRefresh = true;
        page = 1;
        mPresenter.couponList();
    }

    @Override
    public void onLoadMore() {

    }
}
