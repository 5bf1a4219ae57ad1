/*
 * Fetches the current user's coupon list. couponList reads the stored account's access token from
 * RealmHelper and requests the list through RetrofitHelper. It logs the outcome and forwards
 * either the list or the error's display message to the view. The subscription is handed to
 * RxPresenter through addSubscribe.
 */
package com.elnorex.SHMechanics.presenter;

import android.util.Log;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.UserCouponDataPO;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.CouponContract;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class CouponPresenter extends RxPresenter<CouponContract.View> implements CouponContract.Presenter{

    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;
    /**
     * The log tag comes from the runtime class's simple name, so a subclass would log under its
     * own name.
     */
    String TAG = getClass().getSimpleName();

    @Inject
    public CouponPresenter(RetrofitHelper mRetrofitHelper, RealmHelper mRealmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = mRealmHelper;
    }


    @Override
    public void couponList() {
        // A stored account must exist, because getAccess_token is called on the result directly.
        String token = mRealmHelper.getCurrentAccount().getAccess_token();

        Subscription rxSubscription = mRetrofitHelper.couponList(token)
                .subscribe(new OAObserver<List<UserCouponDataPO>>() {
                    @Override
                    protected void onError(ApiException ex) {

                        // The same display message is both logged at info level and shown in the
                        // view.
                        Log.i(TAG, ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<UserCouponDataPO> userCouponDataPOList) {
                        // The list's toString, followed by a dashed marker, is logged before the
                        // list is passed to the view unchanged.
                        Log.i(TAG, userCouponDataPOList.toString() + "---------");
                        mView.couponListSuccess(userCouponDataPOList);
                    }
                });
        addSubscribe(rxSubscription);
    }
}
