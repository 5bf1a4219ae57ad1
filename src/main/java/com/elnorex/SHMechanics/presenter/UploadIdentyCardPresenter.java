/*
 * Drives the identity-document screen. Each method sends an image, identifiers or an update
 * request through RetrofitHelper and reports the outcome to the attached view through an
 * OAObserver. The access token comes from RealmHelper's current account in every method except
 * updateInfo. A successful result goes to a view method specific to that call, such as
 * showFrontSuccess or showCommitSuccess. Every failure goes to showError with the exception's
 * display message. Each resulting Subscription is handed to addSubscribe from RxPresenter.
 */
package com.elnorex.SHMechanics.presenter;

import android.util.Log;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.beanpo.AutoSacnRequPO;
import com.elnorex.SHMechanics.model.beanpo.IdCardDataPO;
import com.elnorex.SHMechanics.model.beanpo.LicenseDataPO;
import com.elnorex.SHMechanics.model.beanpo.PersonOrCompanySacnRequPO;
import com.elnorex.SHMechanics.model.beanpo.PersonOrCompanySacnRespPO;
import com.elnorex.SHMechanics.model.beanpo.UpdateScanRequPO;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.UploadIdentityCardContract;

import javax.inject.Inject;

import rx.Subscription;

/**
 * 上传身份证
 */

public class UploadIdentyCardPresenter extends RxPresenter<UploadIdentityCardContract.View> implements UploadIdentityCardContract.Presenter {

    /**
     * The log tag comes from the runtime class name, so a subclass would log under its own name.
     */
    public String TAG=getClass().getSimpleName();

    /**
     * Holds the current account whose access token is attached to every request except updateInfo.
     */
    public RealmHelper realmHelper;

    public RetrofitHelper retrofitHelper;
    /**
     * Dagger calls this constructor through UploadIdentyCardPresenter_Factory, which then runs
     * member injection on the new instance.
     */
    @Inject
    public UploadIdentyCardPresenter(RealmHelper realmHelper, RetrofitHelper retrofitHelper) {
        this.realmHelper = realmHelper;
        this.retrofitHelper = retrofitHelper;
    }

    @Override
    public void checkIdCardInfo() {
        // The token is read when the method is called, so each request uses whichever account is
        // current at that moment.
        String access_token = realmHelper.getCurrentAccount().getAccess_token();
        // OAObserver delivers failures to onError as an ApiException. onCompleted is empty, so the
        // view hears only about the result or the error.
        Subscription subscribe = retrofitHelper.checkCardInfo(access_token)
                .subscribe(new OAObserver<IdCardDataPO>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG, ex.getCode() + "=code");
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(IdCardDataPO licenseDataPO) {
                        Log.i(TAG, licenseDataPO.toString());
                        mView.showCheckInfo(licenseDataPO);
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void uploadIdCardBack(String imageBase64) {
        String access_token = realmHelper.getCurrentAccount().getAccess_token();
        // These are fixed request options: high accuracy, no direction detection, risk detection
        // on, the back side of the card, and property 2.
        String accuracy = "high";
        boolean detect_direction = false;
        boolean detect_risk = true;
        String id_card_side = "back";
        int property = 2;
        // The token is sent twice: once inside the PersonOrCompanySacnRequPO body and once as a
        // separate argument to uploadIdCardOrCompanyInfo.
        Subscription subscribe = retrofitHelper.uploadIdCardOrCompanyInfo(
                new PersonOrCompanySacnRequPO(
                        access_token, accuracy, detect_direction, detect_risk,
                        id_card_side, imageBase64, property),
                access_token)
                .subscribe(new OAObserver<PersonOrCompanySacnRespPO>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG, ex.getCode() + "--" + ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PersonOrCompanySacnRespPO licenseDataPO) {
                        Log.i(TAG, licenseDataPO.getCorpId() + "----------");
                        // The whole response goes to showBackSuccess, so the view can tell
                        // back-side results apart from front-side ones.
                        mView.showBackSuccess(licenseDataPO);
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void uploadIdCardFront(String imageBase64) {
        String access_token = realmHelper.getCurrentAccount().getAccess_token();
        String accuracy = "high";
        boolean detect_direction = false;
        boolean detect_risk = true;
        // This differs from uploadIdCardBack only in the side string "front", property value 1,
        // and the view callback showFrontSuccess.
        String id_card_side = "front";
        int property = 1;
        Subscription subscribe = retrofitHelper.uploadIdCardOrCompanyInfo(
                new PersonOrCompanySacnRequPO(access_token, accuracy, detect_direction,
                        detect_risk, id_card_side, imageBase64, property), access_token)
                .subscribe(new OAObserver<PersonOrCompanySacnRespPO>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG, ex.getCode() + "==");
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PersonOrCompanySacnRespPO licenseDataPO) {
                        Log.i(TAG, licenseDataPO.getCorpId() + "--------");
                        mView.showFrontSuccess(licenseDataPO);
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Uses the same uploadDriverInfo call with high accuracy and no direction detection as
     * UploadRegisterationPresenter.uploadDriverInfo, but reports success through
     * showRegisteritionSuccess.
     */
    @Override
    public void uploadRegisterition(String base64) {
        String access_token = realmHelper.getCurrentAccount().getAccess_token();
        String accuracy = "high";
        boolean detect_direction = false;
        Subscription uploadDriver = retrofitHelper.uploadDriverInfo(access_token, accuracy, detect_direction, base64)
                .subscribe(new OAObserver<LicenseDataPO>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(LicenseDataPO licenseDataPO) {
                        Log.i(TAG, licenseDataPO.getId() + "--------");
                        mView.showRegisteritionSuccess(licenseDataPO);
                    }
                });
        addSubscribe(uploadDriver);
    }

    @Override
    public void commitInfo(int corpId,int licenseId,int driverId) {
        String      access_token =realmHelper.getCurrentAccount().getAccess_token();
        // The three ids and the token are wrapped into one AutoSacnRequPO, and the token is also
        // passed separately to commitInfo.
        AutoSacnRequPO autoSacnRequPO=new AutoSacnRequPO(access_token,corpId,licenseId,driverId);
        Subscription subscription = retrofitHelper.commitInfo(autoSacnRequPO,access_token).subscribe(new OAObserver<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                // The response body is ignored, and any emitted item counts as success for the
                // view.
                mView.showCommitSuccess();
            }

            @Override
            protected void onError(ApiException ex) {
                Log.i(TAG, ex.getCode() + "--" + ex.getDisplayMessage());
                mView.showError(ex.getDisplayMessage());
            }
        });
        addSubscribe(subscription);

    }

    @Override
    public void updateInfo(UpdateScanRequPO updateScanRequPO) {
        // Unlike the other methods, the token comes from the request's accessToken field rather
        // than from the stored current account, so the caller must fill it in.
        Subscription subscription = retrofitHelper.updateIdCardOrCompanyCard(updateScanRequPO,updateScanRequPO.accessToken).subscribe(new OAObserver<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object o) {
                // updateResult receives no data, because the response content is discarded.
                mView.updateResult();
            }

            @Override
            protected void onError(ApiException ex) {
                Log.i(TAG, ex.getCode() + "---" + ex.getDisplayMessage());
                mView.showError(ex.getDisplayMessage());
            }
        });
        addSubscribe(subscription);

    }


}
