/*
 * Creates DetectPresenter instances. get() takes a RetrofitHelper and a RealmHelper from the
 * providers, passes them to the constructor in that order, then runs the members injector before
 * returning the object. create is a static shortcut to the constructor.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetectPresenter_Factory implements Factory<DetectPresenter> {
  private final MembersInjector<DetectPresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  private final Provider<RealmHelper> mRealmHelperProvider;

  public DetectPresenter_Factory(
      MembersInjector<DetectPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // Assertions guard the providers only when enabled; otherwise a null provider fails later, at
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public DetectPresenter get() {
    DetectPresenter instance =
        new DetectPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Injected members are filled in after the constructor has returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DetectPresenter> create(
      MembersInjector<DetectPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new DetectPresenter_Factory(
        membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
