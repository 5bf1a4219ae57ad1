/*
 * Pairs a View and a Presenter for registration. The Presenter covers an image captcha, a
 * verification code, a role list and the register call itself. The View has one callback for each
 * of these, and onShowRegister carries no data.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;
import com.elnorex.SHMechanics.model.bean.UserRoleBean;

import java.util.List;

public interface RegisterContract {

    interface View extends BaseView {
        void getimagecaptchaSuccess(ImageCaptcha imageCaptcha);
        void onShowRandCode(String msg);
        void onShowRegister();
        void queryroleSuccess(List<UserRoleBean> result);
    }

    interface Presenter extends BasePresenter<RegisterContract.View> {

        void getRandCode(String phone, String clientKey,String code);
        void getimagecaptcha();
        void queryrole();
        /**
         * The id parameter is a String, while queryroleSuccess delivers UserRoleBean objects.
         */
        void register(String phone,String password,String randCode,String id);
    }
}
