/*
 * A Dagger factory that constructs a new HealthPresenter for each get() call. It resolves the
 * RetrofitHelper and the RealmHelper from its providers, in the constructor's parameter order. It
 * then applies the members injector before returning the instance. The static create() simply
 * builds a new factory.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthPresenter_Factory implements Factory<HealthPresenter> {
    private final MembersInjector<HealthPresenter> membersInjector;
    private final Provider<RetrofitHelper> mRetrofitHelperProvider;
    private final Provider<RealmHelper> mRealmHelperProvider;

    /**
     * These asserts take effect only with assertions enabled. Otherwise a null provider surfaces
     * as a NullPointerException once get() runs.
     */
    public HealthPresenter_Factory(MembersInjector<HealthPresenter> membersInjector, Provider<RetrofitHelper> mRetrofitHelperProvider, Provider<RealmHelper> mRealmHelperProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mRetrofitHelperProvider != null;
        this.mRetrofitHelperProvider = mRetrofitHelperProvider;
        assert mRealmHelperProvider != null;
        this.mRealmHelperProvider = mRealmHelperProvider;
    }

    @Override
    public HealthPresenter get() {
        HealthPresenter instance = new HealthPresenter(this.mRetrofitHelperProvider.get(), this.mRealmHelperProvider.get());
        // Member injection follows construction, so injected fields are not available inside the
        // constructor.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<HealthPresenter> create(MembersInjector<HealthPresenter> membersInjector, Provider<RetrofitHelper> mRetrofitHelperProvider, Provider<RealmHelper> mRealmHelperProvider) {
        return new HealthPresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
    }
}
