/*
 * Presenter for the choose-type view that adds no behaviour to RxPresenter; its injectable
 * constructor lets Dagger create it from the usual two helpers.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.presenter.contract.ChooseTypeContract;

import javax.inject.Inject;

public class ChooseTypePresenter extends RxPresenter<ChooseTypeContract.View> implements ChooseTypeContract.Presenter {

    @Inject
    public ChooseTypePresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper){}
}
