/*
 * Manages the signed-in account's profile: reading the stored account, renaming the user,
 * uploading a new photo, and sending a photo URL with centerPhoto. Each network call uses the
 * access token of RealmHelper's current account, read at the moment of the call. After a
 * successful rename or photo upload, the local account is updated and saved before the view is
 * told. Failures of the three network calls are logged under TAG and shown through
 * mView.showError.
 */
package com.elnorex.SHMechanics.presenter;

import android.util.Log;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.Photo;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.MineContract;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Subscription;

public class MinePresenter extends RxPresenter<MineContract.View>
        implements MineContract.Presenter {
    /**
     * TAG uses the runtime class name, so a subclass would log under its own name.
     */
    String TAG = getClass().getSimpleName();
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public MinePresenter(RetrofitHelper mRetrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = realmHelper;
    }

    @Override
    public void getAccount() {
        // Reads the stored account straight from RealmHelper and hands it to the view, with no
        // network request.
        mView.showAccount(mRealmHelper.getCurrentAccount());
    }

    @Override
    public void updateUserInfo(final String userName) {
        // The token is read before the request starts, so a later change of account does not
        // affect a request already sent.
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();

        Subscription rxSubscriptions = mRetrofitHelper.updateUserInfo(access_token, userName)
                .subscribe(new OAObserver<Object>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object o) {
                        // The view gets the name read back from storage after saving, not the
                        // userName argument itself.
                        mView.updateUserInfoSuccess(onUpdateUserInfo(userName));
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG, ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());
                    }
                });

        addSubscribe(rxSubscriptions);
    }

    @Override
    public void changePhoto(String info, MultipartBody.Part file) {
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();

        Subscription rxSubscriptions = mRetrofitHelper.changePhoto(info, access_token, file)
                .subscribe(new OAObserver<Photo>() {

                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG, ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Photo photo) {
                        // The account is saved with the new picPath before the view is told, so a
                        // view that reloads the account in changePhotoSuccess already sees the new
                        // path.
                        onChangePhoto(photo.picPath);
                        mView.changePhotoSuccess(photo);
                    }
                });

        addSubscribe(rxSubscriptions);
    }

    @Override
    public void centerPhoto(String url) {
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();

        Subscription rxSubscriptions = mRetrofitHelper.centerPhoto(access_token, url)
                .subscribe(new OAObserver<Object>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response body is ignored, and success is reported to the view with
                        // an empty string.
                        mView.centerPhotoSuccess("");
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG, ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());
                    }
                });

        addSubscribe(rxSubscriptions);
    }

    /**
     * 更换用户信息
     *
     * @param userName
     */
    private String onUpdateUserInfo(String userName) {
        // Loads the current account, changes only its user name and saves it back.
        Account account = mRealmHelper.getCurrentAccount();
        account.setUserName(userName);
        mRealmHelper.saveAccountBean(account);
        // The name is read again instead of returning userName, so the caller gets whatever
        // RealmHelper returns after the save.
        return mRealmHelper.getCurrentAccount().getUserName();
    }

    /**
     * 更换头像
     *
     * @param photo
     */
    private void onChangePhoto(String photo) {
        Account account = mRealmHelper.getCurrentAccount();
        // Only the photo field changes; the other fields are saved as they were read.
        account.setPhoto(photo);
        mRealmHelper.saveAccountBean(account);
    }
}
