/*
 * Dagger Factory for ChangePhonePresenter. Each get() call constructs a new presenter from a
 * RetrofitHelper and a RealmHelper, taken from their providers in constructor order. It then runs
 * the members injector on it, and the static create method wraps the three dependencies in a new
 * factory.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePhonePresenter_Factory implements Factory<ChangePhonePresenter> {
  private final MembersInjector<ChangePhonePresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public ChangePhonePresenter_Factory(MembersInjector<ChangePhonePresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // The null checks depend on Java assertions being enabled; with assertions off, a null
    // provider is accepted here and throws only when get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public ChangePhonePresenter get() {
    ChangePhonePresenter instance =
        new ChangePhonePresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Injection into members follows construction, so it acts on a presenter whose helpers are
    // already assigned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChangePhonePresenter> create(
      MembersInjector<ChangePhonePresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new ChangePhonePresenter_Factory(
        membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
