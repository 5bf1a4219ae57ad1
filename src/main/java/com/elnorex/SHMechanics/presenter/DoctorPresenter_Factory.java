/*
 * Builds DoctorPresenter objects on demand: get() takes a RetrofitHelper and a RealmHelper from
 * their providers, passes them to the constructor, and then runs the members injector on the new
 * object before returning it. create() is the static entry point that wraps the three dependencies
 * in a new factory.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorPresenter_Factory implements Factory<DoctorPresenter> {
  private final MembersInjector<DoctorPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public DoctorPresenter_Factory(
      MembersInjector<DoctorPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // These asserts run only when assertions are enabled in the JVM. Otherwise a null is stored as
    // is and fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public DoctorPresenter get() {
    DoctorPresenter instance = new DoctorPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Members are injected only after the constructor has run, so injected members are still unset
    // inside the constructor. Every call yields a fresh presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DoctorPresenter> create(
      MembersInjector<DoctorPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new DoctorPresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
