/*
 * Shows one question and lets the user accept an answer. questDetail signs the current time with
 * TimeUtil.hamcsha1 and fetches the QuestionDetail. cnanswer reads the access token from the App
 * singleton's current account, not from the injected RealmHelper, and sends the accept request for
 * the given post id. Both methods register their subscriptions through addSubscribe and report
 * errors to the view as display messages.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.QuestionDetail;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.DoctorDetailContract;
import com.elnorex.SHMechanics.util.TimeUtil;

import javax.inject.Inject;

import rx.Subscription;

public class DoctorDetailPresenter extends RxPresenter<DoctorDetailContract.View> implements DoctorDetailContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public DoctorDetailPresenter(RetrofitHelper mRetrofitHelper, RealmHelper mRealmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = mRealmHelper;
    }


    @Override
    public void questDetail(int quesId) {

        // One time reading supplies both the sent time string and the signed value, so the two
        // always match.
        long time = TimeUtil.getTime();
        String hmacSignature = TimeUtil.hamcsha1(String.valueOf(time), "YOUR_API_SECRET_KEY");

        Subscription rxSubscription = mRetrofitHelper.questDetail(String.valueOf(time), hmacSignature, quesId)
                .subscribe(new OAObserver<QuestionDetail>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(QuestionDetail questionDetailBean) {
                        // The whole QuestionDetail object is passed to the view.
                        mView.questDetailSuccess(questionDetailBean);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void cnanswer(int postid) {

        // The token comes from App's current account via realmGet$accessToken, so an account must
        // be present.
        String token = App.getInstance().getCurrentAccount().realmGet$accessToken();
        Subscription rxSubscription = mRetrofitHelper.cnanswer(token, postid)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {

                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object hhList) {

                        // The view gets a fixed success string instead of anything from the
                        // response.
                        mView.cnanswerSuccess("采纳成功!");
                    }
                });
        addSubscribe(rxSubscription);

    }
}
