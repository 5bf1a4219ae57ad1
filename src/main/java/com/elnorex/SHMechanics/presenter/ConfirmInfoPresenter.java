/*
 * Presenter for a confirmation screen that only stores its two injected helpers; it adds no
 * methods beyond those it gets from RxPresenter.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.presenter.contract.ConfirmInfoContract;

import javax.inject.Inject;

public class ConfirmInfoPresenter extends RxPresenter<ConfirmInfoContract.View> implements ConfirmInfoContract.Presenter {

    /**
     * These fields are package-private, not private, so other classes in the presenter package can
     * read them.
     */
    RealmHelper realmHelper;
    RetrofitHelper retrofitHelper;
    @Inject
    public ConfirmInfoPresenter(RealmHelper realmHelper,RetrofitHelper retrofitHelper) {
        this.realmHelper = realmHelper;
        this.retrofitHelper = retrofitHelper;

    }

}
