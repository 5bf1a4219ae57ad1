/*
 * Pairs a View and a Presenter for identity card uploads. The front and back uploads each take a
 * string and have their own View callbacks, which receive a PersonOrCompanySacnRespPO. The
 * contract also covers a registration upload, a data update, a commit with corp id, repair id and
 * status, and an ID check.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.beanpo.IdCardDataPO;
import com.elnorex.SHMechanics.model.beanpo.LicenseDataPO;
import com.elnorex.SHMechanics.model.beanpo.PersonOrCompanySacnRespPO;
import com.elnorex.SHMechanics.model.beanpo.UpdateScanRequPO;

public interface UploadIdentityCardContract {
    interface View extends BaseView {
        void showFrontSuccess(PersonOrCompanySacnRespPO result);

        void showBackSuccess(PersonOrCompanySacnRespPO result);

        void showCommitSuccess();
        void updateResult();
        void showCheckInfo(IdCardDataPO result);
        void showRegisteritionSuccess(LicenseDataPO result);
    }

    interface Presenter extends BasePresenter<View> {
        void commitInfo(int corpId, int repairId, int status);
        void updateInfo(UpdateScanRequPO result);
        void uploadIdCardFront(String personDriverFront);

        void uploadIdCardBack(String personDriverBack);

        void uploadRegisterition(String personDriverBack);
        /**
         * checkIdCardInfo takes no arguments. Its View counterpart, showCheckInfo, receives an
         * IdCardDataPO.
         */
        void checkIdCardInfo();
    }
}
