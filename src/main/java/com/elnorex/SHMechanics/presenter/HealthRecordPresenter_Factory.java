/*
 * A Dagger factory that yields a new HealthRecordPresenter on each get() call. It takes the
 * RetrofitHelper and the RealmHelper from their providers, in the order the constructor expects,
 * and builds the presenter. It then runs the members injector on it. The static create() just
 * wraps the three dependencies in a new factory.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthRecordPresenter_Factory implements Factory<HealthRecordPresenter> {
    private final MembersInjector<HealthRecordPresenter> membersInjector;
    private final Provider<RetrofitHelper> mRetrofitHelperProvider;
    private final Provider<RealmHelper> mRealmHelperProvider;

    /**
     * The null checks are asserts, so they run only when assertions are enabled. Without them, a
     * null provider fails later in get().
     */
    public HealthRecordPresenter_Factory(MembersInjector<HealthRecordPresenter> membersInjector, Provider<RetrofitHelper> mRetrofitHelperProvider, Provider<RealmHelper> mRealmHelperProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mRetrofitHelperProvider != null;
        this.mRetrofitHelperProvider = mRetrofitHelperProvider;
        assert mRealmHelperProvider != null;
        this.mRealmHelperProvider = mRealmHelperProvider;
    }

    @Override
    public HealthRecordPresenter get() {
        HealthRecordPresenter instance = new HealthRecordPresenter(this.mRetrofitHelperProvider.get(), this.mRealmHelperProvider.get());
        // Members are injected only after the constructor finishes, so the constructor cannot rely
        // on injected fields.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<HealthRecordPresenter> create(MembersInjector<HealthRecordPresenter> membersInjector, Provider<RetrofitHelper> mRetrofitHelperProvider, Provider<RealmHelper> mRealmHelperProvider) {
        return new HealthRecordPresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
    }
}
