package com.elnorex.SHMechanics.presenter;

import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.elnorex.SHMechanics.R;
import com.elnorex.SHMechanics.app.Constants;
import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.FilterType;
import com.elnorex.SHMechanics.model.bean.SystemTokenBean;
import com.elnorex.SHMechanics.model.bean.TypeIdName;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.MainContract;
import com.elnorex.SHMechanics.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * The main screen: its four tabs, the terminal's system login and the repair-shop filter lists.
 */
public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public MainPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = retrofitHelper;
        this.mRealmHelper = realmHelper;
    }

    @Override
    public void systemLogin(String mobilePhoneSdk) {
        Subscription rxSubscription = mRetrofitHelper.systemLogin(mobilePhoneSdk, Constants.TERMINAL_PASSWORD, Constants.TERMINAL_USERNAME)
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

    @Override
    public void conditionList() {
        long time = TimeUtil.getTime();
        Subscription rxSubscription = mRetrofitHelper.conditionList(String.valueOf(time), "")
                .subscribe(new OAObserver<List<FilterType>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<FilterType> filterTypes) {
                        mView.onShowConditionList(filterTypes);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void companycategorylist() {
        Subscription rxSubscription = mRetrofitHelper.companycategoryList()
                .subscribe(new OAObserver<List<TypeIdName>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<TypeIdName> typeIdNames) {
                        mView.companycategorylistSuccess(typeIdNames);
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Home, repair, car doctor and mine, in the order of the tab codes 101, 102, 103 and 105.
     */
    @Override
    public void getHomeTabs() {
        List<BottomNavigationItem> items = new ArrayList<>();
        items.add(new BottomNavigationItem(R.mipmap.ic_tab_home, R.string.home));
        items.add(new BottomNavigationItem(R.mipmap.ic_tab_repair, R.string.repair));
        items.add(new BottomNavigationItem(R.mipmap.ic_tab_doctor, R.string.doctor));
        items.add(new BottomNavigationItem(R.mipmap.ic_tab_mine, R.string.mine));
        mView.initBottomNavigationBar(items);
    }
}
