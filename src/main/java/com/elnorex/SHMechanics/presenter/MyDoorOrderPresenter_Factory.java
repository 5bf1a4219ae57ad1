/*
 * Builds MyDoorOrderPresenter objects for Dagger: each get() call takes a RetrofitHelper and a
 * RealmHelper from their providers, passes them to the constructor, and then lets the members
 * injector fill any injected fields of the new presenter.
 */
package com.elnorex.SHMechanics.presenter;

import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyDoorOrderPresenter_Factory implements Factory<MyDoorOrderPresenter> {
  private final MembersInjector<MyDoorOrderPresenter> membersInjector;
  private final Provider<RetrofitHelper> mRetrofitHelperProvider;
  private final Provider<RealmHelper> mRealmHelperProvider;

  public MyDoorOrderPresenter_Factory(MembersInjector<MyDoorOrderPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    // These null checks are plain Java asserts, so they run only when assertions are enabled;
    // otherwise a null argument is stored and fails later inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert mRetrofitHelperProvider != null;
    this.mRetrofitHelperProvider = mRetrofitHelperProvider;
    assert mRealmHelperProvider != null;
    this.mRealmHelperProvider = mRealmHelperProvider;
  }

  @Override
  public MyDoorOrderPresenter get() {
    MyDoorOrderPresenter instance =
        new MyDoorOrderPresenter(mRetrofitHelperProvider.get(), mRealmHelperProvider.get());
    // Member injection runs after the constructor, so injected fields are not yet set while the
    // constructor body executes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyDoorOrderPresenter> create(
      MembersInjector<MyDoorOrderPresenter> membersInjector,
      Provider<RetrofitHelper> mRetrofitHelperProvider,
      Provider<RealmHelper> mRealmHelperProvider) {
    return new MyDoorOrderPresenter_Factory(
        membersInjector, mRetrofitHelperProvider, mRealmHelperProvider);
  }
}
