/*
 * Adapts AppModule.provideRealmHelper to Dagger's Factory. Each get calls the module again, and
 * that call builds a new RealmHelper, so one shared helper comes only from the @Singleton scope
 * around this factory.
 */
package com.elnorex.SHMechanics.dagger.module;

import com.elnorex.SHMechanics.model.db.RealmHelper;

import dagger.internal.Factory;

public final class AppModule_ProvideRealmHelperFactory implements Factory<RealmHelper> {
  private final AppModule module;

  public AppModule_ProvideRealmHelperFactory(AppModule module) {
    // The assert is checked only when assertions are enabled. Without them a null module is stored
    // and fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public RealmHelper get() {
    RealmHelper provided = module.provideRealmHelper();
    // This rejects a null from the module before it reaches the object being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RealmHelper> create(AppModule module) {
    return new AppModule_ProvideRealmHelperFactory(module);
  }
}
