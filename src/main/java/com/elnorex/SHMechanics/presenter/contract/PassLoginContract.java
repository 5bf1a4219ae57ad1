/*
 * Pairs a View and a Presenter for name-and-password login. The View receives an Account through
 * onShowLogin.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.ui.mine.ThirdLoginActivity;

public interface PassLoginContract {

    interface View extends BaseView {
        void onShowLogin(Account account);
    }

    interface Presenter extends BasePresenter<PassLoginContract.View> {

        /**
         * The presenter is given a ThirdLoginActivity directly, so it holds a UI reference besides
         * its View.
         */
        void setActivity(ThirdLoginActivity activity);
        void login(String name, String pass,String code, String clientKey);
    }
}
