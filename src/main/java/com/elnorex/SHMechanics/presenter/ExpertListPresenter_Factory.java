/*
 * Builds ExpertListPresenter objects. get() hands a RetrofitHelper and a RealmHelper from the
 * providers to the constructor and then runs the members injector on the instance. The static
 * create() wraps the three dependencies into a new factory.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpertListPresenter_Factory implements Factory<ExpertListPresenter> {
  private final MembersInjector<ExpertListPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public ExpertListPresenter_Factory(
      MembersInjector<ExpertListPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // These null checks apply only when assertions are enabled. With assertions off, a null
    // provider is kept and fails inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public ExpertListPresenter get() {
    // Each call creates a new presenter from freshly requested helpers. Member injection happens
    // after the constructor finishes.
    ExpertListPresenter instance = new ExpertListPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ExpertListPresenter> create(
      MembersInjector<ExpertListPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new ExpertListPresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
