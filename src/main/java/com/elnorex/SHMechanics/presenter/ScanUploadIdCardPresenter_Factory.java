/*
 * Builds ScanUploadIdCardPresenter instances for Dagger: each get() pulls a RetrofitHelper and
 * RealmHelper from their providers, calls the constructor with them, then runs the members
 * injector on the new object before returning it. create is a static shorthand for the
 * constructor.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanUploadIdCardPresenter_Factory implements Factory<ScanUploadIdCardPresenter> {
  private final MembersInjector<ScanUploadIdCardPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public ScanUploadIdCardPresenter_Factory(
      MembersInjector<ScanUploadIdCardPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null is stored
    // and only fails with a NullPointerException when get() uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public ScanUploadIdCardPresenter get() {
    ScanUploadIdCardPresenter instance = new ScanUploadIdCardPresenter(
        mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Member injection runs after construction, so the constructor-supplied helpers are already
    // set when injected members are filled.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ScanUploadIdCardPresenter> create(
      MembersInjector<ScanUploadIdCardPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new ScanUploadIdCardPresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
