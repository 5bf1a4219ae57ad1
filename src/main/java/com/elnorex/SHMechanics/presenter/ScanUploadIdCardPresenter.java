/*
 * Turns captured ID images into scan and binding requests against the backend and reports progress
 * and results to the bound view. uploadIdCard logs the user type in debug mode and hands off to
 * uplaodIdCard, which maps the type to a numeric role, Base64-encodes the image bytes and posts
 * them with the current account's access token. bind posts a business, ID card and license id with
 * the same token. Both show one progress dialog when the request starts, dismiss it on either
 * outcome, and register their subscription with the RxPresenter base.
 */
package com.elnorex.SHMechanics.presenter;

import android.util.Base64;
import android.util.Log;

import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.beanpo.ScanUploadRespPO;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.ScanUploadIdCardContract;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class ScanUploadIdCardPresenter extends RxPresenter<ScanUploadIdCardContract.View>
		implements ScanUploadIdCardContract.Presenter {

	private RetrofitHelper mRetrofitHelper;
	private RealmHelper mRealmHelper;

	private int businessId;
	private int licenseId;

	private int idCardId;

	@Inject
	public ScanUploadIdCardPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
		mRetrofitHelper = retrofitHelper;
		mRealmHelper = realmHelper;
	}

	@Override
	public void uploadIdCard(String userType, String imageName_path, byte[] imageName_byte) {
		if (App.getInstance().isDebugableMode())
			Log.w("USER", "用户身份上传类型是：" + userType);
		uplaodIdCard(userType, imageName_path, imageName_byte);
	}

	@Override
	public void bind(int businessId, int idCardId, int licenseId) {
		// The token is read from the stored current account on every call rather than cached, so a
		// token replaced after login is picked up.
		String token = mRealmHelper.getCurrentAccount().getAccess_token();
		Subscription sub = mRetrofitHelper.bindScanVehiclePost(token, businessId, idCardId, licenseId)
				.doOnRequest(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						// doOnRequest fires when the subscriber first requests data, which happens
						// on subscribe, so the dialog appears as the request starts and before any
						// response.
						mView.showBindProcessDialog("正在绑定，请稍候...");
					}
				}).subscribe(new OAObserver<Object>() {
					@Override
					protected void onError(ApiException ex) {
						mView.dismissBindProcessDialog();
						mView.showError(ex.getDisplayMessage());
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(Object opt) {
						mView.dismissBindProcessDialog();
						mView.bindSuccess();
					}
				});
		addSubscribe(sub);
	}

	public void uplaodIdCard(String userTypeRole, String imageName, byte[] imageName_byte) {
		// 1：车主身份证扫描识别 2：企业营业执照扫描识别，默认 1
		int userRoleType = 1;
		// Null or any other string keeps the default 1; for example "企业" yields 2 and "车主" or null
		// yields 1.
		if (userTypeRole != null && "车主".equals(userTypeRole))
			userRoleType = 1;
		else if (userTypeRole != null && "企业".equals(userTypeRole))
			userRoleType = 2;
		String token = mRealmHelper.getCurrentAccount().getAccess_token();

		// Base64.DEFAULT wraps the output with line breaks, and this encoded string is the image
		// payload sent in the request.
		String image = Base64.encodeToString(imageName_byte, Base64.DEFAULT);

		Subscription sub = mRetrofitHelper
				.uploadScanIdCard(token, "high", false, "false", "front", image, userRoleType).doOnRequest(new Action1<Long>() {
					@Override
					public void call(Long aLong) {
						mView.showBindProcessDialog("正在上传，请稍候...");
					}
				}).subscribe(new OAObserver<ScanUploadRespPO>() {
					@Override
					protected void onError(ApiException ex) {
						mView.dismissBindProcessDialog();
						mView.showError(ex.getDisplayMessage());
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(ScanUploadRespPO photo) {
						mView.dismissBindProcessDialog();
						Log.e("REQUEST", photo.toString());
						// The dialog is dismissed before the result is logged and forwarded, so
						// the view receives the data with no dialog showing.
						mView.showIdInfo(photo);
					}
				});
		addSubscribe(sub);
	}
}
