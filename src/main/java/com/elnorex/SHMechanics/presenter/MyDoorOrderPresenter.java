/*
 * Loads three paged onsite lists (the user's own orders, the user's own services, and a third
 * onsite order list) and sends a handling decision for one onsite order. Each method reads the
 * access token from the current account in RealmHelper. It passes the token with the caller's
 * arguments to the matching RetrofitHelper request and subscribes an OAObserver. The observer
 * either forwards the result to a view method specific to that request or shows the error's
 * display message. Every subscription goes to addSubscribe.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.GetOnsiteOrderListDataPO;
import com.elnorex.SHMechanics.model.bean.OnsiteOrderServiceHandleDataPO;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.MyDoorOrderContract;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class MyDoorOrderPresenter extends RxPresenter<MyDoorOrderContract.View>
        implements MyDoorOrderContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public MyDoorOrderPresenter(RetrofitHelper mRetrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = realmHelper;
    }

    @Override
    public void getMyOnsiteOrderlist(int limit, int page) {
        // The token is read when the method runs, so each request uses whichever account is
        // current at that moment.
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();

        Subscription rxSubscriptions = mRetrofitHelper.getMyOnsiteOrderlist(access_token, limit,page)
                .subscribe(new OAObserver<List<GetOnsiteOrderListDataPO>>() {

                    @Override
                    protected void onError(ApiException ex) {
                        // Errors from every request in this class reach the view through the same
                        // showError method, so the view cannot tell which list failed.
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<GetOnsiteOrderListDataPO> getOnsiteOrderListDataPOS) {
                        // The list is passed on unchanged; this method does not merge it with
                        // earlier pages.
                        mView.getMyOnsiteOrderlistSuccess(getOnsiteOrderListDataPOS);
                    }
                });

        addSubscribe(rxSubscriptions);
    }

    @Override
    public void getMyOnsiteServicelist(int limit, int page) {
        // Same steps as the order list, but the result reaches getMyOnsiteServicelistSuccess, even
        // though the element type is still GetOnsiteOrderListDataPO.
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();

        Subscription rxSubscriptions = mRetrofitHelper.getMyOnsiteServicelist(access_token, limit,page)
                .subscribe(new OAObserver<List<GetOnsiteOrderListDataPO>>() {

                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<GetOnsiteOrderListDataPO> getOnsiteOrderListDataPOS) {
                        mView.getMyOnsiteServicelistSuccess(getOnsiteOrderListDataPOS);
                    }
                });

        addSubscribe(rxSubscriptions);
    }

    @Override
    public void getOnsiteOrderlist(int limit,int page) {
        // This list also needs the current account's token, like the two lists above.
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();

        Subscription rxSubscriptions = mRetrofitHelper.getOnsiteOrderlist(access_token, limit,page)
                .subscribe(new OAObserver<List<GetOnsiteOrderListDataPO>>() {

                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<GetOnsiteOrderListDataPO> getOnsiteOrderListDataPOS) {
                        // Results go to getOnsiteOrderlistSuccess, separate from the two callbacks
                        // for the user's own lists, so the view can keep the three lists apart.
                        mView.getOnsiteOrderlistSuccess(getOnsiteOrderListDataPOS);
                    }
                });

        addSubscribe(rxSubscriptions);
    }

    @Override
    public void onsiteOrderHandle(boolean accept, int onSiteOrderId, String reason) {
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();

        // accept, onSiteOrderId and reason are forwarded unchanged, with the token placed second.
        Subscription rxSubscriptions = mRetrofitHelper.onsiteOrderHandle(accept, access_token, onSiteOrderId,reason)
                .subscribe(new OAObserver<OnsiteOrderServiceHandleDataPO>() {

                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(OnsiteOrderServiceHandleDataPO onsiteOrderServiceHandleDataPO) {
                        // The view receives the returned OnsiteOrderServiceHandleDataPO as is,
                        // with nothing saved locally.
                        mView.onsiteOrderHandleSuccess(onsiteOrderServiceHandleDataPO);
                    }
                });

        addSubscribe(rxSubscriptions);
    }
}
