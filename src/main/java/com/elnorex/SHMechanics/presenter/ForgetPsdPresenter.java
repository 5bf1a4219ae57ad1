/*
 * Handles password reset: it requests a verification code, fetches an image captcha, and submits a
 * new password together with the received code. Each method starts one RetrofitHelper request and
 * registers the subscription with the base presenter through addSubscribe. On success the view
 * gets a callback; on failure it gets the display message of the ApiException that OAObserver
 * passes to onError. Nothing is stored between calls, so the view decides the order of the steps.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.ImageCaptcha;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.ForgetPsdContract;
import com.elnorex.SHMechanics.util.TimeUtil;

import javax.inject.Inject;

import rx.Subscription;

public class ForgetPsdPresenter extends RxPresenter<ForgetPsdContract.View> implements ForgetPsdContract.Presenter {

    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public ForgetPsdPresenter(RetrofitHelper retrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = retrofitHelper;
        this.mRealmHelper = realmHelper;
    }


    /**
     * Asks for a code for telphone, passing the literal "02", cid and code to getRandCode. On
     * success the view receives a fixed message, not any data from the response.
     */
    @Override
    public void getRandCode(String telphone,String cid,String code) {
        long l = TimeUtil.getTime();
        String ak=String.valueOf(l);
        String sk="YOUR_SECRET_KEY";
        String sign=TimeUtil.hamcsha1(ak,sk);

        Subscription subscrible = mRetrofitHelper.getRandCode("02",telphone,cid,code)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object url) {
                        mView.onShowRandCode("验证码发送成功");
                    }
                });
        addSubscribe(subscrible);
    }

    /**
     * Sends the reset form through submitForget: a timestamp string and a signature built from it,
     * then password, telphone and randCode.
     */
    @Override
    public void register(String password, String telphone, String randCode) {
        // The same l value is both the ak that gets signed and the timestamp that is sent. Reading
        // the time a second time for either one would make the two disagree.
        long l = TimeUtil.getTime();
        String ak=String.valueOf(l);
        String sk="YOUR_SECRET_KEY";
        String sign=TimeUtil.hamcsha1(ak,sk);
        Subscription subscrible = mRetrofitHelper.submitForget(String.valueOf(l),sign,password,telphone,randCode)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    // The response object is ignored; onShowRegister carries no payload.
                    @Override
                    public void onNext(Object o) {
                        mView.onShowRegister();
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }
                });
        addSubscribe(subscrible);
    }

    /**
     * Fetches a new ImageCaptcha and hands it unchanged to the view. No account or token is read
     * here.
     */
    @Override
    public void getimagecaptcha() {
        Subscription subscrible = mRetrofitHelper.getimagecaptcha()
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
        addSubscribe(subscrible);
    }
}
