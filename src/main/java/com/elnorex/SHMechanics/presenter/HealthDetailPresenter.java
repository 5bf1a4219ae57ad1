/*
 * Loads the details of one repair record. queryDetail reads the current account's access token
 * from RealmHelper and calls RetrofitHelper.queryDetail with it. It passes the resulting
 * CarfileDataPO to the view, or the display message of an ApiException if the request fails. The
 * subscription is registered with the base presenter through addSubscribe.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.beanpo.CarfileDataPO;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.HealthDetailContract;

import javax.inject.Inject;

import rx.Subscription;

public class HealthDetailPresenter extends RxPresenter<HealthDetailContract.View> implements HealthDetailContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public HealthDetailPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = retrofitHelper;
        this.mRealmHelper = realmHelper;
    }

    /**
     * The token is read synchronously before the request starts. If getCurrentAccount() returned
     * null, the NullPointerException would be thrown here instead of reaching onError.
     */
    @Override
    public void queryDetail(int repairbasicinfoId) {
        String accessToken = mRealmHelper.getCurrentAccount().getAccess_token();
        Subscription subscrible = mRetrofitHelper.queryDetail(repairbasicinfoId,accessToken)
                .subscribe(new OAObserver<CarfileDataPO>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CarfileDataPO carfileDataPO) {
                        mView.onQueryDetailSuccess(carfileDataPO);
                    }
                });
        addSubscribe(subscrible);
    }
}
