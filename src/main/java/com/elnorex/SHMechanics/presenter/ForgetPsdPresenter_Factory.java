/*
 * A Dagger factory that returns a new ForgetPsdPresenter from each get() call. It resolves a
 * RetrofitHelper and then a RealmHelper from its providers, which matches the presenter
 * constructor's parameter order. It then applies the members injector before returning. The static
 * create() only wraps the three inputs in a new factory.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgetPsdPresenter_Factory implements Factory<ForgetPsdPresenter> {
    private final MembersInjector<ForgetPsdPresenter> membersInjector;
    private final Provider<RetrofitHelper> mRetrofitHelperProvider;
    private final Provider<RealmHelper> mRealmHelperProvider;

    /**
     * These asserts run only when assertions are enabled. Without them, a null provider fails
     * later as a NullPointerException when get() is called.
     */
    public ForgetPsdPresenter_Factory(MembersInjector<ForgetPsdPresenter> membersInjector, Provider<RetrofitHelper> mRetrofitHelperProvider, Provider<RealmHelper> mRealmHelperProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mRetrofitHelperProvider != null;
        this.mRetrofitHelperProvider = mRetrofitHelperProvider;
        assert mRealmHelperProvider != null;
        this.mRealmHelperProvider = mRealmHelperProvider;
    }

    @Override
    public ForgetPsdPresenter get() {
        ForgetPsdPresenter instance = new ForgetPsdPresenter(this.mRetrofitHelperProvider.get(), this.mRealmHelperProvider.get());
        // Members are injected after construction, so no injected field is set while the
        // constructor runs.
        this.membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ForgetPsdPresenter> create(MembersInjector<ForgetPsdPresenter> membersInjector, Provider<RetrofitHelper> mRetrofitHelperProvider, Provider<RealmHelper> mRealmHelperProvider) {
        return new ForgetPsdPresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
    }
}
