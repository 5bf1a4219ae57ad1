/*
 * Supplies ExaminePresenter objects for injection. get() builds one from a RetrofitHelper and a
 * RealmHelper taken from the providers, then applies the members injector. The static create()
 * returns a factory holding the three dependencies.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExaminePresenter_Factory implements Factory<ExaminePresenter> {
  private final MembersInjector<ExaminePresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public ExaminePresenter_Factory(
      MembersInjector<ExaminePresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // The asserts take effect only with assertions enabled. Without them, a null provider is
    // stored and fails when get() first runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public ExaminePresenter get() {
    // A fresh presenter is built on every call, and its injected members are set only after the
    // constructor returns.
    ExaminePresenter instance = new ExaminePresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ExaminePresenter> create(
      MembersInjector<ExaminePresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new ExaminePresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
