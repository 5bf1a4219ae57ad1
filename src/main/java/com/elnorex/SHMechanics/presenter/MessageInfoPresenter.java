/*
 * Loads a page of industry items, or the content of a single item, from the network and passes
 * each result to the attached view. Each request first takes the current time from TimeUtil and an
 * HMAC-SHA1 of that time's text under a fixed key. It sends both values with the caller's
 * parameters and subscribes an OAObserver. On success, onNext hands the data to mView; on failure,
 * onError shows the exception's display message. The callbacks use mView directly, so a view must
 * be attached while a request is in flight.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Industry;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.api.ListModel;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.MessageInfoContract;
import com.elnorex.SHMechanics.util.TimeUtil;

import javax.inject.Inject;

import rx.Subscription;

public class MessageInfoPresenter extends RxPresenter<MessageInfoContract.View>
        implements MessageInfoContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public MessageInfoPresenter(RetrofitHelper mRetrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = realmHelper;
    }

    @Override
    public void getIndustryPageList(int page, int limit, String info_type_eq) {
        long time = TimeUtil.getTime();
        // Only the timestamp text is signed, so the request must send the same time value that was
        // signed here; reading a fresh time for the request would give a timestamp that no longer
        // matches secret.
        String secret = TimeUtil.hamcsha1(String.valueOf(time), "YOUR_SIGN_KEY");
        Subscription rxSubscription = mRetrofitHelper.getIndustryPageList(String.valueOf(time),secret,page, limit, info_type_eq)
                .subscribe(new OAObserver<ListModel<Industry>>() {


                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ListModel<Industry> industryListModel) {
                        // The list and the is_finish flag come from the same ListModel, so the
                        // view gets both from one response.
                        mView.showIndustryPageList(industryListModel.data_list,industryListModel.is_finish);
                    }
                });
        // Hands the subscription to RxPresenter's addSubscribe; without it the presenter keeps no
        // reference to the request.
        addSubscribe(rxSubscription);
    }

    @Override
    public void getInfoDetail(int infoId) {
        long time = TimeUtil.getTime();
        String secret = TimeUtil.hamcsha1(String.valueOf(time), "YOUR_SIGN_KEY");
        Subscription rxSubscription = mRetrofitHelper.getInfoDetail(String.valueOf(time),secret,infoId)
                .subscribe(new OAObserver<Industry>() {


            @Override
            protected void onError(ApiException ex) {
                mView.showError(ex.getDisplayMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(Industry linkUrl) {
                // Only the content field of the returned Industry reaches the view, through
                // showLinkUrl.
                mView.showLinkUrl(linkUrl.content);
            }
        });
        addSubscribe(rxSubscription);
    }
}
