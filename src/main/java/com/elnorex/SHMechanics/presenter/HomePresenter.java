package com.elnorex.SHMechanics.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.app.Constants;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.model.bean.SystemTokenBean;
import com.elnorex.SHMechanics.model.beanpo.BannerListRespPO;
import com.elnorex.SHMechanics.util.TimeUtil;
import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.MessageType;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.HomeContract;
import com.elnorex.SHMechanics.ui.adapter.BaseDelegateAdapter;
import com.elnorex.SHMechanics.ui.MainActivity;
import com.elnorex.SHMechanics.widget.deleteview.BaseViewHolder;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The home page: its service grid, the bind-a-car row and the bottom menu (four-column grids whose
 * taps go to the view with the cell's index), the news, the banners and the terminal's system login.
 */
public class HomePresenter extends RxPresenter<HomeContract.View> implements HomeContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;
    private MainActivity activity;

    @Inject
    public HomePresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = retrofitHelper;
        this.mRealmHelper = realmHelper;
    }

    @Override
    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public DelegateAdapter initRecyclerView(RecyclerView view) {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        view.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        view.setAdapter(delegateAdapter);
        return delegateAdapter;
    }

    @Override
    public BaseDelegateAdapter initTitle(final String title) {
        return new BaseDelegateAdapter(activity, new LinearLayoutHelper(), R.layout.item_menu_title, 1, 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                holder.setText(R.id.tv_title, title);
            }
        };
    }

    private interface Click {
        void on(int position);
    }

    private BaseDelegateAdapter grid(int labelsRes, final Click click) {
        final String[] labels = activity.getResources().getStringArray(labelsRes);
        GridLayoutHelper helper = new GridLayoutHelper(4);
        helper.setAutoExpand(false);
        return new BaseDelegateAdapter(activity, helper, R.layout.item_menu_grid, labels.length, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                holder.setText(R.id.tv_menu, labels[position]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        click.on(position);
                    }
                });
            }
        };
    }

    @Override
    public BaseDelegateAdapter initGvMenu() {
        return grid(R.array.find_gv_title, new Click() { public void on(int p) { mView.setOnClick(p); } });
    }

    @Override
    public BaseDelegateAdapter initHomeBottomMenu() {
        return grid(R.array.home_bottom_menu, new Click() { public void on(int p) { mView.setOnBottomClick(p); } });
    }

    @Override
    public BaseDelegateAdapter initList1() {
        return grid(R.array.home_list, new Click() { public void on(int p) { mView.setListClick(p); } });
    }

    /**
     * The row asking the user to bind a car; a tap goes to setEmptyClick.
     */
    @Override
    public BaseDelegateAdapter initEmptyView() {
        return new BaseDelegateAdapter(activity, new LinearLayoutHelper(), R.layout.item_home_empty, 1, 3) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mView.setEmptyClick(position);
                    }
                });
            }
        };
    }

    @Override
    public void getImportant(int type) {
        Subscription rxSubscription = mRetrofitHelper.getImportant(String.valueOf(TimeUtil.getTime()), "", type)
                .subscribe(new OAObserver<List<Industry>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<Industry> industries) {
                        mView.showImportant(industries);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void systemLogin(String data) {
        Subscription rxSubscription = mRetrofitHelper.systemLogin(data, Constants.TERMINAL_PASSWORD, Constants.TERMINAL_USERNAME)
                .subscribe(new OAObserver<SystemTokenBean>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(SystemTokenBean systemTokenBean) {
                        mView.systemLoginSuccess(systemTokenBean);
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * The home page's banners (place 1), asked with the signed-in user's token when there is one.
     */
    @Override
    public void getBannerList() {
        Account account = App.getInstance().getCurrentAccount();
        Subscription rxSubscription = mRetrofitHelper.getBannerList(account == null ? "" : account.getAccess_token(), 1)
                .subscribe(new OAObserver<List<BannerListRespPO>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<BannerListRespPO> banners) {
                        mView.onRefreshBanner(banners);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getTypes(String parentCode) {
        Subscription rxSubscription = mRetrofitHelper.getTypes(parentCode)
                .subscribe(new OAObserver<List<MessageType>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<MessageType> messageTypes) {
                        mView.onShowTypes(messageTypes);
                    }
                });
        addSubscribe(rxSubscription);
    }
}
