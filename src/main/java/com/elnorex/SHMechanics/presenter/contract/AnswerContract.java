package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Photo;

import okhttp3.MultipartBody;

/**
 * 回答页面
 */
public interface AnswerContract {

    /**
     * Callbacks the answer page gets: a message after addanswer and a Photo after upload.
     */
    interface View extends BaseView {
        void addanswerSuccess(String msg);

        void uploadSuccess(Photo o);
    }

    interface Presenter extends BasePresenter<View> {
        void upload(MultipartBody.Part filePart);

        /**
         * questId and size are both ints, so swapping them still compiles.
         */
        void addanswer(String content, int questId, boolean isPrivacy, int size);
    }
}
