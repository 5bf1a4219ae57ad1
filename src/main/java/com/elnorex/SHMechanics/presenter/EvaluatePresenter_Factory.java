/*
 * Creates EvaluatePresenter instances: the constructor gets a RetrofitHelper and a RealmHelper
 * from their providers, and the members injector then completes the object. The static create()
 * assembles a factory from those three pieces.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvaluatePresenter_Factory implements Factory<EvaluatePresenter> {
  private final MembersInjector<EvaluatePresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public EvaluatePresenter_Factory(
      MembersInjector<EvaluatePresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // A null argument is rejected here only when assertions are enabled. Otherwise it is kept and
    // fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public EvaluatePresenter get() {
    // Every call constructs a new presenter and fetches both helpers from the providers again,
    // then injects members after construction.
    EvaluatePresenter instance = new EvaluatePresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<EvaluatePresenter> create(
      MembersInjector<EvaluatePresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new EvaluatePresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
