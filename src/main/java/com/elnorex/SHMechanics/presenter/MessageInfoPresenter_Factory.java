/*
 * Builds MessageInfoPresenter instances for Dagger. Each get() takes a RetrofitHelper and a
 * RealmHelper from the stored providers and passes them to the @Inject constructor. It then runs
 * the members injector on the new object before returning it. create is a static shortcut to the
 * constructor, and the asserts reject null arguments only when Java assertions are enabled.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageInfoPresenter_Factory implements Factory<MessageInfoPresenter> {
    private final MembersInjector<MessageInfoPresenter> membersInjector;

    private final Provider<RetrofitHelper> mRetrofitHelperProvider;

    private final Provider<RealmHelper> mRealmHelperProvider;

    public MessageInfoPresenter_Factory(
            MembersInjector<MessageInfoPresenter> membersInjector,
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
    public MessageInfoPresenter get() {
        // The providers are asked again on every get(), so whether two presenters share helpers
        // depends on how those providers are scoped.
        MessageInfoPresenter instance =
                new MessageInfoPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
        // Member injection runs after the constructor returns, so fields set by it are not yet
        // available inside the constructor.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MessageInfoPresenter> create(
            MembersInjector<MessageInfoPresenter> membersInjector,
            Provider<RetrofitHelper> mRetrofitHelperProvider,
            Provider<RealmHelper> mRealmHelperProvider) {
        return new MessageInfoPresenter_Factory(
                membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
    }
}
