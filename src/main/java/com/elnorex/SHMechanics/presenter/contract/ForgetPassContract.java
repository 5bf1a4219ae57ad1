/*
 * Password recovery in two calls. getCode takes only a phone. findPass takes phone, randcode and
 * newPass. Each has its own message callback on the View.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;

public interface ForgetPassContract {

    interface View extends BaseView {
        void showFinishMessage(String msg);
        void showgetCodeMessage(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void findPass(String phone, String randcode,String newPass);
        void getCode(String phone);
    }
}
