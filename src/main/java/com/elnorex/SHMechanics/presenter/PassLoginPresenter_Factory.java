/*
 * Supplies PassLoginPresenter objects to Dagger: get() builds a new presenter from the
 * RetrofitHelper and RealmHelper providers and then lets the members injector set its injected
 * fields.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassLoginPresenter_Factory implements Factory<PassLoginPresenter> {
  private final MembersInjector<PassLoginPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public PassLoginPresenter_Factory(MembersInjector<PassLoginPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // These checks are Java asserts and do nothing unless assertions are enabled, so a null here
    // surfaces only when get() runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public PassLoginPresenter get() {
    PassLoginPresenter instance =
        new PassLoginPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // The injector runs on the finished object, so the constructor cannot rely on injected fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PassLoginPresenter> create(
      MembersInjector<PassLoginPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new PassLoginPresenter_Factory(
        membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
