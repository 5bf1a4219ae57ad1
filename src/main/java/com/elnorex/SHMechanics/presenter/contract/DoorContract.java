/*
 * On-site requests. addOnsiteOrder and addOnsiteService share companyId, reviews, username and
 * mobile. The first adds typeId and event, the second dathTime and Count. Each has its own message
 * callback.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;

public interface DoorContract {

    interface View extends BaseView {
        void addOnsiteOrderSuccess(String msg);
        void addOnsiteServiceSuccess(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void addOnsiteOrder(int companyId, String reviews, String username, String mobile, int typeId, String event);
        void addOnsiteService(int companyId, String reviews, String username, String mobile, String dathTime ,int Count);
    }
}
