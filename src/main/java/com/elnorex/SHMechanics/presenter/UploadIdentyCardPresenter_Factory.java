/*
 * Supplies UploadIdentyCardPresenter instances to Dagger. get() constructs one from the current
 * RealmHelper and RetrofitHelper provider values, then applies the members injector before handing
 * it back. The static create method simply wraps the constructor.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadIdentyCardPresenter_Factory implements Factory<UploadIdentyCardPresenter> {
  private final MembersInjector<UploadIdentyCardPresenter> membersInjector;

  private final Provider<RealmHelper> realmHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UploadIdentyCardPresenter_Factory(
      MembersInjector<UploadIdentyCardPresenter> membersInjector,
      Provider<RealmHelper> realmHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // These null checks depend on assertions being enabled at runtime. With them off, a null
    // collaborator is stored silently and only surfaces in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UploadIdentyCardPresenter get() {
    UploadIdentyCardPresenter instance =
        new UploadIdentyCardPresenter(realmHelperProvider.get(), retrofitHelperProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UploadIdentyCardPresenter> create(
      MembersInjector<UploadIdentyCardPresenter> membersInjector,
      Provider<RealmHelper> realmHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UploadIdentyCardPresenter_Factory(
        membersInjector, realmHelperProvider, retrofitHelperProvider);
  }
}
