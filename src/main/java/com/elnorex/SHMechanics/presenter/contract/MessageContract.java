/*
 * Message screens. getTypes takes a parentCode and getImportant an int type. Besides the matching
 * callbacks, the View has onShowPublicType, which also receives a MessageType list.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.model.bean.MessageType;

import java.util.List;

public interface MessageContract {

    interface View extends BaseView {
        void onShowTypes(List<MessageType> messageTypes);
        void showImportant(List<Industry> list);
        void onShowPublicType(List<MessageType> list);
    }

    interface Presenter extends BasePresenter<View> {
        void getTypes(String parentCode);
        void getImportant(int type);
    }
}
