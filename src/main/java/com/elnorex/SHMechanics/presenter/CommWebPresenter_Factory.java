/*
 * Creates CommWebPresenter instances. get() takes a RetrofitHelper and a RealmHelper from the
 * providers, passes them to the constructor in that order, and runs the members injector on the
 * new object before returning it. create is a static shortcut to the constructor.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommWebPresenter_Factory implements Factory<CommWebPresenter> {
  private final MembersInjector<CommWebPresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  private final Provider<RealmHelper> mRealmHelperProvider;

  public CommWebPresenter_Factory(
      MembersInjector<CommWebPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public CommWebPresenter get() {
    CommWebPresenter instance =
        new CommWebPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Member injection runs after construction, so injected fields are still unset while the
    // constructor body runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CommWebPresenter> create(
      MembersInjector<CommWebPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new CommWebPresenter_Factory(
        membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
