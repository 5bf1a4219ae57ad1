/*
 * Dagger's injector for BaseActivity. injectMembers rejects a null target, runs the supertype's
 * injector first, then fills mPresenter with a fresh get() from the provider on each call. The
 * asserts check the constructor arguments only when Java assertions are enabled; create just wraps
 * the constructor.
 */
package com.elnorex.SHMechanics.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseActivity<T>> {
  private final MembersInjector<? super BaseActivity<T>> supertypeInjector;
  private final Provider<T> mPresenterProvider;

  public BaseActivity_MembersInjector(MembersInjector<? super BaseActivity<T>> supertypeInjector, Provider<T> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> MembersInjector<BaseActivity<T>> create(MembersInjector<? super BaseActivity<T>> supertypeInjector, Provider<T> mPresenterProvider) {
      return new BaseActivity_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }
}
