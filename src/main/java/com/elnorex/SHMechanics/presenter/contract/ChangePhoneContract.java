/*
 * Changing the phone number. getimagecaptcha delivers an ImageCaptcha to the View. changeTelPhone
 * and getChangeTelPhoneRandCode take the same three strings: phone, code and captchaId. Each of
 * their View callbacks gets a single string.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;

public interface ChangePhoneContract {

    interface View extends BaseView {
        void changeTelPhoneSuccess(String msg);
        void getChangeTelPhoneRandCodeSuccess(String code);
        void getimagecaptchaSuccess(ImageCaptcha o);
    }

    interface Presenter extends BasePresenter<View> {
        void changeTelPhone(String phone, String code, String captchaId);

        void getChangeTelPhoneRandCode(String phone, String code, String captchaId);

        void getimagecaptcha();
    }
}
