/*
 * submitFeedback sends a single description string. The View's only callback receives a message
 * string.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;

/**
 * 意见反馈
 */
public interface FeedbackContract {

    interface View extends BaseView {
        void submitFeedbackSuccess(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void submitFeedback(String des);
    }
}
