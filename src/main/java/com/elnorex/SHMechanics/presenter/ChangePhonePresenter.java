/*
 * Handles changing the account's phone number. Its three requests fetch an image captcha, request
 * a verification code, and change the phone itself; each is an independent call the view makes,
 * and none checks that another ran first. The token and user id are read from the current Realm
 * account when the change is submitted. On success the new number is written to the stored account
 * before the view is told, and each subscription is handed to RxPresenter.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.ChangePhoneContract;

import javax.inject.Inject;

import rx.Subscription;

public class ChangePhonePresenter extends RxPresenter<ChangePhoneContract.View> implements ChangePhoneContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public ChangePhonePresenter(RetrofitHelper retrofitHelper,RealmHelper realmHelper){
        this.mRetrofitHelper=retrofitHelper;
        this.mRealmHelper=realmHelper;
    }

    @Override
    public void getChangeTelPhoneRandCode(String num,String cid,String captcha) {
        mRealmHelper.getCurrentAccount().getAccess_token();
        // This is the same request as BindPhonePresenter's getRandCode, except for the fixed first
        // argument "03".
        Subscription rxSubscription = mRetrofitHelper.getRandCode("03",num,cid,captcha)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object o) {
                        mView.getChangeTelPhoneRandCodeSuccess("验证码发送成功");
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }
                });

        addSubscribe(rxSubscription);
    }

    @Override
    public void changeTelPhone(String code, final String num,  String randCode) {

        // Both account reads happen before the request starts, so the token and user id sent are
        // those stored at call time.
        String token= mRealmHelper.getCurrentAccount().getAccess_token();
        int userid=mRealmHelper.getCurrentAccount().getUserId();

        // The num parameter is final because the anonymous observer reads it in onNext when the
        // response arrives.
        Subscription rxSubscription = mRetrofitHelper.changeTelPhone(token,code,num,randCode,userid)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object o) {
                        // The local update runs before changeTelPhoneSuccess, so the stored number
                        // is already the new one when the view reacts.
                        onChangeTelPhone(num);
                        mView.changeTelPhoneSuccess("更换手机号码成功");
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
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
                    public void onNext(ImageCaptcha o) {
                        mView.getimagecaptchaSuccess(o);
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Loads the current account afresh, changes only its phone number and saves the whole record
     * back, leaving the token, password and other fields as they were stored.
     */
    private void onChangeTelPhone(String newPhoneNum){
        Account bean=mRealmHelper.getCurrentAccount();
        bean.setTelphone(newPhoneNum);
        mRealmHelper.saveAccountBean(bean);
    }
}
