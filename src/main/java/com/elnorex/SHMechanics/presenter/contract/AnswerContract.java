package com.elnorex.SHMechanics.presenter.contract;

import android.net.Uri;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Photo;

import okhttp3.MultipartBody;

/**
 * 回答页面
 */
public interface AnswerContract {

    /**
     * Callbacks the answer page gets: a message after addanswer and a Photo after upload, with the
     * picture that upload was made for.
     */
    interface View extends BaseView {
        void addanswerSuccess(String msg);

        void uploadSuccess(Photo o, Uri imgUri);
    }

    interface Presenter extends BasePresenter<View> {
        void upload(MultipartBody.Part filePart, Uri imgUri);

        /**
         * questId and size are both ints, so swapping them still compiles.
         */
        void addanswer(String content, int questId, boolean isPrivacy, int size);
    }
}
