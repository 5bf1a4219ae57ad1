/*
 * Creates PhoneLoginPresenter objects for Dagger by pulling a RetrofitHelper and a RealmHelper
 * from their providers on each get(), constructing the presenter, and then running the members
 * injector on it.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneLoginPresenter_Factory implements Factory<PhoneLoginPresenter> {
  private final MembersInjector<PhoneLoginPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public PhoneLoginPresenter_Factory(MembersInjector<PhoneLoginPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // Java asserts are skipped unless assertions are enabled, so a null provider is stored
    // silently and only fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public PhoneLoginPresenter get() {
    PhoneLoginPresenter instance =
        new PhoneLoginPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Member injection follows construction, so fields injected this way are unset while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PhoneLoginPresenter> create(
      MembersInjector<PhoneLoginPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new PhoneLoginPresenter_Factory(
        membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
