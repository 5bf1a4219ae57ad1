/*
 * Phone-code login. The Presenter fetches an image captcha, then calls getRandCode with phone,
 * captcha and captchaId, and logs in with a UserRegisterRequPO. The View receives an ImageCaptcha,
 * a message string and an Account.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;
import com.elnorex.SHMechanics.model.beanpo.UserRegisterRequPO;

/**
 * 验证码登录
 */
public interface BindPhoneContract {

    interface View extends BaseView {
        void showLogin(Account account);
        void showGetCodeMessage(String msg);
        void getimagecaptchaSuccuss(ImageCaptcha o);
    }

    interface Presenter extends BasePresenter<View> {
        void getRandCode(String phone, String captcha,String captchaId);

        void phoneLogin(UserRegisterRequPO bean1);


        void getimagecaptcha();
    }
}
