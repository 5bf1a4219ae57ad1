/*
 * Pairs a View and a Presenter for ID card upload and binding. The View has hooks to show and
 * dismiss a progress dialog.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;

public interface ScanUploadIdCardContract {
    /**
     * showIdInfo is generic in T, so it accepts any result type and the implementation must know
     * which type it receives.
     */
    interface View extends BaseView {

        <T> void showIdInfo(T result);

        void bindSuccess();

        void showBindProcessDialog(String message);

        void dismissBindProcessDialog();

        void showVehicleInfo();

        void chooseScanUpload();

    }

    interface Presenter extends BasePresenter<View> {

        void uploadIdCard(String idName,String idNumber,byte[] imageBuffer);

        void bind(int accessIdNumber,int carCount,int positionId);
    }
}
