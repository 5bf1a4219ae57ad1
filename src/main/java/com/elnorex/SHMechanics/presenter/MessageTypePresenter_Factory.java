/*
 * Creates MessageTypePresenter objects on Dagger's behalf. Each get() draws both helpers from
 * their providers, passes them to the constructor and applies the members injector before
 * returning the presenter. create is a static helper that forwards to the constructor. The three
 * null checks are Java assert statements and only take effect when assertions are enabled.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageTypePresenter_Factory implements Factory<MessageTypePresenter> {
    private final MembersInjector<MessageTypePresenter> membersInjector;

    private final Provider<RetrofitHelper> mRetrofitHelperProvider;

    private final Provider<RealmHelper> mRealmHelperProvider;

    public MessageTypePresenter_Factory(
            MembersInjector<MessageTypePresenter> membersInjector,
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
    public MessageTypePresenter get() {
        // A new presenter is constructed on every call; sharing of helper instances depends on how
        // the providers are scoped.
        MessageTypePresenter instance =
                new MessageTypePresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
        // Member injection follows construction, so injected fields appear only after the
        // constructor has run.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MessageTypePresenter> create(
            MembersInjector<MessageTypePresenter> membersInjector,
            Provider<RetrofitHelper> mRetrofitHelperProvider,
            Provider<RealmHelper> mRealmHelperProvider) {
        return new MessageTypePresenter_Factory(
                membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
    }
}
