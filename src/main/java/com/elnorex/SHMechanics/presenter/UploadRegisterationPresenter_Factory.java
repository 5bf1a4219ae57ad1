/*
 * Creates UploadRegisterationPresenter objects for Dagger. Each one is built from the RealmHelper
 * and RetrofitHelper providers, and then the members injector runs on it. create is a static
 * shortcut to the constructor.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadRegisterationPresenter_Factory implements Factory<UploadRegisterationPresenter> {
  private final MembersInjector<UploadRegisterationPresenter> membersInjector;

  private final Provider<RealmHelper> realmHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UploadRegisterationPresenter_Factory(
      MembersInjector<UploadRegisterationPresenter> membersInjector,
      Provider<RealmHelper> realmHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // These assert statements guard against null collaborators only when assertions are turned on.
    // Otherwise the nulls are kept until get() dereferences them.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UploadRegisterationPresenter get() {
    UploadRegisterationPresenter instance =
        new UploadRegisterationPresenter(realmHelperProvider.get(), retrofitHelperProvider.get());
    // Injection runs after the constructor, so injected members are not yet available inside the
    // constructor itself.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UploadRegisterationPresenter> create(
      MembersInjector<UploadRegisterationPresenter> membersInjector,
      Provider<RealmHelper> realmHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UploadRegisterationPresenter_Factory(
        membersInjector, realmHelperProvider, retrofitHelperProvider);
  }
}
