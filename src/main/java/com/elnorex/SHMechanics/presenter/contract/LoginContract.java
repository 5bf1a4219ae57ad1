/*
 * login takes phone, password, captchaCode and captchaId as strings. The View receives the Account
 * through onShowLogin.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Account;

/**
 * 密码登录
 */
public interface LoginContract {

    interface View extends BaseView {
        void onShowLogin(Account account);
    }

    interface Presenter extends BasePresenter<View> {
        void login(String phone, String password,String captchaCode,String captchaId);
    }
}
