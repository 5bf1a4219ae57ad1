/*
 * Fetches message types and a list of important industry items, and forwards each result to the
 * view. getImportant also sends a timestamp and its HMAC-SHA1 signature with the request. Both
 * methods subscribe an OAObserver that delivers data through mView on success and shows the
 * error's display message on failure. Both also register their subscription with addSubscribe.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.model.bean.MessageType;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.MessageContract;
import com.elnorex.SHMechanics.util.TimeUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class MessagePresenter extends RxPresenter<MessageContract.View>
        implements MessageContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public MessagePresenter(RetrofitHelper mRetrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = realmHelper;
    }

    @Override
    public void getTypes(String id) {
        long time = TimeUtil.getTime();
        TimeUtil.hamcsha1(String.valueOf(time), "YOUR_SIGN_KEY");
        // This request carries only id, with no timestamp or signature.
        Subscription rxSubscription = mRetrofitHelper.getTypes(id)
                .subscribe(new OAObserver<List<MessageType>>() {


                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<MessageType> messageTypes) {
                        // The list goes to the view as received; nothing here filters or sorts it.
                        mView.onShowTypes(messageTypes);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getImportant(int limit) {
        long time = TimeUtil.getTime();
        String secret = TimeUtil.hamcsha1(String.valueOf(time), "YOUR_SIGN_KEY");
        // limit passes through unchanged, and the timestamp text sent is the same value signed on
        // the line above.
        Subscription rxSubscription = mRetrofitHelper.getImportant(String.valueOf(time),secret,limit)
                .subscribe(new OAObserver<List<Industry>>() {


                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<Industry> industryList) {
                        // showImportant receives the list from this one response; a later call
                        // delivers its own list separately.
                        mView.showImportant(industryList);
                    }
                });
        addSubscribe(rxSubscription);
    }
}
