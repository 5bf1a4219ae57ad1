/*
 * Builds UploadBusinessLicencePresenter instances for Dagger. Each get() pulls a RealmHelper and a
 * RetrofitHelper from their providers, passes them to the constructor, and then runs the members
 * injector on the new object before returning it. Instances of the factory itself come from the
 * static create method or the public constructor, and both store the three collaborators
 * unchanged.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadBusinessLicencePresenter_Factory implements Factory<UploadBusinessLicencePresenter> {
  private final MembersInjector<UploadBusinessLicencePresenter> membersInjector;

  private final Provider<RealmHelper> realmHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public UploadBusinessLicencePresenter_Factory(
      MembersInjector<UploadBusinessLicencePresenter> membersInjector,
      Provider<RealmHelper> realmHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    // These assert checks run only when Java assertions are enabled. With assertions off, a null
    // argument is stored here and only fails later, on first use in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert realmHelperProvider != null;
    this.realmHelperProvider = realmHelperProvider;
    assert retrofitHelperProvider != null;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public UploadBusinessLicencePresenter get() {
    UploadBusinessLicencePresenter instance =
        new UploadBusinessLicencePresenter(
            realmHelperProvider.get(), retrofitHelperProvider.get());
    // Member injection runs after construction, so injected fields are set only after the
    // constructor has already run with the provided helpers.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UploadBusinessLicencePresenter> create(
      MembersInjector<UploadBusinessLicencePresenter> membersInjector,
      Provider<RealmHelper> realmHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new UploadBusinessLicencePresenter_Factory(
        membersInjector, realmHelperProvider, retrofitHelperProvider);
  }
}
