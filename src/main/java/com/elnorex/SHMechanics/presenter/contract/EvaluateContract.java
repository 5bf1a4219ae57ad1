/*
 * Service rating page. Photos go up one at a time through upload and come back to the View as a
 * Photo. The rating itself is sent through evaluate, with a message callback on success.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Photo;
import com.elnorex.SHMechanics.model.beanpo.ReviewSubmitRequPO;

import okhttp3.MultipartBody;

/**
 * 服务评价页面
 */
public interface EvaluateContract {

    interface View extends BaseView {
        void uploadSuccess(Photo o);

        void evaluateSuccess(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void upload(String file,MultipartBody.Part filePart);
        /**
         * companyId and jsonInfo sit between the double scores. Since five of the seven arguments
         * are doubles, a misplaced score still compiles, so callers must match positions exactly.
         */
        void evaluate(double attitude,int companyId,ReviewSubmitRequPO.JsonInfo jsonInfo,double attitudeQuality,double price,double ratings,double speed);
    }
}
