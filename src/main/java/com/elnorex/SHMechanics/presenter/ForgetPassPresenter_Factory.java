/*
 * A Dagger factory that builds a new ForgetPassPresenter on each get() call. It takes a
 * RealmHelper and a RetrofitHelper from their providers and passes them to the constructor. It
 * then runs the members injector on the instance before returning it. The static create() wraps
 * the three dependencies in a new factory.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPassPresenter_Factory implements Factory<ForgetPassPresenter> {
    private final MembersInjector<ForgetPassPresenter> membersInjector;
    private final Provider<RealmHelper> realmHelperProvider;
    private final Provider<RetrofitHelper> retrofitHelperProvider;

    /**
     * The asserts check for null only when the JVM runs with assertions enabled. Otherwise a null
     * provider shows up later as a NullPointerException inside get().
     */
    public ForgetPassPresenter_Factory(MembersInjector<ForgetPassPresenter> membersInjector, Provider<RealmHelper> realmHelperProvider, Provider<RetrofitHelper> retrofitHelperProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert realmHelperProvider != null;
        this.realmHelperProvider = realmHelperProvider;
        assert retrofitHelperProvider != null;
        this.retrofitHelperProvider = retrofitHelperProvider;
    }

    @Override
    public ForgetPassPresenter get() {
        // This constructor takes the RealmHelper first and the RetrofitHelper second, the reverse
        // of the other factories here. Keep this order if the presenter's constructor changes.
        ForgetPassPresenter instance = new ForgetPassPresenter(this.realmHelperProvider.get(), this.retrofitHelperProvider.get());
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ForgetPassPresenter> create(MembersInjector<ForgetPassPresenter> membersInjector, Provider<RealmHelper> realmHelperProvider, Provider<RetrofitHelper> retrofitHelperProvider) {
        return new ForgetPassPresenter_Factory(membersInjector, realmHelperProvider, retrofitHelperProvider);
    }
}
