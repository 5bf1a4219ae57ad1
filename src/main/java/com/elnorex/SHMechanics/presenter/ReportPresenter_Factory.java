package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ReportPresenter. Each get() call takes fresh values from the RetrofitHelper
 * and RealmHelper providers, passes them to the constructor and then applies the members injector
 * to the new instance. The static create method returns the same kind of factory as the public
 * constructor.
 */
public final class ReportPresenter_Factory implements Factory<ReportPresenter> {
  private final MembersInjector<ReportPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public ReportPresenter_Factory(
      MembersInjector<ReportPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // These asserts check for null only when assertions are enabled at runtime, so otherwise a
    // null provider fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public ReportPresenter get() {
    ReportPresenter instance =
        new ReportPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Injection has to follow construction because it works on an existing instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReportPresenter> create(
      MembersInjector<ReportPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new ReportPresenter_Factory(
        membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
