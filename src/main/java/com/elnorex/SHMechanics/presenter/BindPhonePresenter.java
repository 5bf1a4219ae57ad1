/*
 * Drives the phone binding and login screen. Each method starts one RetrofitHelper request,
 * subscribes an OAObserver to it and hands the Subscription to RxPresenter through addSubscribe.
 * Results come back only through callbacks on mView, and failures show their display message. A
 * successful login also stores the account both in Realm and in the AccountHelper singleton, so
 * other code can find the signed-in user either way.
 */
package com.elnorex.SHMechanics.presenter;

import android.util.Log;

import com.elnorex.SHMechanics.app.AccountHelper;
import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;
import com.elnorex.SHMechanics.model.beanpo.UserRegisterRequPO;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.BindPhoneContract;

import javax.inject.Inject;

import rx.Subscription;

public class BindPhonePresenter extends RxPresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {

    public RetrofitHelper retrofitHelper;
    public RealmHelper realmHelper;
    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    String TAG=getClass().getSimpleName();

    @Inject
    public BindPhonePresenter(RealmHelper realmHelper,RetrofitHelper retrofitHelper){
        this.realmHelper=realmHelper;
        this.retrofitHelper=retrofitHelper;
    }

    @Override
    public void getRandCode(String num, String cid, String captcha) {

        // The fixed first argument "10" is the only thing that sets this request apart from the
        // "03" that ChangePhonePresenter sends through the same getRandCode call.
        Subscription rxSubscription=retrofitHelper.getRandCode("10",num,cid,captcha)
                .subscribe(new OAObserver<Object>() {
            @Override
            protected void onError(ApiException ex) {
                Log.i(TAG,ex.getDisplayMessage());
                mView.showError(ex.getDisplayMessage());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object randCode) {
                    // The response body is never read: any emitted value counts as success and
                    // shows a fixed message.
                    mView.showGetCodeMessage("验证码发送成功");
                }
        });
        // Registering the subscription lets RxPresenter manage it together with the presenter's
        // other requests.
        addSubscribe(rxSubscription);
    }

    @Override
    public void getimagecaptcha() {
        Subscription rxSubscription = retrofitHelper.getimagecaptcha()
                .subscribe(new OAObserver<ImageCaptcha>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(ImageCaptcha o) {
                        Log.i(TAG,o.toString());
                        // Hands the whole ImageCaptcha to the view unchanged, after logging it
                        // with toString.
                        mView.getimagecaptchaSuccuss(o);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG,ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());
                    }
                });

        addSubscribe(rxSubscription);
    }

    @Override
    public void phoneLogin(final UserRegisterRequPO userRegisterRequPO) {

        Subscription rxSubscription = retrofitHelper.userLogin(userRegisterRequPO)
                .subscribe(new OAObserver<Account>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Account o) {
                        // Copies the submitted password onto the returned Account before it is
                        // saved, so the stored record holds what the user typed rather than
                        // whatever the response had in that field.
                        o.setPassword(userRegisterRequPO.getUserpassword());  //保存用户登录密码
                        // Saving runs before showLogin, so by the time the view reacts the account
                        // is already in Realm and in AccountHelper.
                        saveAccountInDb(o);
                        mView.showLogin(o);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG,ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Keeps the two stores in step: the Realm record persists on the device, while the
     * AccountHelper singleton serves in-memory lookups.
     */
    private void saveAccountInDb(Account accountBean) {
        realmHelper.saveAccountBean(accountBean);
        AccountHelper.getInstance().setAccountBean(accountBean);
    }
}
