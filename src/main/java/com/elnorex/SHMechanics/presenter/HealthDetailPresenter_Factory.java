/*
 * A Dagger factory that creates a new HealthDetailPresenter on each get() call. It pulls the
 * RetrofitHelper and the RealmHelper from their providers, in the constructor's order, and builds
 * the presenter. It then runs the members injector on it. The static create() is a thin wrapper
 * around the constructor.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthDetailPresenter_Factory implements Factory<HealthDetailPresenter> {
    private final MembersInjector<HealthDetailPresenter> membersInjector;
    private final Provider<RetrofitHelper> mRetrofitHelperProvider;
    private final Provider<RealmHelper> mRealmHelperProvider;

    /**
     * The asserts guard against null only when assertions are enabled. Otherwise a null provider
     * leads to a NullPointerException in get().
     */
    public HealthDetailPresenter_Factory(MembersInjector<HealthDetailPresenter> membersInjector, Provider<RetrofitHelper> mRetrofitHelperProvider, Provider<RealmHelper> mRealmHelperProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mRetrofitHelperProvider != null;
        this.mRetrofitHelperProvider = mRetrofitHelperProvider;
        assert mRealmHelperProvider != null;
        this.mRealmHelperProvider = mRealmHelperProvider;
    }

    @Override
    public HealthDetailPresenter get() {
        HealthDetailPresenter instance = new HealthDetailPresenter(this.mRetrofitHelperProvider.get(), this.mRealmHelperProvider.get());
        // Injection happens after the constructor returns, so injected members are unset during
        // construction.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<HealthDetailPresenter> create(MembersInjector<HealthDetailPresenter> membersInjector, Provider<RetrofitHelper> mRetrofitHelperProvider, Provider<RealmHelper> mRealmHelperProvider) {
        return new HealthDetailPresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
    }
}
