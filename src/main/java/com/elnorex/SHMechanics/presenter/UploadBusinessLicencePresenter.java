/*
 * Runs four backend calls for business and vehicle-license data and reports each outcome to the
 * view. uploadBusiness and uploadRegisterition send a photo string for recognition and forward the
 * parsed result; commitInfo submits a business id and a license id; updateInfo sends a request
 * object built by the caller. All except updateInfo take the access token from RealmHelper's
 * current account, while updateInfo uses the token inside its request. Each subscription is
 * registered with the RxPresenter base, no progress dialog is shown, and every error goes to
 * showError with the ApiException's display message.
 */
package com.elnorex.SHMechanics.presenter;

import android.util.Log;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.beanpo.AutoSacnRequPO;
import com.elnorex.SHMechanics.model.beanpo.LicenseDataPO;
import com.elnorex.SHMechanics.model.beanpo.PersonOrCompanySacnRequPO;
import com.elnorex.SHMechanics.model.beanpo.PersonOrCompanySacnRespPO;
import com.elnorex.SHMechanics.model.beanpo.UpdateScanRequPO;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.UploadBusinessLicenceContract;

import javax.inject.Inject;

import rx.Subscription;

public class UploadBusinessLicencePresenter extends RxPresenter<UploadBusinessLicenceContract.View>
        implements UploadBusinessLicenceContract.Presenter {

    /**
     * getClass() is evaluated at runtime, so a subclass would log under its own simple name.
     */
    String TAG = getClass().getSimpleName();

    public RealmHelper realmHelper;
    public RetrofitHelper retrofitHelper;

    @Inject
    public UploadBusinessLicencePresenter(RealmHelper realmHelper, RetrofitHelper retrofitHelper) {
        this.realmHelper = realmHelper;
        this.retrofitHelper = retrofitHelper;

    }

    @Override
    public void uploadBusiness(String photoImage) {
        String accessToken = realmHelper.getCurrentAccount().getAccess_token();
        String accuracy = "high";
        boolean detect_direction = false;
        boolean detect_risk = true;
        // The empty side string and type 3 are fixed for this call, and the token goes both into
        // the request object and as a separate argument.
        String id_card_side = "";
        int type = 3;
        PersonOrCompanySacnRequPO po = new PersonOrCompanySacnRequPO(accessToken, accuracy, detect_direction, detect_risk, id_card_side, photoImage, type);
        Subscription subscription = retrofitHelper.uploadIdCardOrCompanyInfo(po, accessToken)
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
                        // Logs the returned corp id before handing the whole response to the view.
                        Log.i(TAG, licenseDataPO.getCorpId() + "--------");
                        mView.showBusinessSuccess(licenseDataPO);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void uploadRegisterition(String licencePhoto) {
        String accessToken = realmHelper.getCurrentAccount().getAccess_token();
        String accuracy = "high";
        boolean detect_direction = false;
        // Unlike uploadBusiness, the fields travel as separate arguments rather than inside a
        // request object.
        Subscription subscription = retrofitHelper.uploadDriverInfo(accessToken, accuracy, detect_direction, licencePhoto)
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
        addSubscribe(subscription);
    }

    @Override
    public void commitInfo(int businessId, int licenseId) {
        String token = realmHelper.getCurrentAccount().getAccess_token();
        // The token is placed inside AutoSacnRequPO and also passed on its own, the same pattern
        // as uploadBusiness.
        Subscription subscription = retrofitHelper.commitInfo(new AutoSacnRequPO(token,businessId,licenseId),token)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        mView.showCommitSuccess();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG,ex.getCode()+"--"+ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void updateInfo(UpdateScanRequPO po) {
        // The token comes from po.accessToken rather than RealmHelper, so the caller must fill it
        // in; a null po throws a NullPointerException here before any request starts.
        Subscription subscription = retrofitHelper.updateIdCardOrCompanyCard(po,po.accessToken)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object o) {
                        mView.updateResult();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG,ex.getCode()+"---"+ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());
                    }
                });
        addSubscribe(subscription);
    }
}
