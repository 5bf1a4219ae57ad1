/*
 * Backs the registration screen: it requests an SMS code, submits the phone number, password and
 * code to create an account, loads the list of user roles and fetches an image captcha. Each
 * request subscribes with an OAObserver and forwards either the result or the error's display
 * message to the view. Each also registers its subscription through addSubscribe.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;
import com.elnorex.SHMechanics.model.bean.RegisterBean;
import com.elnorex.SHMechanics.model.bean.UserRoleBean;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.RegisterContract;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class RegisterPresenter extends RxPresenter<RegisterContract.View> implements RegisterContract.Presenter {
    //账号注册接口
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;


    @Inject
    public RegisterPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = retrofitHelper;
        this.mRealmHelper = realmHelper;
    }

    @Override
    public void getRandCode(String telphone, String cid, String code) {
        // The fixed first argument is "01" here and "10" in PhoneLoginPresenter's code request, so
        // the two screens call the same endpoint with different values.
        Subscription rxSubscription = mRetrofitHelper.getRandCode("01", telphone, cid, code)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Callbacks use mView directly, so a view must be attached to the base
                        // presenter while requests are in flight.
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object randCode) {
                        // Whatever the server returns, onNext just reports success with a fixed
                        // message.
                        mView.onShowRandCode("验证码发送成功");
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void register(String password, String telphone, String randCode, String userType) {
        Subscription rxSubscription = mRetrofitHelper.register(password, telphone, randCode)
                .subscribe(new OAObserver<RegisterBean>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(RegisterBean registerBean) {
                        // The RegisterBean reply is not read and onShowRegister takes no
                        // arguments, so nothing from the reply reaches the view or local storage.
                        mView.onShowRegister();
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void queryrole() {
        Subscription rxSubscription = mRetrofitHelper.queryrole()
                .subscribe(new OAObserver<List<UserRoleBean>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<UserRoleBean> userRoleBeanList) {
                        // The role list goes to the view as received, with no filtering or sorting
                        // here.
                        mView.queryroleSuccess(userRoleBeanList);
                    }
                });
        addSubscribe(rxSubscription);

    }

    @Override
    public void getimagecaptcha() {
        // This is the same captcha request as in PhoneLoginPresenter, but here the result goes to
        // getimagecaptchaSuccess and nothing is logged.
        Subscription rxSubscription = mRetrofitHelper.getimagecaptcha()
                .subscribe(new OAObserver<ImageCaptcha>() {
                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(ImageCaptcha imageCaptcha) {
                        mView.getimagecaptchaSuccess(imageCaptcha);
                    }
                });
        addSubscribe(rxSubscription);

    }
}
