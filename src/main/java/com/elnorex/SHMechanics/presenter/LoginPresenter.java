/*
 * Signs a user in with phone, password and this device's id. On success the account is stored in
 * Realm, set on AccountHelper and handed to the view. On failure the view gets the ApiException's
 * display message. The subscription is passed to addSubscribe from RxPresenter.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.app.AccountHelper;
import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.LoginContract;
import com.elnorex.SHMechanics.util.SystemUtil;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Password login: the account that comes back is kept in Realm and as the signed-in account.
 */
public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public LoginPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = retrofitHelper;
        this.mRealmHelper = realmHelper;
    }

    /**
     * mRetrofitHelper.login takes the password before the phone, the reverse of this method's
     * order, followed by the id from SystemUtil.getdrivcerid.
     */
    @Override
    public void login(String phone, final String password, String captchaCode, String captchaId) {
        Subscription rxSubscription = mRetrofitHelper.login(password, phone, SystemUtil.getdrivcerid(App.getInstance()))
                .subscribe(new OAObserver<Account>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Account account) {
                        // The password passed in is set on the returned account first, so the
                        // account saved to Realm and set on AccountHelper holds it.
                        account.setPassword(password);
                        // Order matters: the account is saved, then made current, and only then
                        // given to the view, so the view's handler can already read it from
                        // AccountHelper.
                        mRealmHelper.saveAccountBean(account);
                        AccountHelper.getInstance().setAccountBean(account);
                        mView.onShowLogin(account);
                    }
                });
        addSubscribe(rxSubscription);
    }
}
