/*
 * A Dagger factory that builds a new HomeMenuPresenter each time get() is called. It passes the
 * RetrofitHelper and the RealmHelper from their providers to the constructor, in that order. It
 * then runs the members injector on the result. The static create() returns a new factory over the
 * three dependencies.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeMenuPresenter_Factory implements Factory<HomeMenuPresenter> {
    private final MembersInjector<HomeMenuPresenter> membersInjector;
    private final Provider<RetrofitHelper> mRetrofitHelperProvider;
    private final Provider<RealmHelper> mRealmHelperProvider;

    /**
     * The asserts reject null inputs only when assertions are enabled. Otherwise a null provider
     * leads to a NullPointerException in get().
     */
    public HomeMenuPresenter_Factory(MembersInjector<HomeMenuPresenter> membersInjector, Provider<RetrofitHelper> mRetrofitHelperProvider, Provider<RealmHelper> mRealmHelperProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mRetrofitHelperProvider != null;
        this.mRetrofitHelperProvider = mRetrofitHelperProvider;
        assert mRealmHelperProvider != null;
        this.mRealmHelperProvider = mRealmHelperProvider;
    }

    @Override
    public HomeMenuPresenter get() {
        HomeMenuPresenter instance = new HomeMenuPresenter(this.mRetrofitHelperProvider.get(), this.mRealmHelperProvider.get());
        // Injection runs after construction, so no injected member is set while the constructor
        // executes.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<HomeMenuPresenter> create(MembersInjector<HomeMenuPresenter> membersInjector, Provider<RetrofitHelper> mRetrofitHelperProvider, Provider<RealmHelper> mRealmHelperProvider) {
        return new HomeMenuPresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
    }
}
