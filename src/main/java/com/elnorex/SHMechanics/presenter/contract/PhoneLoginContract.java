/*
 * Pairs a View and a Presenter for phone login. phoneLogin and ThirdLogin both take a
 * UserRegisterRequPO, and getimagecaptcha is matched by a callback taking an ImageCaptcha. The
 * View also has callbacks taking an Account, a code string and a message string.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;
import com.elnorex.SHMechanics.model.beanpo.UserRegisterRequPO;
import com.elnorex.SHMechanics.ui.mine.ThirdLoginActivity;

public interface PhoneLoginContract {

    interface View extends BaseView {
        void showLogin(Account account);
        void showThirdLogin(Account account);
        void intentBind(String code);
        void getimagecaptchaSuccuss(ImageCaptcha imageCaptcha);
        void showGetCodeMessage(String msg);

    }

    interface Presenter extends BasePresenter<PhoneLoginContract.View> {
        /**
         * As in PassLoginContract, a ThirdLoginActivity reference is handed to the presenter
         * directly.
         */
        void setActivity(ThirdLoginActivity activity);
        void phoneLogin(UserRegisterRequPO info);
        void getRandCode(String phone, String clientKey,String code);
        void ThirdLogin(UserRegisterRequPO info);
        void getimagecaptcha();
    }
}
