package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SafeManagerPresenter. Each get() call constructs a new presenter from the
 * current values of the RetrofitHelper and RealmHelper providers, then hands it to the members
 * injector before returning it. The static create method returns the same kind of factory as the
 * public constructor.
 */
public final class SafeManagerPresenter_Factory implements Factory<SafeManagerPresenter> {
  private final MembersInjector<SafeManagerPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public SafeManagerPresenter_Factory(
      MembersInjector<SafeManagerPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // These asserts guard against null only when assertions are switched on; with them off,
    // nothing is checked here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public SafeManagerPresenter get() {
    SafeManagerPresenter instance =
        new SafeManagerPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Member injection follows the constructor call because it needs an existing instance to work
    // on.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SafeManagerPresenter> create(
      MembersInjector<SafeManagerPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new SafeManagerPresenter_Factory(
        membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
