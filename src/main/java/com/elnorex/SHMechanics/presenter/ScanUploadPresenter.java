/*
 * Sends a scanned driver-license image to the backend and hands the recognized data to the view.
 * uploadScanFile Base64-encodes the bytes, attaches the current account's access token, shows a
 * wait dialog when the request starts and dismisses it on success or failure. Success forwards the
 * response to translateTOIdActivity, failure shows the ApiException's display message.
 */
package com.elnorex.SHMechanics.presenter;

import android.util.Base64;
import android.util.Log;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.beanpo.LicenseSacnRespPO;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.ScanUploadContract;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class ScanUploadPresenter extends RxPresenter<ScanUploadContract.View>
		implements ScanUploadContract.Presenter {

	private RetrofitHelper mRetrofitHelper;
	private RealmHelper mRealmHelper;

	@Inject
	public ScanUploadPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
		mRetrofitHelper = retrofitHelper;
		mRealmHelper = realmHelper;
	}

	@Override
	public void uploadScanFile(String imageNamePath, byte[] imageNameByte) {

		// Encoding runs on the calling thread before the token lookup and network call, so a null
		// byte array fails here before any request is made.
		String image = Base64.encodeToString(imageNameByte, Base64.DEFAULT);
		String token = mRealmHelper.getCurrentAccount().getAccess_token();
		Subscription sub = mRetrofitHelper.uploadScanDriverLicense(token,
				"high", false, image).doOnRequest(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						// Triggered when the subscriber requests data at subscribe time, so the
						// dialog shows before the response arrives.
						mView.showWaitDialog();
					}
				}).subscribe(new OAObserver<LicenseSacnRespPO>() {
					@Override
					protected void onError(ApiException ex) {
						mView.dismissWaitDialog();
						mView.showError(ex.getDisplayMessage());
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(LicenseSacnRespPO licenseSacnRespPO) {
						// Order matters: dismiss first, then forward the response, then log it
						// with the name of the thread that delivered it.
						mView.dismissWaitDialog();
						mView.translateTOIdActivity(licenseSacnRespPO);
						Log.e("REQUEST", Thread.currentThread().getName()
								+ ":\n" + licenseSacnRespPO.toString());
					}
				});
		addSubscribe(sub);
	}
}
