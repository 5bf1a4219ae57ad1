/*
 * Supplies MinePresenter instances to Dagger's graph. get() builds a presenter from fresh provider
 * lookups of RetrofitHelper and RealmHelper and then runs member injection on it. create is a
 * static factory method over the constructor. The null asserts only run when assertions are
 * enabled.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
    private final MembersInjector<MinePresenter> membersInjector;

    private final Provider<RetrofitHelper> mRetrofitHelperProvider;

    private final Provider<RealmHelper> mRealmHelperProvider;

    public MinePresenter_Factory(
            MembersInjector<MinePresenter> membersInjector,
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
    public MinePresenter get() {
        // Helpers are fetched on each call, so their sharing depends on the scope of the
        // providers.
        MinePresenter instance =
                new MinePresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
        // Member injection runs on the finished object, after the constructor.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<MinePresenter> create(
            MembersInjector<MinePresenter> membersInjector,
            Provider<RetrofitHelper> mRetrofitHelperProvider,
            Provider<RealmHelper> mRealmHelperProvider) {
        return new MinePresenter_Factory(
                membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
    }
}
