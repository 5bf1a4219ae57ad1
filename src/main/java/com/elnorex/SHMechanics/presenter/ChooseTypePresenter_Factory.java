/*
 * Dagger Factory for ChooseTypePresenter. Each get() call fetches a RetrofitHelper and a
 * RealmHelper from the providers, builds a fresh presenter with them and then applies the members
 * injector. The static create method returns a new factory around the given injector and
 * providers.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseTypePresenter_Factory implements Factory<ChooseTypePresenter> {
  private final MembersInjector<ChooseTypePresenter> membersInjector;
  private final Provider<RetrofitHelper> retrofitHelperProvider;
  private final Provider<RealmHelper> realmHelperProvider;

  public ChooseTypePresenter_Factory(MembersInjector<ChooseTypePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<RealmHelper> realmHelperProvider) {
    // The null checks take effect only with Java assertions enabled; otherwise a null provider is
    // stored and breaks get() when it is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
  }

  @Override
  public ChooseTypePresenter get() {
    ChooseTypePresenter instance =
        new ChooseTypePresenter(retrofitHelperProvider.get(), realmHelperProvider.get());
    // Applies any member injection to the newly constructed presenter before it is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChooseTypePresenter> create(
      MembersInjector<ChooseTypePresenter> membersInjector,
      Provider<RetrofitHelper> retrofitHelperProvider,
      Provider<RealmHelper> realmHelperProvider) {
    return new ChooseTypePresenter_Factory(membersInjector, retrofitHelperProvider, realmHelperProvider);
  }
}
