/*
 * Dagger Factory that builds a new BindPhonePresenter on every get() call. It pulls a RealmHelper
 * and a RetrofitHelper from its providers, passes them to the constructor in that order, then runs
 * the members injector on the new object. The static create method is the usual way to obtain the
 * factory.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindPhonePresenter_Factory implements Factory<BindPhonePresenter> {
  private final MembersInjector<BindPhonePresenter> membersInjector;
  private final Provider<RealmHelper> realmHelperProvider;
  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public BindPhonePresenter_Factory(MembersInjector<BindPhonePresenter> membersInjector,
      Provider<RealmHelper> realmHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider
    // surfaces later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public BindPhonePresenter get() {
    BindPhonePresenter instance =
        new BindPhonePresenter(realmHelperProvider.get(), retrofitHelperProvider.get());
    // Members injection runs after the constructor, so any injected fields are filled on an object
    // that already holds both helpers.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BindPhonePresenter> create(
      MembersInjector<BindPhonePresenter> membersInjector,
      Provider<RealmHelper> realmHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new BindPhonePresenter_Factory(membersInjector, realmHelperProvider, retrofitHelperProvider);
  }
}
