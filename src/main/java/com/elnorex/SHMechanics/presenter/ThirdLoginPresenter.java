/*
 * Presenter for a third-party login screen that receives a RetrofitHelper and RealmHelper by
 * constructor injection.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.presenter.contract.ThirdLoginContract;

import javax.inject.Inject;

public class ThirdLoginPresenter extends RxPresenter<ThirdLoginContract.View>
        implements ThirdLoginContract.Presenter {

    /**
     * Package-private rather than private, so other classes in this package can reach these
     * helpers directly.
     */
    RetrofitHelper retrofitHelper;
    RealmHelper realmHelper;

    @Inject
    public ThirdLoginPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        this.retrofitHelper = retrofitHelper;
        this.realmHelper = realmHelper;
    }

    @Override
    public void getRandCode(String phone) {

    }
}
