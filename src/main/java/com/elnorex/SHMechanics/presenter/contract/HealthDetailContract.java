/*
 * queryDetail takes an int id. The View's only callback, onQueryDetailSuccess, receives a
 * CarfileDataPO.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.beanpo.CarfileDataPO;

public interface HealthDetailContract {

    interface View extends BaseView {
        void onQueryDetailSuccess(CarfileDataPO s);

    }

    interface Presenter extends BasePresenter<View> {
        void queryDetail(int id);
    }
}
