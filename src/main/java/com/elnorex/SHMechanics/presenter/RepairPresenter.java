/*
 * Fetches repair-company and detection-station data and forwards each result to the view. Each
 * public method logs its entry, asks the injected RetrofitHelper for an Observable, subscribes an
 * OAObserver to it and passes the resulting Subscription to the inherited addSubscribe. A
 * successful emission goes to a matching success callback on mView. A failure arrives as an
 * ApiException, and its display message goes to mView.showError. The RealmHelper is read only in
 * isExistUnreviewRepairBasicInfo, for the current account's access token; the other calls pass no
 * token to RetrofitHelper.
 */
package com.elnorex.SHMechanics.presenter;

import android.util.Log;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.CorpBean;
import com.elnorex.SHMechanics.model.bean.CropListBean;
import com.elnorex.SHMechanics.model.bean.Data;
import com.elnorex.SHMechanics.model.bean.Detect;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.RepairContract;
import com.elnorex.SHMechanics.util.TimeUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class RepairPresenter extends RxPresenter<RepairContract.View> implements RepairContract.Presenter {


    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    /**
     * Log tag taken from the runtime class, so a subclass would log under its own simple name
     * rather than RepairPresenter.
     */
    private String TAG = getClass().getSimpleName();

    @Inject
    public RepairPresenter(RetrofitHelper mRetrofitHelper, RealmHelper mRealmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = mRealmHelper;
    }

    /**
     * All filter, paging and position arguments go unchanged and in the same order to
     * RetrofitHelper.getRangeCorps. isList is not sent; it is captured here and handed back with
     * the result so the view can tell which display asked.
     */
    @Override
    public void getRangeCorps(final boolean isList, int companycategory, String corpAreaEq, String corpName, String magorBrandsLk, String starLevel, int type, int limit, int page, double distance, double lat, double lng, int searchOption, int sortField) {
        Log.i(TAG, "getRangeCorps");
        long time_string = TimeUtil.getTime();
        TimeUtil.hamcsha1(time_string + "", "HMAC_SECRET_PLACEHOLDER");
        Subscription subscription = mRetrofitHelper.getRangeCorps(companycategory, corpAreaEq, corpName, magorBrandsLk, starLevel, type, limit, page, distance, lat, lng, searchOption, sortField)
                .subscribe(new OAObserver<List<CropListBean>>() {


                    // Failures come from OAObserver as an ApiException, and only its display
                    // message reaches the view; per Rx rules no onNext follows an error.
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    // Nothing to do on completion, because the data was already delivered in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    // The whole list arrives as one emission. It is logged through the list's
                    // toString and then passed to the view together with the isList flag captured
                    // when the request was made.
                    @Override
                    public void onNext(List<CropListBean> cropListBeen) {
                        Log.i(TAG, "getRangeCorps--" + cropListBeen.toString());
                        mView.onShowRangeCorps(isList, cropListBeen);

                    }
                });
        // The Subscription is handed to the base RxPresenter rather than kept in a field of this
        // class.
        addSubscribe(subscription);
    }


    /**
     * Takes the same arguments and follows the same flow as getRangeCorps. The request goes
     * through RetrofitHelper.getRangeCorpsSearch, and the result is typed as a list of CorpBean
     * instead of CropListBean.
     */
    @Override
    public void getRangeCorpsSearch(final boolean isList, int companycategory, String corpAreaEq, String corpName, String magorBrandsLk, String starLevel, int type, int limit, int page, double distance, double lat, double lng, int searchOption, int sortField) {
        Log.i(TAG, "getRangeCorpsSearch--");
        Subscription subscription = mRetrofitHelper.getRangeCorpsSearch(companycategory, corpAreaEq, corpName, magorBrandsLk, starLevel, type, limit, page, distance, lat, lng, searchOption, sortField)
                .subscribe(new OAObserver<List<CorpBean>>() {


                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<CorpBean> cropListBeen) {
                        Log.i(TAG, "getRangeCorpsSearch--" + cropListBeen.toString());
                        mView.onShowRangeCorpsSearch(isList, cropListBeen);

                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Looks up one company by its int corpId. The single CorpBean that is emitted goes to
     * getcorpDetailSuccess.
     */
    @Override
    public void getcorpDetail(int corpId) {
        Log.i(TAG, "getcorpDetail--");
        Subscription subscription = mRetrofitHelper.getcorpDetail(corpId)
                .subscribe(new OAObserver<CorpBean>() {


                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(CorpBean corpBean) {
                        Log.i(TAG, "getcorpDetail--" + corpBean.toString());
                        mView.getcorpDetailSuccess(corpBean);

                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Queries stations by station_name through RetrofitHelper.getRangeDetects and hands the
     * emitted list of Detect to getRangeDetectsSuccess.
     */
    @Override
    public void getRangeDetects(double latitude, double longitude, String station_name) {
        Log.i(TAG, "getRangeDetects--");
        long time_string = TimeUtil.getTime();
        TimeUtil.hamcsha1(time_string + "", "HMAC_SECRET_PLACEHOLDER");
        Subscription subscription = mRetrofitHelper.getRangeDetects(station_name)
                .subscribe(new OAObserver<List<Detect>>() {


                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<Detect> detectList) {
                        Log.i(TAG, "getRangeDetects--" + detectList.toString());
                        mView.getRangeDetectsSuccess(detectList);

                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Fetches one Detect for stationId and passes it to getdetectsDetailSuccess. The key here is a
     * String, unlike the int corpId used by getcorpDetail.
     */
    @Override
    public void getdetectsDetail(String stationId) {
        Log.i(TAG, "getdetectsDetail--");
        Subscription subscription = mRetrofitHelper.getdetectsDetail(stationId)
                .subscribe(new OAObserver<Detect>() {


                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Detect corpBean) {
                        Log.i(TAG, "getdetectsDetail--" + corpBean.toString());
                        mView.getdetectsDetailSuccess(corpBean);

                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void isExistUnreviewRepairBasicInfo(final int id, final String name) {
        Log.i(TAG, "isExistUnreviewRepairBasicInfo--");
        // The token is read synchronously, before the request is built, so the request uses
        // whichever account is current at call time.
        String access_token = mRealmHelper.getCurrentAccount().getAccess_token();

        Subscription subscription = mRetrofitHelper.isExistUnreviewRepairBasicInfo(access_token, id)
                .subscribe(new OAObserver<Data>() {


                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // id and name are captured as final parameters and returned alongside the
                    // Data. This lets the view match each answer to the entry it was asked about,
                    // even when several checks are in flight.
                    @Override
                    public void onNext(Data data) {
                        Log.i(TAG, "isExistUnreviewRepairBasicInfo--" + data.toString());
                        mView.isExistUnreviewRepairBasicInfoSuccess(data, id, name);

                    }
                });
        addSubscribe(subscription);
    }
}
