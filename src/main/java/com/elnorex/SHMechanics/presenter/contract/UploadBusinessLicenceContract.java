/*
 * Pairs a View and a Presenter for business-licence uploads. uploadBusiness and
 * uploadRegisterition each take one string, updateInfo takes an UpdateScanRequPO, and commitInfo
 * takes a corp id and a status. The View callbacks receive a PersonOrCompanySacnRespPO, a
 * LicenseDataPO or nothing.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.beanpo.LicenseDataPO;
import com.elnorex.SHMechanics.model.beanpo.PersonOrCompanySacnRespPO;
import com.elnorex.SHMechanics.model.beanpo.UpdateScanRequPO;

public interface UploadBusinessLicenceContract {
    interface View extends BaseView {
        void showBusinessSuccess(PersonOrCompanySacnRespPO result);

        void showCommitSuccess();
        void updateResult();
        void showRegisteritionSuccess(LicenseDataPO result);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Unlike commitInfo in UploadIdentityCardContract, this version takes no repair id.
         */
        void commitInfo(int corpId, int status);
        void uploadRegisterition(String personDriverBack);
        void updateInfo(UpdateScanRequPO result);
        void uploadBusiness(String personDriverFront);
    }
}
