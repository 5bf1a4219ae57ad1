/*
 * Dagger component for the app scope. The builder requires an AppModule, initialize wraps each of
 * the module's three factories in a ScopedProvider, and the accessors call get() on those.
 * ScopedProvider keeps the first object returned, which is why an accessor gives the same instance
 * for the component's life. App.init builds one of these and reads realmHelper from it straight
 * away.
 */
package com.elnorex.SHMechanics.dagger.component;

import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.dagger.module.AppModule;
import com.elnorex.SHMechanics.dagger.module.AppModule_ProvideApplicationContextFactory;
import com.elnorex.SHMechanics.dagger.module.AppModule_ProvideRealmHelperFactory;
import com.elnorex.SHMechanics.dagger.module.AppModule_ProvideRetrofitHelperFactory;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * The app-wide graph: one App, one RetrofitHelper and one RealmHelper, each made on first use.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<App> provideApplicationContextProvider;
  private Provider<RetrofitHelper> provideRetrofitHelperProvider;
  private Provider<RealmHelper> provideRealmHelperProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * All three factories share the one module, so its provides methods build the objects.
   */
  private void initialize(final Builder builder) {
    this.provideApplicationContextProvider =
        ScopedProvider.create(AppModule_ProvideApplicationContextFactory.create(builder.appModule));
    this.provideRetrofitHelperProvider =
        ScopedProvider.create(AppModule_ProvideRetrofitHelperFactory.create(builder.appModule));
    this.provideRealmHelperProvider =
        ScopedProvider.create(AppModule_ProvideRealmHelperFactory.create(builder.appModule));
  }

  @Override
  public App getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public RetrofitHelper retrofitHelper() {
    return provideRetrofitHelperProvider.get();
  }

  @Override
  public RealmHelper realmHelper() {
    return provideRealmHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Throws IllegalStateException if appModule was never set.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null module is refused here with NullPointerException, before build.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }
}
