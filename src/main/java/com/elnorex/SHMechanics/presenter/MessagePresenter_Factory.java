/*
 * Dagger factory for MessagePresenter. get() builds a presenter from the current RetrofitHelper
 * and RealmHelper providers and then applies member injection to it. create wraps the constructor,
 * and the null asserts only fire with assertions enabled.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
    private final MembersInjector<MessagePresenter> membersInjector;

    private final Provider<RetrofitHelper> mRetrofitHelperProvider;

    private final Provider<RealmHelper> mRealmHelperProvider;

    public MessagePresenter_Factory(
            MembersInjector<MessagePresenter> membersInjector,
            Provider<RetrofitHelper> mRetrofitHelperProvider,
            Provider<RealmHelper> mRealmHelperProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mRetrofitHelperProvider != null;
        this.mRetrofitHelperProvider = mRetrofitHelperProvider;
        assert mRealmHelperProvider != null;
        this.mRealmHelperProvider = mRealmHelperProvider;
    }

    @Override
    public MessagePresenter get() {
        // Both helpers are fetched per call, so each get() yields a separate presenter.
        MessagePresenter instance =
                new MessagePresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
        // Injection of members happens only after construction has finished.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MessagePresenter> create(
            MembersInjector<MessagePresenter> membersInjector,
            Provider<RetrofitHelper> mRetrofitHelperProvider,
            Provider<RealmHelper> mRealmHelperProvider) {
        return new MessagePresenter_Factory(
                membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
    }
}
