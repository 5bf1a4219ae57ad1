/*
 * Dagger Factory that produces a new ChangePsdPresenter on each get() call. The RetrofitHelper and
 * RealmHelper providers are queried in the constructor's order, and the members injector then runs
 * on the new object. The static create method builds the factory from those three dependencies.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePsdPresenter_Factory implements Factory<ChangePsdPresenter> {
  private final MembersInjector<ChangePsdPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public ChangePsdPresenter_Factory(MembersInjector<ChangePsdPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // These asserts only guard against null when assertions are on; otherwise a missing dependency
    // shows up as a failure inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public ChangePsdPresenter get() {
    ChangePsdPresenter instance =
        new ChangePsdPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Members are injected only after the constructor has set both helpers.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChangePsdPresenter> create(
      MembersInjector<ChangePsdPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new ChangePsdPresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
