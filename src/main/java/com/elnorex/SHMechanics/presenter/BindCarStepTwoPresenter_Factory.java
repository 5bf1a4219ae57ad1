/*
 * Builds BindCarStepTwoPresenter instances on demand. get() takes a RetrofitHelper and a
 * RealmHelper from their providers, passes them to the presenter's constructor, runs the members
 * injector on the result and returns it, so each call makes a new presenter. create wraps the same
 * three arguments in a new factory.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindCarStepTwoPresenter_Factory implements Factory<BindCarStepTwoPresenter> {
  private final MembersInjector<BindCarStepTwoPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  private final Provider<RealmHelper> realmHelperProvider;

  public BindCarStepTwoPresenter_Factory(
      MembersInjector<BindCarStepTwoPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<RealmHelper> realmHelperProvider) {
    // These checks run only with Java assertions enabled; without them a null provider is stored
    // and fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public BindCarStepTwoPresenter get() {
    BindCarStepTwoPresenter instance =
        new BindCarStepTwoPresenter(retrofitHelperProvider.get(), realmHelperProvider.get());
    // Member injection follows construction, so any injected fields are set on the built
    // presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BindCarStepTwoPresenter> create(
      MembersInjector<BindCarStepTwoPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<RealmHelper> realmHelperProvider) {
    return new BindCarStepTwoPresenter_Factory(
        membersInjector, retrofitHelperProvider, realmHelperProvider);
  }
}
