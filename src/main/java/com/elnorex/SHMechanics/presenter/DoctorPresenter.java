/*
 * Loads one page of questions. questPageList signs the current time, then requests page pageNo of
 * size pageSize, filtered by content_lk. It passes the resulting ListModel of Question to the
 * view, or the error's display message if the request fails, and registers the subscription
 * through addSubscribe.
 */
package com.elnorex.SHMechanics.presenter;

import android.util.Log;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Question;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.api.ListModel;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.DoctorContract;
import com.elnorex.SHMechanics.util.TimeUtil;

import javax.inject.Inject;

import rx.Subscription;

public class DoctorPresenter extends RxPresenter<DoctorContract.View> implements DoctorContract.Presenter {


    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;
    /**
     * The log tag is the runtime class's simple name.
     */
    String TAG = getClass().getSimpleName();

    @Inject
    public DoctorPresenter(RetrofitHelper mRetrofitHelper, RealmHelper mRealmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = mRealmHelper;
    }


    @Override
    public void questPageList(int pageNo, int pageSize, String content_lk) {

        // The sent time string and the HMAC are both derived from this single reading.
        long time = TimeUtil.getTime();
        String hmacSignature = TimeUtil.hamcsha1(String.valueOf(time), "YOUR_API_SECRET_KEY");
        Subscription rxSubscription = mRetrofitHelper.questPageList(String.valueOf(time), hmacSignature, pageNo, pageSize, content_lk)
                .subscribe(new OAObserver<ListModel<Question>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ListModel<Question> mListModel) {

                        // The page is logged through ListModel's toString before it reaches the
                        // view.
                        Log.i(TAG, mListModel.toString());
                        mView.showQuestionList(mListModel);
                    }
                });
        // Registering the subscription lets RxPresenter keep it together with the presenter's
        // other requests.
        addSubscribe(rxSubscription);
    }
}
