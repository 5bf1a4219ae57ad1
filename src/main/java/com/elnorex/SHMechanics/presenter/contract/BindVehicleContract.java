/*
 * Single-call contract. bindVehicle takes platenumber and idno as strings, and the View hears back
 * only through a message string.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;

/**
 * 绑定车辆
 */
public interface BindVehicleContract {

    interface View extends BaseView {
        void bindVehicleSuccess(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void bindVehicle(String platenumber, String idno);
    }
}
