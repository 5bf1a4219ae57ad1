/*
 * Sends a vehicle binding request for the signed-in account and reports the outcome to the view.
 * The access token comes from the current Realm account, the request goes through RetrofitHelper,
 * and RxPresenter keeps the subscription.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.BindVehicleContract;

import javax.inject.Inject;

import rx.Subscription;

public class BindVehiclePresenter extends RxPresenter<BindVehicleContract.View> implements BindVehicleContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public BindVehiclePresenter(RetrofitHelper retrofitHelper,RealmHelper realmHelper){
        this.mRetrofitHelper=retrofitHelper;
        this.mRealmHelper=realmHelper;
    }

    @Override
    public void bindVehicle(String num, String vin) {
        // The token is read at call time, so a signed-in account must already be stored in Realm
        // before bindVehicle is called.
        String token=mRealmHelper.getCurrentAccount().getAccess_token();
        Subscription rxSubscription = mRetrofitHelper.vehicleBind(token,num,vin)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object object) {
                        // Any emitted value counts as success; the response body is not read and
                        // the view gets a fixed message.
                        mView.bindVehicleSuccess("绑定成功");
                    }
                });
        addSubscribe(rxSubscription);
    }
}
