/*
 * Loads questionnaire pages and passes each page's list and its is_finish flag to
 * questionnairesSuccess. The request does not use the stored account. Each call is signed from the
 * current time instead, and errors go to showError.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Examine;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.api.ListModel;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.ExamineContract;
import com.elnorex.SHMechanics.util.TimeUtil;

import javax.inject.Inject;

import rx.Subscription;

public class ExaminePresenter extends RxPresenter<ExamineContract.View> implements ExamineContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public ExaminePresenter(RetrofitHelper mRetrofitHelper, RealmHelper mRealmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = mRealmHelper;
    }


    @Override
    public void questionnaires(int page,int limit) {
        // The timestamp and the sign come from the same time_millis value turned into a string the
        // same way. This keeps the sign consistent with the time string sent beside it.
        long time_millis = TimeUtil.getTime();
        String sign = TimeUtil.hamcsha1(String.valueOf(time_millis), "YOUR_API_SIGN_KEY");
        // page and limit are forwarded unchanged, with no bounds check here.
        Subscription rxSubscription = mRetrofitHelper.questionnaires(String.valueOf(time_millis), sign, page, limit)
                .subscribe(new OAObserver<ListModel<Examine>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ListModel<Examine> examineListModel) {
                        // data_list and is_finish are passed on exactly as the response carries
                        // them, without null checks.
                        mView.questionnairesSuccess(examineListModel.data_list,examineListModel.is_finish);
                    }
                });
        addSubscribe(rxSubscription);
    }

}
