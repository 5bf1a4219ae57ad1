/*
 * Sends car-binding requests for the current account. Both methods build an AuthorizeRequPO from
 * the account's access token plus the phone, code, relation and plate they are given, and send it
 * through the same bindOtherCar call with the token. They differ only in the success callback:
 * getCode calls showRandCode, and uploadOtherCar calls showBindOtherSuccess. Errors are logged
 * under TAG and shown with showError, and each Subscription is registered with addSubscribe.
 */
package com.elnorex.SHMechanics.presenter;

import android.util.Log;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.beanpo.AuthorizeRequPO;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.BindOtherCarContract;

import javax.inject.Inject;

import rx.Subscription;

public class BindOtherCarPresenter extends RxPresenter<BindOtherCarContract.View> implements BindOtherCarContract.Presenter {

    RetrofitHelper retrofitHelper;
    RealmHelper realmHelper;

    /**
     * getClass() gives the runtime class, so a subclass would log under its own simple name.
     */
    String TAG = this.getClass().getSimpleName();

    @Inject
    public BindOtherCarPresenter(RetrofitHelper retrofitHelper,RealmHelper realmHelper){
        this.realmHelper = realmHelper;
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void getCode(String phone,String code,int relation,String plate) {
        String token = realmHelper.getCurrentAccount().getAccess_token();
        // The constructor takes token, code, relation, phone, plate, in a different order from
        // this method's parameters.
        AuthorizeRequPO authorizeRequPO = new AuthorizeRequPO(token,code,relation,phone,plate);
        Subscription rxSubscription = retrofitHelper.bindOtherCar(authorizeRequPO,token)
                .subscribe(new OAObserver<Object>() {

                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onNext(Object o) {
                        mView.showRandCode();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // The message is logged at info level before the view shows it.
                        Log.i(TAG,ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void uploadOtherCar(String phone, String code, int relation, String plate) {
        // the verification code is kept out of the log
        Log.i(TAG,phone +"--"+ "***" +"-"+relation+"-"+plate);
        String token = realmHelper.getCurrentAccount().getAccess_token();
        AuthorizeRequPO authorizeRequPO = new AuthorizeRequPO(token,code,relation,phone,plate);
        Subscription rxSubscription = retrofitHelper.bindOtherCar(authorizeRequPO,token)
                .subscribe(new OAObserver<Object>() {

                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onNext(Object o) {
                        mView.showBindOtherSuccess();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Unlike getCode, this logs the error code before the message, so code 5
                        // with message m logs as "5------m".
                        Log.i(TAG,ex.getCode()+"------"+ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());

                    }
                });
        addSubscribe(rxSubscription);
    }
}
