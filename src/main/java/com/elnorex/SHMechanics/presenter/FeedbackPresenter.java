/*
 * Submits the user's feedback text to the server. The request is signed with the current time
 * instead of the stored account's token. When the server responds, the view gets a fixed message;
 * on failure, the error's display message goes to showError.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.FeedbackContract;
import com.elnorex.SHMechanics.util.TimeUtil;

import javax.inject.Inject;

import rx.Subscription;

/**
 * 意见反馈
 */

public class FeedbackPresenter extends RxPresenter<FeedbackContract.View> implements FeedbackContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public FeedbackPresenter(RetrofitHelper mRetrofitHelper, RealmHelper mRealmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = mRealmHelper;
    }

    @Override
    public void submitFeedback(String advise) {
        // The same time_millis feeds both the sign and the time parameter, which keeps the pair
        // consistent for the server.
        long time_millis = TimeUtil.getTime();
        String sign = TimeUtil.hamcsha1(String.valueOf(time_millis), "YOUR_API_SIGN_KEY");
        Subscription rxSubscription = mRetrofitHelper.submitFeedback(String.valueOf(time_millis), sign, advise)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Any emitted item, whatever its content, is taken as success.
                        mView.submitFeedbackSuccess("反馈成功");
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // Failures arrive as ApiException through OAObserver, and only their
                        // display message reaches the view.
                        mView.showError(ex.getDisplayMessage());
                    }
                });
        addSubscribe(rxSubscription);
    }
}
