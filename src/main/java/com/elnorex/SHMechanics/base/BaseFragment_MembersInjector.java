/*
 * Dagger's injector for BaseFragment: after refusing a null target, it lets the supertype injector
 * fill inherited members, then sets mPresenter from its provider with a new get() each time. The
 * asserts only guard the constructor arguments when assertions are on, and create simply calls the
 * constructor.
 */
package com.elnorex.SHMechanics.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<T extends BasePresenter> implements MembersInjector<BaseFragment<T>> {
  private final MembersInjector<? super BaseFragment<T>> supertypeInjector;
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(MembersInjector<? super BaseFragment<T>> supertypeInjector, Provider<T> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <T extends BasePresenter> MembersInjector<BaseFragment<T>> create(MembersInjector<? super BaseFragment<T>> supertypeInjector, Provider<T> mPresenterProvider) {
      return new BaseFragment_MembersInjector<T>(supertypeInjector, mPresenterProvider);
  }
}
