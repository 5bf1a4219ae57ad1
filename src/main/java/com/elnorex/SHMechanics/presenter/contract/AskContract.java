/*
 * Ask-question screen contract. The Presenter uploads a multipart file part, loads quest types and
 * submits a question. The View receives a QuestTypeBean list, a message string and a Photo.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Photo;
import com.elnorex.SHMechanics.model.bean.QuestTypeBean;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 提问
 */
public interface AskContract {

    interface View extends BaseView {
        void questTypesSuccess(List<QuestTypeBean> o);

        void submitQuestSuccess(String msg);

        void uploadSuccess(Photo o);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Takes both a file string and its multipart part. The matching uploadSuccess gets only
         * the Photo, unlike AnswerContract's version, which also passes the picture's Uri.
         */
        void upload(String file,MultipartBody.Part filePart);

        void questTypes();

        /**
         * path is a separate list of strings, passed in whole when the question is submitted.
         */
        void submitQuest(boolean isPrivacy, int typeId, String title, String content, List<String> path);
    }
}
