/*
 * Dagger Factory for BindVehiclePresenter. Each get() asks the providers for a RetrofitHelper and
 * then a RealmHelper, matching the presenter constructor's parameter order. It then applies the
 * members injector and returns the new instance, so no two calls share a presenter.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindVehiclePresenter_Factory implements Factory<BindVehiclePresenter> {
  private final MembersInjector<BindVehiclePresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public BindVehiclePresenter_Factory(MembersInjector<BindVehiclePresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // The asserts act only when the JVM runs with assertions enabled; without them, a null
    // argument is stored and fails on first use in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public BindVehiclePresenter get() {
    BindVehiclePresenter instance =
        new BindVehiclePresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Runs field and method injection after construction, once both helpers are already set.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BindVehiclePresenter> create(
      MembersInjector<BindVehiclePresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new BindVehiclePresenter_Factory(
        membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
