/*
 * Pairs a View and a Presenter for registration uploads. uploadDriverInfo takes one string, and
 * showDriverInfo receives a LicenseDataPO.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.beanpo.LicenseDataPO;

public interface UploadRegistrationContract {
    interface View extends BaseView {
        void showDriverInfo(LicenseDataPO result);
    }

    interface Presenter extends BasePresenter<View> {
        void uploadDriverInfo(String personCardFront);
    }
}
