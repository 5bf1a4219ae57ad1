/*
 * Holds the BindCarActivity passed to setActivity and does nothing else; the field stays null
 * until that call. Dagger builds it through the package-private @Inject constructor.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.presenter.contract.BindCarStepOneContract;
import com.elnorex.SHMechanics.ui.bind.BindCarActivity;

import javax.inject.Inject;

public class BindCarStepOnePresenter  extends RxPresenter<BindCarStepOneContract.View> implements BindCarStepOneContract.Presenter {

    BindCarActivity bindCarActivity;

    @Inject
    BindCarStepOnePresenter() {
    }

    @Override
    public void setActivity(BindCarActivity activity) {
        this.bindCarActivity = activity;
    }
}
