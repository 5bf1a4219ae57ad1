/*
 * Pairs a View and a Presenter for scan uploads, with dialog show and dismiss hooks on the View.
 * Unlike the other contracts, it is a class holding public nested interfaces.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.beanpo.LicenseSacnRespPO;

public class ScanUploadContract {
    public interface View extends BaseView {
        void translateTOIdActivity(LicenseSacnRespPO result);

        void showChoosePictureDialog();

        void showWaitDialog();

        void dismissWaitDialog();

    }
    public interface Presenter extends BasePresenter<View> {

        /**
         * The image is passed as a raw byte array together with a URL string.
         */
        void uploadScanFile(String personCardFrontUrl,byte[] result);

    }
}
