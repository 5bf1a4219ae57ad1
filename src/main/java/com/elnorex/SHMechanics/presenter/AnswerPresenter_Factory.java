/*
 * Builds AnswerPresenter instances on demand. Each get() takes a RetrofitHelper and a RealmHelper
 * from their providers, passes them to the constructor, runs the members injector on the new
 * object and returns it. So every call yields a separate instance, and create only wraps the three
 * given arguments in a new factory.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnswerPresenter_Factory implements Factory<AnswerPresenter> {
  private final MembersInjector<AnswerPresenter> membersInjector;

  private final Provider<RetrofitHelper> mRetrofitHelperProvider;

  private final Provider<RealmHelper> mRealmHelperProvider;

  public AnswerPresenter_Factory(
      MembersInjector<AnswerPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null is stored and
    // fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public AnswerPresenter get() {
    AnswerPresenter instance =
        new AnswerPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Member injection runs after construction, so injected fields are set on the already-built
    // presenter before it is handed out.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AnswerPresenter> create(
      MembersInjector<AnswerPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new AnswerPresenter_Factory(membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
