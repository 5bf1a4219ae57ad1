/*
 * Adapts FragmentModule.provideActivity to Dagger's Factory. Each get reads the fragment's current
 * Activity again, so only the @FragmentScope around this factory keeps one Activity per component.
 */
package com.elnorex.SHMechanics.dagger.module;

import android.app.Activity;

import dagger.internal.Factory;

public final class FragmentModule_ProvideActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityFactory(FragmentModule module) {
    // The assert only takes effect when Java assertions are enabled. Otherwise a null module waits
    // until get to fail.
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    Activity provided = module.provideActivity();
    // This is where a fragment with no Activity attached surfaces, as a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Activity> create(FragmentModule module) {
    return new FragmentModule_ProvideActivityFactory(module);
  }
}
