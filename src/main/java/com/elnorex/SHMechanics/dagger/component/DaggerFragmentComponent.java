/*
 * Implements FragmentComponent. A Builder collects a FragmentModule and an AppComponent, and the
 * private constructor wires, in a single pass, one Provider per dependency and one MembersInjector
 * per fragment type. Each inject call then runs the matching injector on the fragment passed in.
 * RetrofitHelper and RealmHelper are fetched from AppComponent on every get, each presenter
 * provider builds a presenter from those two helpers, and BaseFragment's injector hands that
 * presenter to the fragment. Only the Activity provider is scoped, so one Activity is cached per
 * component while a new presenter is built for each injection.
 */
package com.elnorex.SHMechanics.dagger.component;

import android.app.Activity;

import com.elnorex.SHMechanics.base.BaseFragment;
import com.elnorex.SHMechanics.base.BaseFragment_MembersInjector;
import com.elnorex.SHMechanics.dagger.module.FragmentModule;
import com.elnorex.SHMechanics.dagger.module.FragmentModule_ProvideActivityFactory;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.presenter.DoctorPresenter;
import com.elnorex.SHMechanics.presenter.DoctorPresenter_Factory;
import com.elnorex.SHMechanics.presenter.HomePresenter;
import com.elnorex.SHMechanics.presenter.HomePresenter_Factory;
import com.elnorex.SHMechanics.presenter.MessageInfoPresenter;
import com.elnorex.SHMechanics.presenter.MessageInfoPresenter_Factory;
import com.elnorex.SHMechanics.presenter.MessagePresenter;
import com.elnorex.SHMechanics.presenter.MessagePresenter_Factory;
import com.elnorex.SHMechanics.presenter.MinePresenter;
import com.elnorex.SHMechanics.presenter.MinePresenter_Factory;
import com.elnorex.SHMechanics.presenter.PassLoginPresenter;
import com.elnorex.SHMechanics.presenter.PassLoginPresenter_Factory;
import com.elnorex.SHMechanics.presenter.PhoneLoginPresenter;
import com.elnorex.SHMechanics.presenter.PhoneLoginPresenter_Factory;
import com.elnorex.SHMechanics.presenter.RepairPresenter;
import com.elnorex.SHMechanics.presenter.RepairPresenter_Factory;
import com.elnorex.SHMechanics.presenter.ResumeManagerPresenter;
import com.elnorex.SHMechanics.presenter.ResumeManagerPresenter_Factory;
import com.elnorex.SHMechanics.ui.doctor.DoctorFragment;
import com.elnorex.SHMechanics.ui.home.HomeFragment;
import com.elnorex.SHMechanics.ui.home.HomeNewFragment;
import com.elnorex.SHMechanics.ui.message.MessageFragment;
import com.elnorex.SHMechanics.ui.message.MessageInfoFragment;
import com.elnorex.SHMechanics.ui.mine.MineFragment;
import com.elnorex.SHMechanics.ui.mine.PassLoginFrgament;
import com.elnorex.SHMechanics.ui.mine.PhoneLoginFrgament;
import com.elnorex.SHMechanics.ui.mine.ResumeManagerFragment;
import com.elnorex.SHMechanics.ui.repair.RepairFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * All fields are assigned once, inside initialize, and only read afterwards. Each fragment chain
 * runs from a presenter provider, to a generic BaseFragment injector, to a fragment injector that
 * delegates to it.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Wrapped in ScopedProvider, so FragmentModule's Activity is produced on the first get and the
   * same instance is returned for the rest of this component's life.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Not cached: every get calls AppComponent.retrofitHelper again, so whether callers share one
   * instance depends on AppComponent's own binding.
   */
  private Provider<RetrofitHelper> retrofitHelperProvider;

  /**
   * Forwards in the same way as retrofitHelperProvider, to AppComponent.realmHelper.
   */
  private Provider<RealmHelper> realmHelperProvider;

  /**
   * Unscoped factory, so each get builds a new DoctorPresenter from the two helper providers.
   */
  private Provider<DoctorPresenter> doctorPresenterProvider;

  /**
   * Injects BaseFragment's members with a DoctorPresenter. The numbered
   * baseFragmentMembersInjector fields repeat this once per presenter type, because BaseFragment
   * takes its presenter as a type parameter.
   */
  private MembersInjector<BaseFragment<DoctorPresenter>> baseFragmentMembersInjector;

  /**
   * Delegates to baseFragmentMembersInjector, so DoctorFragment receives exactly what
   * BaseFragment's injector sets and nothing of its own.
   */
  private MembersInjector<DoctorFragment> doctorFragmentMembersInjector;

  private Provider<MessagePresenter> messagePresenterProvider;

  private MembersInjector<BaseFragment<MessagePresenter>> baseFragmentMembersInjector1;

  private MembersInjector<MessageFragment> messageFragmentMembersInjector;

  private Provider<MinePresenter> minePresenterProvider;

  private MembersInjector<BaseFragment<MinePresenter>> baseFragmentMembersInjector2;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private Provider<RepairPresenter> repairPresenterProvider;

  private MembersInjector<BaseFragment<RepairPresenter>> baseFragmentMembersInjector3;

  private MembersInjector<RepairFragment> repairFragmentMembersInjector;

  private Provider<MessageInfoPresenter> messageInfoPresenterProvider;

  private MembersInjector<BaseFragment<MessageInfoPresenter>> baseFragmentMembersInjector4;

  private MembersInjector<MessageInfoFragment> messageInfoFragmentMembersInjector;

  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<BaseFragment<HomePresenter>> baseFragmentMembersInjector5;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  /**
   * Shares baseFragmentMembersInjector5 with HomeFragment, so HomeNewFragment is also given a
   * HomePresenter rather than a presenter of its own type.
   */
  private MembersInjector<HomeNewFragment> homeNewFragmentMembersInjector;

  private Provider<ResumeManagerPresenter> resumeManagerPresenterProvider;

  private MembersInjector<BaseFragment<ResumeManagerPresenter>> baseFragmentMembersInjector6;

  private MembersInjector<ResumeManagerFragment> resumeManagerFragmentMembersInjector;

  private Provider<PhoneLoginPresenter> phoneLoginPresenterProvider;

  private MembersInjector<BaseFragment<PhoneLoginPresenter>> baseFragmentMembersInjector7;

  private MembersInjector<PhoneLoginFrgament> phoneLoginFrgamentMembersInjector;

  private Provider<PassLoginPresenter> passLoginPresenterProvider;

  private MembersInjector<BaseFragment<PassLoginPresenter>> baseFragmentMembersInjector8;

  private MembersInjector<PassLoginFrgament> passLoginFrgamentMembersInjector;

  /**
   * Private, so the only way in is Builder.build, which has already checked both inputs. The
   * assert runs only when the JVM has assertions enabled.
   */
  private DaggerFragmentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Start here, set fragmentModule and appComponent in any order, then call build.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The raw MembersInjector and Provider casts below pass typed objects to
   * BaseFragment_MembersInjector.create without generic checks, and this annotation silences the
   * unchecked warnings they cause.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Assignment order matters because factories keep the provider reference they are given. Each
    // provider must be set before anything that captures it: doctorPresenterProvider only after
    // both helper providers, and each fragment injector only after its BaseFragment injector. A
    // reordering would capture null and fail on the first injection.
    this.provideActivityProvider =
        ScopedProvider.create(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    this.retrofitHelperProvider =
        new Factory<RetrofitHelper>() {
          // Copied from the Builder once, when initialize runs, so calling a Builder setter after
          // build does not change this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitHelper get() {
            RetrofitHelper provided = appComponent.retrofitHelper();
            // A non-@Nullable provision method must not return null, so a null from AppComponent
            // fails here with NullPointerException instead of reaching a presenter constructor.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    this.realmHelperProvider =
        new Factory<RealmHelper>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RealmHelper get() {
            RealmHelper provided = appComponent.realmHelper();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };
    // noOp because DoctorPresenter has no injected fields of its own, so everything it needs comes
    // through its constructor from the two helper providers. The other presenter providers below
    // follow the same pattern.
    this.doctorPresenterProvider =
        DoctorPresenter_Factory.create(
            MembersInjectors.<DoctorPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);
    // The noOp injector covers BaseFragment's supertypes, which have nothing to inject. The raw
    // Provider cast lets the generic BaseFragment injector accept the DoctorPresenter provider.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), (Provider) doctorPresenterProvider);
    this.doctorFragmentMembersInjector =
        MembersInjectors.<DoctorFragment>delegatingTo(baseFragmentMembersInjector);
    this.messagePresenterProvider =
        MessagePresenter_Factory.create(
            MembersInjectors.<MessagePresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);
    this.baseFragmentMembersInjector1 =
        BaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), (Provider) messagePresenterProvider);
    this.messageFragmentMembersInjector =
        MembersInjectors.<MessageFragment>delegatingTo(baseFragmentMembersInjector1);
    this.minePresenterProvider =
        MinePresenter_Factory.create(
            MembersInjectors.<MinePresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);
    this.baseFragmentMembersInjector2 =
        BaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), (Provider) minePresenterProvider);
    this.mineFragmentMembersInjector =
        MembersInjectors.<MineFragment>delegatingTo(baseFragmentMembersInjector2);
    this.repairPresenterProvider =
        RepairPresenter_Factory.create(
            MembersInjectors.<RepairPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);
    this.baseFragmentMembersInjector3 =
        BaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), (Provider) repairPresenterProvider);
    this.repairFragmentMembersInjector =
        MembersInjectors.<RepairFragment>delegatingTo(baseFragmentMembersInjector3);
    this.messageInfoPresenterProvider =
        MessageInfoPresenter_Factory.create(
            MembersInjectors.<MessageInfoPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);
    this.baseFragmentMembersInjector4 =
        BaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), (Provider) messageInfoPresenterProvider);
    this.messageInfoFragmentMembersInjector =
        MembersInjectors.<MessageInfoFragment>delegatingTo(baseFragmentMembersInjector4);
    this.homePresenterProvider =
        HomePresenter_Factory.create(
            MembersInjectors.<HomePresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);
    this.baseFragmentMembersInjector5 =
        BaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), (Provider) homePresenterProvider);
    this.homeFragmentMembersInjector =
        MembersInjectors.<HomeFragment>delegatingTo(baseFragmentMembersInjector5);
    this.homeNewFragmentMembersInjector =
        MembersInjectors.<HomeNewFragment>delegatingTo(baseFragmentMembersInjector5);
    this.resumeManagerPresenterProvider =
        ResumeManagerPresenter_Factory.create(
            MembersInjectors.<ResumeManagerPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);
    this.baseFragmentMembersInjector6 =
        BaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            (Provider) resumeManagerPresenterProvider);
    this.resumeManagerFragmentMembersInjector =
        MembersInjectors.<ResumeManagerFragment>delegatingTo(baseFragmentMembersInjector6);
    this.phoneLoginPresenterProvider =
        PhoneLoginPresenter_Factory.create(
            MembersInjectors.<PhoneLoginPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);
    this.baseFragmentMembersInjector7 =
        BaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), (Provider) phoneLoginPresenterProvider);
    this.phoneLoginFrgamentMembersInjector =
        MembersInjectors.<PhoneLoginFrgament>delegatingTo(baseFragmentMembersInjector7);
    this.passLoginPresenterProvider =
        PassLoginPresenter_Factory.create(
            MembersInjectors.<PassLoginPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);
    this.baseFragmentMembersInjector8 =
        BaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), (Provider) passLoginPresenterProvider);
    this.passLoginFrgamentMembersInjector =
        MembersInjectors.<PassLoginFrgament>delegatingTo(baseFragmentMembersInjector8);
  }

  /**
   * Works without any prior inject call; it only needs the FragmentModule given to the Builder.
   */
  @Override
  public Activity getActivity() {  
    return provideActivityProvider.get();
  }

  /**
   * Each call gets a fresh DoctorPresenter, so injecting the same fragment twice gives it a
   * second, unrelated presenter. The other inject methods behave alike for their own presenter
   * type.
   */
  @Override
  public void inject(DoctorFragment doctorFragment) {  
    doctorFragmentMembersInjector.injectMembers(doctorFragment);
  }

  @Override
  public void inject(MessageFragment messageFragment) {  
    messageFragmentMembersInjector.injectMembers(messageFragment);
  }

  @Override
  public void inject(MineFragment mineFragment) {  
    mineFragmentMembersInjector.injectMembers(mineFragment);
  }

  @Override
  public void inject(RepairFragment repairFragment) {  
    repairFragmentMembersInjector.injectMembers(repairFragment);
  }

  @Override
  public void inject(MessageInfoFragment messageInfoFragment) {  
    messageInfoFragmentMembersInjector.injectMembers(messageInfoFragment);
  }

  @Override
  public void inject(HomeFragment homeFragment) {  
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  /**
   * Runs the same injector chain as inject(HomeFragment), so the two home fragments are handled
   * identically apart from their static type.
   */
  @Override
  public void inject(HomeNewFragment homeNewFragment) {  
    homeNewFragmentMembersInjector.injectMembers(homeNewFragment);
  }

  @Override
  public void inject(ResumeManagerFragment resumeManagerFragment) {  
    resumeManagerFragmentMembersInjector.injectMembers(resumeManagerFragment);
  }

  @Override
  public void inject(PhoneLoginFrgament phoneLoginFrgament) {  
    phoneLoginFrgamentMembersInjector.injectMembers(phoneLoginFrgament);
  }

  @Override
  public void inject(PassLoginFrgament passLoginFrgament) {  
    passLoginFrgamentMembersInjector.injectMembers(passLoginFrgament);
  }

  /**
   * Collects the two required inputs. A Builder can be reused, and each build makes an independent
   * component with its own Activity cache.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;
    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Missing inputs fail here with IllegalStateException, before any provider is wired, rather
     * than later during injection.
     */
    public FragmentComponent build() {  
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException, and a second call replaces the earlier
     * module.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {  
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    /**
     * Same null rule as fragmentModule. The AppComponent supplies both helpers to every presenter
     * this component builds.
     */
    public Builder appComponent(AppComponent appComponent) {  
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
