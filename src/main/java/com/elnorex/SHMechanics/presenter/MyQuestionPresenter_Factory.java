/*
 * Builds MyQuestionPresenter objects for Dagger: every get() asks both providers for a fresh
 * RetrofitHelper and RealmHelper, constructs the presenter with them, and then runs the members
 * injector on the result.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyQuestionPresenter_Factory implements Factory<MyQuestionPresenter> {
  private final MembersInjector<MyQuestionPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public MyQuestionPresenter_Factory(MembersInjector<MyQuestionPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // Plain Java asserts only check when assertions are enabled at runtime; without them a null
    // provider is accepted here and fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public MyQuestionPresenter get() {
    MyQuestionPresenter instance =
        new MyQuestionPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Injection happens after construction, so injected fields are still unset inside the
    // constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyQuestionPresenter> create(
      MembersInjector<MyQuestionPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new MyQuestionPresenter_Factory(
        membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
