/*
 * Recovery with an image captcha. getimagecaptcha yields an ImageCaptcha, getRandCode takes phone,
 * code and captchaId, and register takes phone, code and newPsd. onShowRegister carries no data.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;

public interface ForgetPsdContract {

    interface View extends BaseView {
        void onShowRegister();
        void onShowRandCode(String msg);
        void getimagecaptchaSuccess(ImageCaptcha o);
    }

    interface Presenter extends BasePresenter<View> {
        void register(String phone, String code,String newPsd);

        void getRandCode(String phone, String code,String captchaId);

        void getimagecaptcha();
    }
}
