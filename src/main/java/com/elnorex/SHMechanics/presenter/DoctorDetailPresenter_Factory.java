/*
 * Creates DoctorDetailPresenter instances. get() takes a RetrofitHelper and a RealmHelper from the
 * providers, passes them to the constructor in that order, and runs the members injector on the
 * new object before returning it. create is a static shortcut to the constructor.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoctorDetailPresenter_Factory implements Factory<DoctorDetailPresenter> {
  private final MembersInjector<DoctorDetailPresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  private final Provider<RealmHelper> mRealmHelperProvider;

  public DoctorDetailPresenter_Factory(
      MembersInjector<DoctorDetailPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // These null checks take effect only with assertions enabled; otherwise a null provider
    // surfaces later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public DoctorDetailPresenter get() {
    DoctorDetailPresenter instance =
        new DoctorDetailPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Member injection runs after construction, so injected fields are still unset during the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DoctorDetailPresenter> create(
      MembersInjector<DoctorDetailPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new DoctorDetailPresenter_Factory(
        membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
