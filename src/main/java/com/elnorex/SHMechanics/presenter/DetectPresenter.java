/*
 * Looks up detection stations. getRangeDetects queries RetrofitHelper with the station name and
 * hands the returned list of Detect to the view. On failure the view gets the ApiException's
 * display message instead. The subscription is registered with RxPresenter through addSubscribe.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Detect;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.DetectContract;
import com.elnorex.SHMechanics.util.TimeUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class DetectPresenter extends RxPresenter<DetectContract.View> implements DetectContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public DetectPresenter(RetrofitHelper mRetrofitHelper, RealmHelper mRealmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = mRealmHelper;
    }


    @Override
    public void getRangeDetects(double latitude, double longitude, String station_name) {
        long currenTime = TimeUtil.getTime();
        String sign = TimeUtil.hamcsha1(String.valueOf(currenTime), "YOUR_API_SECRET_KEY");

        // The request is built from station_name alone.
        Subscription rxSubscription = mRetrofitHelper.getRangeDetects(station_name)
                .subscribe(new OAObserver<List<Detect>>() {
                    @Override
                    protected void onError(ApiException ex) {

                        // Failures are shown through the view's showError with the exception's
                        // display message.
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<Detect> detectList) {



                        // The list is forwarded exactly as received, so an empty result reaches
                        // the view as an empty list.
                        mView.getRangeDetectsSuccess(detectList);
                    }
                });
        // The subscription is registered so that RxPresenter holds it with the presenter's other
        // requests.
        addSubscribe(rxSubscription);
    }
}
