/*
 * Drives phone-based sign-in: it requests an SMS code and an image captcha, and it logs in with a
 * UserRegisterRequPO on both the phone and the third-party path. A successful Account is saved to
 * Realm and the AccountHelper singleton before the view is told. Every request subscribes with an
 * OAObserver, sends the result or the error's display message to the view, and registers the
 * subscription through addSubscribe. The two login methods hit the same userLogin endpoint and
 * differ in how they handle the reply.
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
import com.elnorex.SHMechanics.presenter.contract.PhoneLoginContract;
import com.elnorex.SHMechanics.ui.mine.ThirdLoginActivity;

import javax.inject.Inject;

import rx.Subscription;

public class PhoneLoginPresenter extends RxPresenter<PhoneLoginContract.View> implements PhoneLoginContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;
    private ThirdLoginActivity thirdLoginActivity;
    String TAG = getClass().getSimpleName();

    @Inject
    public PhoneLoginPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = retrofitHelper;
        this.mRealmHelper = realmHelper;
    }


    @Override
    public void setActivity(ThirdLoginActivity cvActivity) {
        thirdLoginActivity = cvActivity;
    }

    @Override
    public void getRandCode(String telphone, String cid, String code) {
        // The first argument is a fixed "10" here, while RegisterPresenter passes "01" to the same
        // call; the telephone, cid and captcha code come from the caller.
        Subscription rxSubscription = mRetrofitHelper.getRandCode("10", telphone, cid, code)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG, ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object randCode) {
                        // The reply body is ignored; any onNext counts as success and the view
                        // gets a fixed message.
                        mView.showGetCodeMessage("验证码发送成功");
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getimagecaptcha() {
        Subscription rxSubscription = mRetrofitHelper.getimagecaptcha()
                .subscribe(new OAObserver<ImageCaptcha>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ImageCaptcha imageCaptcha) {
                        Log.i(TAG, imageCaptcha.toString());
                        mView.getimagecaptchaSuccuss(imageCaptcha);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG, ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());
                    }

                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void phoneLogin(UserRegisterRequPO userRegisterRequPO) {
        Subscription rxSubscription = mRetrofitHelper.userLogin(userRegisterRequPO)
                .subscribe(new OAObserver<Account>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Account accountBean) {
                        // The password from the request is copied onto the returned account before
                        // it is saved, so the stored account holds what the user entered.
                        accountBean.setPassword(userRegisterRequPO.getUserpassword());
                        // Saving precedes showLogin, so the account is already in both stores when
                        // the view is notified.
                        saveAccountInDb(accountBean);
                        mView.showLogin(accountBean);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG, ex.getDisplayMessage());
                        mView.showError(ex.getDisplayMessage());
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void ThirdLogin(UserRegisterRequPO userRegisterRequPO) {
        Log.i(TAG, userRegisterRequPO.toString());

        Subscription rxSubscription = mRetrofitHelper.userLogin(userRegisterRequPO)
                .subscribe(new OAObserver<Account>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Account accountBean) {
                        Log.i(TAG, accountBean.toString());
                        // Unlike phoneLogin, this path does not copy a password onto the returned
                        // account before saving it.
                        saveAccountInDb(accountBean);
                        mView.showThirdLogin(accountBean);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        Log.i(TAG, ex.getDisplayMessage() + "--" + ex.getCode());
                        // The error message is shown in every case, including the bind case
                        // handled next, so it appears before intentBind is called.
                        mView.showError(ex.getDisplayMessage());
                        // the third-party account is not bound yet
                        if (ex.getCode() == 141010) {
                            // The account field of the original request, not anything from the
                            // failed reply, is what gets passed to intentBind.
                            mView.intentBind(userRegisterRequPO.account);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Both login paths share this step, writing the same Account to Realm and to the singleton.
     */
    private void saveAccountInDb(Account accountBean) {
        //在数据库保存用户信息
        mRealmHelper.saveAccountBean(accountBean);
        //数据写入单例
        AccountHelper.getInstance().setAccountBean(accountBean);
    }
}
