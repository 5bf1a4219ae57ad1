/*
 * Builds BindOtherCarPresenter instances on demand. get() takes a RetrofitHelper and a RealmHelper
 * from their providers, constructs the presenter with them, runs the members injector and returns
 * it, so each call makes a new instance. create wraps the same three arguments in a new factory.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindOtherCarPresenter_Factory implements Factory<BindOtherCarPresenter> {
  private final MembersInjector<BindOtherCarPresenter> membersInjector;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  private final Provider<RealmHelper> realmHelperProvider;

  public BindOtherCarPresenter_Factory(
      MembersInjector<BindOtherCarPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<RealmHelper> realmHelperProvider) {
    // The null checks apply only when Java assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public BindOtherCarPresenter get() {
    BindOtherCarPresenter instance =
        new BindOtherCarPresenter(retrofitHelperProvider.get(), realmHelperProvider.get());
    // Member injection runs after construction, so injected fields are set on the built presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BindOtherCarPresenter> create(
      MembersInjector<BindOtherCarPresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<RealmHelper> realmHelperProvider) {
    return new BindOtherCarPresenter_Factory(membersInjector, retrofitHelperProvider, realmHelperProvider);
  }
}
