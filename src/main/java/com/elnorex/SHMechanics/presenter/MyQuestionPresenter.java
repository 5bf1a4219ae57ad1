/*
 * Loads paged question lists for a view. Both requests read the access token of the stored current
 * account and call the matching RetrofitHelper endpoint with the page number and page size. Each
 * then passes either the result or the error's display message to the view. Every subscription is
 * handed to the base RxPresenter through addSubscribe.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.MyQuestion;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.api.ListModel;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.MyQuestionContract;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class MyQuestionPresenter extends RxPresenter<MyQuestionContract.View> implements MyQuestionContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;


    @Inject
    public MyQuestionPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = retrofitHelper;
        this.mRealmHelper = realmHelper;
    }

    @Override
    public void myQuestionPageList(int currentPage, int numPerPage) {
        // The token is read from the stored account on each call rather than kept in a field, so a
        // request always uses whichever account is current at that moment.
        Account account = mRealmHelper.getCurrentAccount();
        String access_token = account.getAccess_token();
        Subscription rxSubscription = mRetrofitHelper.myQuestionPageList(access_token, currentPage, numPerPage)
                .subscribe(new OAObserver<List<MyQuestion>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Callbacks write to mView directly, so the view set on the base presenter
                        // has to be there when the response or error arrives.
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<MyQuestion> myQuestionListModel) {
                        mView.myQuestionPageListSuccess(myQuestionListModel);

                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void questionPageList(int currentPage, int numPerPage) {
        Account account = mRealmHelper.getCurrentAccount();
        String access_token = account.getAccess_token();
        // This endpoint delivers a ListModel wrapper, while myQuestionPageList above receives a
        // plain List, so the two view callbacks take different types.
        Subscription rxSubscription = mRetrofitHelper.cdflist(access_token, currentPage, numPerPage)
                .subscribe(new OAObserver<ListModel<MyQuestion>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ListModel<MyQuestion> myQuestionListModel) {
                        mView.questionPageListSuccess(myQuestionListModel);

                    }
                });
        addSubscribe(rxSubscription);
    }


}
