/*
 * Presenter for SafeManagerContract that only stores the RetrofitHelper and RealmHelper passed to
 * its @Inject constructor; its class body declares no other methods.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.presenter.contract.SafeManagerContract;

import javax.inject.Inject;

public class SafeManagerPresenter extends RxPresenter<SafeManagerContract.View> implements SafeManagerContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public SafeManagerPresenter(RetrofitHelper mRetrofitHelper, RealmHelper mRealmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = mRealmHelper;
    }
}
