/*
 * Builds AskPresenter instances on demand. get() takes a RetrofitHelper and a RealmHelper from
 * their providers, constructs the presenter, runs the members injector on it and returns it, so
 * each call yields a new instance. create simply wraps the three given arguments in a new factory.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskPresenter_Factory implements Factory<AskPresenter> {
  private final MembersInjector<AskPresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  private final Provider<RealmHelper> mRealmHelperProvider;

  public AskPresenter_Factory(
      MembersInjector<AskPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // The null checks apply only when Java assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public AskPresenter get() {
    AskPresenter instance =
        new AskPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Member injection runs after the constructor, so injected fields are set on the finished
    // instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AskPresenter> create(
      MembersInjector<AskPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new AskPresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
