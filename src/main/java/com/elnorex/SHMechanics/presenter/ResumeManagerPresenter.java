/*
 * Fetches resume data for the current account and forwards it to the view. Every method first
 * reads the access token from the current Realm account. It then requests data through
 * RetrofitHelper with that token, plus an entryId for the per-entry queries, subscribes an
 * OAObserver and hands the Subscription to addSubscribe. Each result type has its own success
 * callback on mView, and every failure goes to mView.showError. The calls share no state besides
 * the two helpers, so they can run in any order.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.ResumeApplyBean;
import com.elnorex.SHMechanics.model.bean.ResumeCenterBean;
import com.elnorex.SHMechanics.model.bean.ResumeViewCountBean;
import com.elnorex.SHMechanics.model.bean.ResumeWhoBean;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.ResumeManagerContract;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class ResumeManagerPresenter extends RxPresenter<ResumeManagerContract.View> implements ResumeManagerContract.Presenter {

    private RetrofitHelper mRetrofitHelper;

    /**
     * Source of the access token, which is read afresh on every call rather than cached in this
     * class.
     */
    private RealmHelper mRealmHelper;

    @Inject
    public ResumeManagerPresenter(RetrofitHelper mRetrofitHelper, RealmHelper mRealmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = mRealmHelper;
    }

    /**
     * Requests the ResumeCenterBean list for the token and passes it whole to resumeCenterSuccess.
     */
    @Override
    public void resumeCenter() {
        // The token is read before the request is built, so it reflects the account that is
        // current at call time.
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        Subscription subscription = mRetrofitHelper.resumeCenter(access_token)
                .subscribe(new OAObserver<List<ResumeCenterBean>>() {


                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<ResumeCenterBean> resumeCenterBeans) {
                        mView.resumeCenterSuccess(resumeCenterBeans);

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Same flow as resumeCenter, but the list is of ResumeApplyBean and it goes to
     * resumeApplySuccess.
     */
    @Override
    public void resumeApply() {
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();

        Subscription subscription = mRetrofitHelper.resumeApply(access_token)
                .subscribe(new OAObserver<List<ResumeApplyBean>>() {


                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<ResumeApplyBean> resumeCenterBeans) {
                        mView.resumeApplySuccess(resumeCenterBeans);

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * entryId is sent along with the token, and the ResumeWhoBean list that comes back goes to
     * resumeWhoSuccess.
     */
    @Override
    public void resumeWhosee(int entryId) {
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        Subscription subscription = mRetrofitHelper.resumeWhosee(access_token, entryId)
                .subscribe(new OAObserver<List<ResumeWhoBean>>() {


                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<ResumeWhoBean> resumeCenterBeans) {
                        mView.resumeWhoSuccess(resumeCenterBeans);

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Unlike the other three calls, this one emits a single ResumeViewCountBean instead of a list;
     * it goes to resumeViewSuccess.
     */
    @Override
    public void resumeviewcount(int entryId) {
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
        Subscription subscription = mRetrofitHelper.resumeviewcount(access_token, entryId)
                .subscribe(new OAObserver<ResumeViewCountBean>() {


                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ResumeViewCountBean resumeCenterBeans) {
                        mView.resumeViewSuccess(resumeCenterBeans);

                    }
                });
        addSubscribe(subscription);
    }
}
