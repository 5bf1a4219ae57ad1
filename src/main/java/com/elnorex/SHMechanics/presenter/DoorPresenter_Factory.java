/*
 * Produces DoorPresenter objects for injection. It calls the constructor with a RetrofitHelper and
 * a RealmHelper drawn from providers, then runs the members injector on the result. The static
 * create() builds such a factory from the three inputs.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoorPresenter_Factory implements Factory<DoorPresenter> {
  private final MembersInjector<DoorPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public DoorPresenter_Factory(
      MembersInjector<DoorPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // These checks take effect only when assertions are enabled at runtime. Without them, a null
    // is accepted here and shows up only when get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public DoorPresenter get() {
    // Both providers are asked again on every call, and a new presenter is returned each time.
    // Member injection follows construction.
    DoorPresenter instance = new DoorPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DoorPresenter> create(
      MembersInjector<DoorPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new DoorPresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
