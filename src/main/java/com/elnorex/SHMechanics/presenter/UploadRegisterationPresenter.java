/*
 * Uploads a base64 image through RetrofitHelper.uploadDriverInfo, using the access token of
 * RealmHelper's current account. On success it forwards the parsed LicenseDataPO to the view's
 * showDriverInfo. On failure it sends the error's display message to showError. The Subscription
 * is handed to addSubscribe from RxPresenter.
 */
package com.elnorex.SHMechanics.presenter;

import android.util.Log;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.beanpo.LicenseDataPO;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.UploadRegistrationContract;

import javax.inject.Inject;

import rx.Subscription;

public class UploadRegisterationPresenter extends RxPresenter<UploadRegistrationContract.View> implements UploadRegistrationContract.Presenter {

    /**
     * These fields are package-private, unlike the public ones in UploadIdentyCardPresenter. The
     * tag follows the runtime class name.
     */
    String TAG=getClass().getSimpleName();

    RealmHelper realmHelper;

    RetrofitHelper retrofitHelper;
    @Inject
    public UploadRegisterationPresenter(RealmHelper realmHelper, RetrofitHelper retrofitHelper) {
        this.realmHelper = realmHelper;
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void uploadDriverInfo(String base64) {
        String access_token = realmHelper.getCurrentAccount().getAccess_token();
        // Fixed request options: high accuracy with direction detection off, the same values
        // UploadIdentyCardPresenter.uploadRegisterition sends.
        String accuracy = "high";
        boolean detect_direction = false;
        Subscription subscription = retrofitHelper.uploadDriverInfo(access_token, accuracy, detect_direction, base64)
                .subscribe(new OAObserver<LicenseDataPO>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    // Completion is ignored, so the view is updated only from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(LicenseDataPO licenseDataPO) {
                        Log.i(TAG,licenseDataPO.toString());
                        mView.showDriverInfo(licenseDataPO);
                    }
                });
        addSubscribe(subscription);
    }
}
