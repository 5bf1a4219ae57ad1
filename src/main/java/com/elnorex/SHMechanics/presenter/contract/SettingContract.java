/*
 * Pairs a View and a Presenter for settings. getAccount and logout have matching View callbacks
 * that take an Account and a String.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Account;

public interface SettingContract {

    interface View extends BaseView {
        void showAccount(Account account);

        void logoutSuccess(String s);
    }

    interface Presenter extends BasePresenter<SettingContract.View> {

        void getAccount();

        void logout();
    }
}
