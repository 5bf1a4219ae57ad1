/*
 * Handles two things: uploading an image part and submitting ratings for a company. Both methods
 * take the access token from the current Realm account, start a RetrofitHelper request, and report
 * back through the view. Uploads pass the returned Photo to uploadSuccess. Reviews send a fixed
 * message to evaluateSuccess. Errors go to showError with the ApiException's display message, and
 * each subscription is registered through addSubscribe.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Photo;
import com.elnorex.SHMechanics.model.beanpo.ReviewSubmitRequPO;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.EvaluateContract;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import rx.Subscription;

public class EvaluatePresenter extends RxPresenter<EvaluateContract.View> implements EvaluateContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public EvaluatePresenter(RetrofitHelper mRetrofitHelper, RealmHelper mRealmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = mRealmHelper;
    }

    @Override
    public void upload(String info, MultipartBody.Part file) {
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        // The upload goes through RetrofitHelper.changePhoto with info first and the token second,
        // an argument order that differs from the other requests in this class.
        Subscription rxSubscription = mRetrofitHelper.changePhoto(info, access_token, file)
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
                        mView.uploadSuccess(photo);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void evaluate(double attitude, int companyId, ReviewSubmitRequPO.JsonInfo jsoninfo, double performance, double price, double quality, double speed) {
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        Subscription rxSubscription = mRetrofitHelper.evaluate(access_token, attitude, companyId, jsoninfo, performance, price, quality, speed)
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
                        mView.evaluateSuccess("评论成功！");
                    }
                });
        addSubscribe(rxSubscription);
    }
}
