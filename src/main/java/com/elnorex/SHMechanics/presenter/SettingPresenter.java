/*
 * Handles logout and account display for a settings screen. logout sends the stored access token
 * to the server, and only after a successful response clears the local token and the in-memory
 * account in AccountHelper before telling the view. getAccount reads the current account from
 * RealmHelper synchronously and passes it to the view.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.app.AccountHelper;
import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.SettingContract;

import javax.inject.Inject;

import rx.Subscription;

public class SettingPresenter extends RxPresenter<SettingContract.View>
		implements SettingContract.Presenter {

	private RetrofitHelper mRetrofitHelper;
	private RealmHelper mRealmHelper;

	@Inject
	public SettingPresenter(RetrofitHelper retrofitHelper,RealmHelper realmHelper) {
		mRetrofitHelper = retrofitHelper;
		mRealmHelper = realmHelper;
	}

	@Override
	public void logout() {
		String access_token = mRealmHelper.getCurrentAccount().getAccess_token();
		Subscription sub = mRetrofitHelper.logout(access_token)
				.subscribe(new OAObserver<Object>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(Object o) {
						// Local state is cleared only on success; on error the token and account
						// stay as they were and the view only sees the message.
						onLogout();
						mView.logoutSuccess("注销成功");
					}

					@Override
					protected void onError(ApiException ex) {
						mView.showError(ex.getDisplayMessage());
					}
				});
		addSubscribe(sub);
	}

	@Override
	public void getAccount() {
		mView.showAccount(mRealmHelper.getCurrentAccount());
	}

	/**
	 * Clears the persisted token first, then drops the shared in-memory account by setting it to
	 * null.
	 */
	private void onLogout(){
		mRealmHelper.emptyAccountToken();
		AccountHelper.getInstance().setAccountBean(null);
	}
}
