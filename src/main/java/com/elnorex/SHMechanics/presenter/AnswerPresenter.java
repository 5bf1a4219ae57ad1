/*
 * Sends the answer screen's image upload and answer submission to the server through
 * RetrofitHelper, and reports each result to the attached view. Both methods read the access token
 * from the current account in RealmHelper. They then subscribe an OAObserver to the returned
 * observable and register the Subscription with addSubscribe from the RxPresenter base. A
 * successful response goes to a view callback for that request, and any ApiException is shown
 * through showError with its display message.
 */
package com.elnorex.SHMechanics.presenter;

import android.net.Uri;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Photo;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.AnswerContract;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Subscription;

public class AnswerPresenter extends RxPresenter<AnswerContract.View> implements AnswerContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public AnswerPresenter(RetrofitHelper mRetrofitHelper,RealmHelper realmHelper){
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = realmHelper;

    }

    @Override
    public void upload(MultipartBody.Part file, Uri imgUri) {
        // The token is read on every call, not cached, so it comes from whichever account is
        // current when the upload starts.
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        // The first argument is the fixed "123" here, while AskPresenter passes its caller's info
        // string in the same position.
        Subscription rxSubscription = mRetrofitHelper.changePhoto(
                "123", access_token,file)
                .subscribe(new OAObserver<Photo>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Photo photo) {
                       // The view gets the server's Photo together with the same imgUri passed to
                       // upload, so it can match the result to the local image.
                       mView.uploadSuccess(photo, imgUri);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void addanswer(String answer, int id, boolean isanonymous, int questionId) {

        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        // The user id sent with the answer comes from the stored account, read through a second
        // getCurrentAccount call.
        int userId = mRealmHelper.getCurrentAccount().getUserId();
        Subscription rxSubscription = mRetrofitHelper.addanswer(
                access_token, answer, userId, isanonymous, questionId)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object photo) {
                        // The response body is not read, and the view is always told of success
                        // with an empty string.
                        mView.addanswerSuccess("");

                    }
                });
        addSubscribe(rxSubscription);
    }
}
