/*
 * Loads a list of Filter and submits complaint forms, passing each result to the view. Both calls
 * read the time once from TimeUtil.getTime and send its decimal string together with
 * TimeUtil.hamcsha1 of that same string and a fixed key. They then subscribe an OAObserver and
 * hand the Subscription to addSubscribe. Results go to mView success callbacks, and failures go to
 * mView.showError with the ApiException's display message.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Filter;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.ReportContract;
import com.elnorex.SHMechanics.util.TimeUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class ReportPresenter extends RxPresenter<ReportContract.View> implements ReportContract.Presenter {


    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public ReportPresenter(RetrofitHelper mRetrofitHelper, RealmHelper mRealmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = mRealmHelper;
    }

    @Override
    public void getTypeList() {
        // The sent timestamp and the input to hamcsha1 are both built as time_string + "", so the
        // two match exactly; reading the clock twice could break that pairing.
        long time_string = TimeUtil.getTime();
        String strHanh = TimeUtil.hamcsha1(time_string + "", "HMAC_SECRET_PLACEHOLDER");
        Subscription subscription = mRetrofitHelper.typeList(time_string + "", strHanh)
                .subscribe(new OAObserver<List<Filter>>() {


                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // The list is handed to the view as received, with no filtering or sorting
                    // here.
                    @Override
                    public void onNext(List<Filter> filters) {
                        mView.getTypeListSuccess(filters);

                    }
                });
        addSubscribe(subscription);
    }


    /**
     * The seven form fields follow the time and hash pair unchanged, and none of them is checked
     * here for null or empty.
     */
    @Override
    public void submitComplain(String type, String title, String unitName, String involveCar, String name, String linkTel, String content) {
        long time_string = TimeUtil.getTime();
        String strHanh = TimeUtil.hamcsha1(time_string + "", "HMAC_SECRET_PLACEHOLDER");
        Subscription subscription = mRetrofitHelper.submitComplain(time_string + "", strHanh,
                type, title, unitName, involveCar, name, linkTel, content)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The response body is not inspected; any emission is reported to the view
                    // with the fixed success text.
                    @Override
                    public void onNext(Object filters) {
                        mView.submitComplain("提交成功");

                    }

                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }


                });
        addSubscribe(subscription);
    }

}
