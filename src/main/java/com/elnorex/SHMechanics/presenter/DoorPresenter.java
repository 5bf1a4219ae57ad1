/*
 * Sends on-site service and on-site order submissions to the server. Each method reads the current
 * account's access token from RealmHelper and starts the matching RetrofitHelper request. It
 * subscribes with an OAObserver that sends failures to the view's showError and a fixed success
 * message to the view. The subscription is handed to RxPresenter's addSubscribe. mView is read
 * inside the callbacks, so it must be set when a response arrives.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.DoorContract;

import javax.inject.Inject;

import rx.Subscription;

/**
 * 上门调度的业务处理
 */
public class DoorPresenter extends RxPresenter<DoorContract.View> implements DoorContract.Presenter {
    /**
     * Both helpers are set only by the injected constructor and are never reassigned.
     */
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public DoorPresenter(RetrofitHelper mRetrofitHelper, RealmHelper mRealmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = mRealmHelper;
    }


    @Override
    public void addOnsiteService(int companyId, String contactAddress, String contactMobile, String ownerName, String serviceType, int status) {
        // The token is read at call time, so if the stored account changes between calls, the next
        // request uses the new token.
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        Subscription rxSubscription = mRetrofitHelper.addOnsiteService(access_token, companyId, contactAddress, contactMobile,
                ownerName, serviceType, status)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object photo) {
                        mView.addOnsiteServiceSuccess("提交成功！");
                    }
                });
        // The subscription goes to addSubscribe instead of being kept here, so this class holds no
        // reference to it.
        addSubscribe(rxSubscription);
    }

    @Override
    public void addOnsiteOrder(int companyId, String contactMobile, String ownerName, String serviceContent, int status, String onSiteTime) {
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        // Follows the same flow as addOnsiteService, but sends service content and an on-site time
        // string in place of an address and a service type. Success goes to addOnsiteOrderSuccess.
        Subscription rxSubscription = mRetrofitHelper.addOnsiteOrder(access_token, companyId, contactMobile, ownerName, serviceContent, status, onSiteTime)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object photo) {
                        mView.addOnsiteOrderSuccess("提交成功！");
                    }
                });
        addSubscribe(rxSubscription);
    }
}
