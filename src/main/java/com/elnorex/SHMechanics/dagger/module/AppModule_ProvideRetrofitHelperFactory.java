/*
 * Adapts AppModule.provideRetrofitHelper to Dagger's Factory. Each get runs the module method
 * again, which creates a fresh RetrofitHelper, so a single shared helper depends on the @Singleton
 * scope wrapped around this factory.
 */
package com.elnorex.SHMechanics.dagger.module;

import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.internal.Factory;

public final class AppModule_ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  private final AppModule module;

  public AppModule_ProvideRetrofitHelperFactory(AppModule module) {
    // The assert is skipped unless assertions are enabled. In that case a null module is kept and
    // only fails when get is first called.
    assert module != null;
    this.module = module;
  }

  @Override
  public RetrofitHelper get() {
    RetrofitHelper provided = module.provideRetrofitHelper();
    // A null from the module fails here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RetrofitHelper> create(AppModule module) {
    return new AppModule_ProvideRetrofitHelperFactory(module);
  }
}
