/*
 * Logs a user in with phone number and password. The server's Account reply gets the typed
 * password copied onto it and is saved to Realm and the AccountHelper singleton; only then is it
 * shown to the view. Errors are logged under the class name and shown as their display message.
 */
package com.elnorex.SHMechanics.presenter;

import android.util.Log;

import com.elnorex.SHMechanics.app.AccountHelper;
import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.PassLoginContract;
import com.elnorex.SHMechanics.ui.mine.ThirdLoginActivity;

import javax.inject.Inject;

import rx.Subscription;

public class PassLoginPresenter extends RxPresenter<PassLoginContract.View>implements PassLoginContract.Presenter {
//账号登录
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;
    /**
     * Tag for the Log calls, taken from the runtime class name so a subclass logs under its own
     * name.
     */
    String TAG = getClass().getSimpleName();
    @Inject
    public PassLoginPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = retrofitHelper;
        this.mRealmHelper = realmHelper;
    }
    ThirdLoginActivity thirdLoginActivity;
    @Override
    public void login(String password, String telphone, String userType, String deviceId) {
        Subscription rxSubscription = mRetrofitHelper.login(password, telphone, deviceId)
                .subscribe(new OAObserver<Account>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG, ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Account accountBean) {
                        // The password is set on the response object before saving, so the stored
                        // account carries the password the user entered.
                        accountBean.setPassword(password);
                        // Saving happens before onShowLogin, so by the time the view is told, the
                        // account is already in both stores.
                        saveAccountInDb(accountBean);
                        mView.onShowLogin(accountBean);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void setActivity(ThirdLoginActivity cvActivity) {
        thirdLoginActivity = cvActivity;
    }

    /**
     * Writes the same Account object to both the Realm database and the in-memory singleton,
     * keeping the two in step.
     */
    private void saveAccountInDb(Account accountBean) {
        //在数据库保存用户信息
        mRealmHelper.saveAccountBean(accountBean);
        //数据写入单例
        AccountHelper.getInstance().setAccountBean(accountBean);
    }
}
