/*
 * Pairs a View and a Presenter for account data. The Presenter, typed to this View through
 * BasePresenter, covers account, nickname and photo operations. The View has one callback for
 * each, taking an Account, a Photo or a String.
 */
package com.elnorex.SHMechanics.presenter.contract;

import com.elnorex.SHMechanics.base.BasePresenter;
import com.elnorex.SHMechanics.base.BaseView;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.Photo;

import okhttp3.MultipartBody;

public interface MineContract {

    interface View extends BaseView {
        void showAccount(Account account);

        void changePhotoSuccess(Photo photo);

        void updateUserInfoSuccess(String result);

        void centerPhotoSuccess(String centerUrl);
    }

    interface Presenter extends BasePresenter<MineContract.View> {

        void getAccount();

        void updateUserInfo(String nickname);

        /**
         * The photo comes in as an OkHttp multipart part, so callers build the upload body
         * themselves, and the access token is passed separately.
         */
        void changePhoto(String accessToken, MultipartBody.Part file);

        void centerPhoto(String accessToken);
    }
}
