/*
 * Adapts AppModule.provideApplicationContext to Dagger's Factory. Each get calls the module method
 * again and does not cache, so one shared App relies on the @Singleton scope applied around this
 * factory.
 */
package com.elnorex.SHMechanics.dagger.module;

import com.elnorex.SHMechanics.app.App;

import dagger.internal.Factory;

public final class AppModule_ProvideApplicationContextFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    // The assert runs only when Java assertions are enabled. Otherwise a null module gets through
    // here and fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public App get() {
    App provided = module.provideApplicationContext();
    // A null App stops here with a NullPointerException, so it never reaches the object being
    // injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<App> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
