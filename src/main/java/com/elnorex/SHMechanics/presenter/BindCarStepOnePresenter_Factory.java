/*
 * Creates BindCarStepOnePresenter with its no-argument constructor and then runs the members
 * injector on it, so each get() returns a new instance. create only wraps the given injector in a
 * new factory.
 */
package com.elnorex.SHMechanics.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class BindCarStepOnePresenter_Factory implements Factory<BindCarStepOnePresenter> {
  private final MembersInjector<BindCarStepOnePresenter> membersInjector;

  /**
   * A null injector is rejected only when Java assertions are enabled.
   */
  public BindCarStepOnePresenter_Factory(MembersInjector<BindCarStepOnePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BindCarStepOnePresenter get() {
    BindCarStepOnePresenter instance = new BindCarStepOnePresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BindCarStepOnePresenter> create(
      MembersInjector<BindCarStepOnePresenter> membersInjector) {
    return new BindCarStepOnePresenter_Factory(membersInjector);
  }
}
