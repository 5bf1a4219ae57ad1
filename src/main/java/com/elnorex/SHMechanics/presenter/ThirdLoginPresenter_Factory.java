/*
 * Produces ThirdLoginPresenter objects for Dagger by taking a value from each provider,
 * constructing the presenter with them, applying member injection and returning it. The static
 * create method builds the factory from the same three dependencies.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdLoginPresenter_Factory implements Factory<ThirdLoginPresenter> {
  private final MembersInjector<ThirdLoginPresenter> membersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;
  private final Provider<RealmHelper> realmHelperProvider;

  public ThirdLoginPresenter_Factory(
      MembersInjector<ThirdLoginPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<RealmHelper> realmHelperProvider) {
    // These checks need assertions enabled to run; without them a null is stored and only causes a
    // NullPointerException inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public ThirdLoginPresenter get() {
    ThirdLoginPresenter instance = new ThirdLoginPresenter(
        retrofitHelperProvider.get(), realmHelperProvider.get());
    // Runs after the constructor has assigned both helpers, so member injection always sees a
    // constructed object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ThirdLoginPresenter> create(
      MembersInjector<ThirdLoginPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<RealmHelper> realmHelperProvider) {
    return new ThirdLoginPresenter_Factory(membersInjector, retrofitHelperProvider, realmHelperProvider);
  }
}
