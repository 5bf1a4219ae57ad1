/*
 * Fetches a paged expert list and a single expert's details. The list request is signed with a
 * timestamp and TimeUtil.hamcsha1. The detail request sends only the expert id, with no token or
 * sign. Results reach the view through expertPageListSuccess or expertDetailSuccess, errors go
 * through showError, and both subscriptions are registered with addSubscribe.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.ExpertBean;
import com.elnorex.SHMechanics.model.bean.ExpertDetailBean;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.api.ListModel;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.ExpertListContract;
import com.elnorex.SHMechanics.util.TimeUtil;

import javax.inject.Inject;

import rx.Subscription;

public class ExpertListPresenter extends RxPresenter<ExpertListContract.View> implements ExpertListContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public ExpertListPresenter(RetrofitHelper mRetrofitHelper, RealmHelper mRealmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = mRealmHelper;
    }


    @Override
    public void expertPageList(int page, int limit) {
        // String.valueOf is applied to the same time_millis for both the sign input and the
        // request parameter, so the two strings stay equal.
        long time_millis = TimeUtil.getTime();
        String sign = TimeUtil.hamcsha1(String.valueOf(time_millis), "YOUR_API_SIGN_KEY");
        Subscription rxSubscription = mRetrofitHelper.expertPageList(String.valueOf(time_millis), sign, page, limit)
                .subscribe(new OAObserver<ListModel<ExpertBean>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ListModel<ExpertBean> expertBeanListModel) {
                        // The list and its is_finish flag are handed to the view as the response
                        // carries them.
                        mView.expertPageListSuccess(expertBeanListModel.data_list, expertBeanListModel.is_finish);
                    }
                });
        addSubscribe(rxSubscription);

    }

    @Override
    public void expertDetail(int expertId) {
        // The detail lookup needs neither a timestamp nor an access token; expertId goes straight
        // to queryexpertdetail.
        Subscription rxSubscription = mRetrofitHelper.queryexpertdetail(expertId).subscribe(new OAObserver<ExpertDetailBean>() {
            @Override
            protected void onError(ApiException ex) {
                mView.showError(ex.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ExpertDetailBean expertDetailBean) {
                mView.expertDetailSuccess(expertDetailBean);
            }
        });
        addSubscribe(rxSubscription);
    }

}
