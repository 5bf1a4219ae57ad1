/*
 * Presenter for the forgot-password contract. It receives a RealmHelper and a RetrofitHelper
 * through its injected constructor and keeps them in package-private fields.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.presenter.contract.ForgetPassContract;

import javax.inject.Inject;

/**
 * 忘记密码
 */
public class ForgetPassPresenter extends RxPresenter<ForgetPassContract.View> implements ForgetPassContract.Presenter {
        RealmHelper realmHelper;
        RetrofitHelper retrofitHelper;

//    注入构造函数
        @Inject
        public ForgetPassPresenter(RealmHelper realmHelper, RetrofitHelper retrofitHelper) {
                        this.realmHelper = realmHelper;
                        this.retrofitHelper = retrofitHelper;

            }

        @Override
        public void getCode(String phone) {
            }

        @Override
        public void findPass(String phone, String pass, String code) {
            }
    }
