/*
 * Presenter for MessageTypeContract that only stores the injected network and database helpers and
 * declares nothing beyond its constructor.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.base.RxPresenter;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.presenter.contract.MessageTypeContract;

import javax.inject.Inject;

public class MessageTypePresenter extends RxPresenter<MessageTypeContract.View>
        implements MessageTypeContract.Presenter {
    private RetrofitHelper mRetrofitHelper;
    private RealmHelper mRealmHelper;

    @Inject
    public MessageTypePresenter(RetrofitHelper mRetrofitHelper, RealmHelper realmHelper) {
        this.mRetrofitHelper = mRetrofitHelper;
        this.mRealmHelper = realmHelper;
    }
}
