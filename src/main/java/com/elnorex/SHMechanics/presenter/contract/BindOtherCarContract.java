/*
 * getCode and uploadOtherCar take the same four values: carModelsName, certId, brandId and
 * seriesId. Neither View callback takes an argument, so no result data reaches the View through
 * them.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;

/**
 * 绑定他人车辆
 */
public interface BindOtherCarContract {

    interface View extends BaseView {
        void showBindOtherSuccess();
        void showRandCode();
    }

    interface Presenter extends BasePresenter<View> {
        void getCode(String carModelsName, String certId, int brandId, String seriesId);
        void uploadOtherCar(String carModelsName, String certId, int brandId, String seriesId);
    }
}
