/*
 * Creates ScanUploadPresenter objects for Dagger. get() takes fresh values from both providers,
 * passes them to the constructor, applies member injection to the result and returns it; the
 * static create wraps the constructor.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanUploadPresenter_Factory implements Factory<ScanUploadPresenter> {
  private final MembersInjector<ScanUploadPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public ScanUploadPresenter_Factory(
      MembersInjector<ScanUploadPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // Checked only with assertions enabled; without them a null provider is accepted and surfaces
    // as a NullPointerException inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public ScanUploadPresenter get() {
    ScanUploadPresenter instance = new ScanUploadPresenter(
        mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Runs after the constructor, so members are injected into an object whose helpers are already
    // in place.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ScanUploadPresenter> create(
      MembersInjector<ScanUploadPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new ScanUploadPresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
