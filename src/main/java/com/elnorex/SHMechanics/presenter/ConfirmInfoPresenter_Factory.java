/*
 * Creates ConfirmInfoPresenter instances. get() takes a RealmHelper and then a RetrofitHelper from
 * the providers, which is the reverse of the order the other presenters' constructors use. It
 * passes them to the constructor and runs the members injector on the result before returning it.
 * create is a static shortcut to the constructor.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmInfoPresenter_Factory implements Factory<ConfirmInfoPresenter> {
  private final MembersInjector<ConfirmInfoPresenter> membersInjector;

  private final Provider<RealmHelper> realmHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public ConfirmInfoPresenter_Factory(
      MembersInjector<ConfirmInfoPresenter> membersInjector,
      Provider<RealmHelper> realmHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // The null checks hold only with assertions enabled; without them a null provider fails later,
    // in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public ConfirmInfoPresenter get() {
    ConfirmInfoPresenter instance =
        new ConfirmInfoPresenter(realmHelperProvider.get(), retrofitHelperProvider.get());
    // Injected members are set only after the constructor has returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ConfirmInfoPresenter> create(
      MembersInjector<ConfirmInfoPresenter> membersInjector,
      Provider<RealmHelper> realmHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new ConfirmInfoPresenter_Factory(
        membersInjector, realmHelperProvider, retrofitHelperProvider);
  }
}
