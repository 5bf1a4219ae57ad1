/*
 * updatePass takes the old and new password as plain strings. The View's only callback receives a
 * success message.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;

/**
 * 修改密码
 */
public interface ChangePsdContract {

    interface View extends BaseView {
        void updatePassSuccess(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void updatePass(String old, String newPsd);
    }
}
