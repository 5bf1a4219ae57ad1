/*
 * Changes the login password on the server using the current account's token and user id. On
 * success it stores the new password in the Realm account before telling the view. The
 * subscription goes to RxPresenter, as in the other presenters.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.bean.Account;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.OAObserver;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.model.http.exception.ApiException;
import com.elnorex.SHMechanics.presenter.contract.ChangePsdContract;

import javax.inject.Inject;

import rx.Subscription;

public class ChangePsdPresenter extends RxPresenter<ChangePsdContract.View> implements ChangePsdContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public ChangePsdPresenter(RetrofitHelper retrofitHelper,RealmHelper realmHelper){
        this.mRetrofitHelper=retrofitHelper;
        this.mRealmHelper=realmHelper;
    }

    @Override
    public void updatePass(String oldPass, final String newPass) {
        String token=mRealmHelper.getCurrentAccount().getAccess_token();
        int userid=mRealmHelper.getCurrentAccount().getUserId();

        Subscription rxSubscription = mRetrofitHelper.updatePass(token,oldPass,newPass,userid)
                .subscribe(new OAObserver<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object o) {
                        // Keeps the stored password equal to the one just sent, the same field
                        // BindPhonePresenter fills in at login.
                        onUpdatePass(newPass);
                        mView.updatePassSuccess("修改登录密码成功");
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        mView.showError(ex.getDisplayMessage());
                    }
                });

        addSubscribe(rxSubscription);

    }

    /**
     * Re-reads the current account, changes only its password and saves the whole record back.
     */
    private void onUpdatePass(String newPassWord){
        Account bean=mRealmHelper.getCurrentAccount();
        bean.setPassword(newPassWord);
        mRealmHelper.saveAccountBean(bean);
    }
}
