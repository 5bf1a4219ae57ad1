/*
 * Holds the HTTP and Realm helpers for its subclasses and turns any Observable into one
 * subscription. Each value goes to a callback, and a failure's display message goes to the view's
 * showError. Completion does nothing. Every subscription is handed to addSubscribe.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;

import rx.Observable;
import rx.functions.Action1;

/**
 * What MainPresenter, HomePresenter and HomeMenuPresenter share: the portal's helpers, and requests
 * whose answer goes to one view callback and whose error goes to the view's showError.
 */
abstract class PortalPresenter<V extends BaseView> extends RxPresenter<V> {
    protected RetrofitHelper mRetrofitHelper;
    protected RealmHelper mRealmHelper;

    PortalPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = retrofitHelper;
        this.mRealmHelper = realmHelper;
    }

    /**
     * Every onNext is forwarded, so an Observable that emits several values calls answer once per
     * value, and none if it completes empty.
     */
    protected <T> void request(Observable<T> request, final Action1<T> answer) {
        addSubscribe(request.subscribe(new OAObserver<T>() {
            @Override
            protected void onError(ApiException ex) {
                mView.showError(ex.getDisplayMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(T t) {
                answer.call(t);
            }
        }));
    }
}
