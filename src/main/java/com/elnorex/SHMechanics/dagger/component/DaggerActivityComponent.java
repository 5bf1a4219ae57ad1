/*
 * Builds the per-activity dependency graph: a Builder takes an ActivityModule and an AppComponent,
 * and the constructor wires every provider and members injector once. RetrofitHelper and
 * RealmHelper are fetched from the AppComponent on each request and fed into one unscoped factory
 * per presenter type. Each presenter provider feeds a BaseActivity members injector for that
 * presenter type, and each activity's own injector delegates to one of those. Each inject overload
 * hands its activity to its delegating injector, so a screen receives only what BaseActivity's
 * injected members take. The Activity itself comes from the module through a memoizing
 * ScopedProvider. Callers must set both builder inputs, call build, and only then call getActivity
 * or inject.
 */
package com.elnorex.SHMechanics.dagger.component;

import android.app.Activity;

import com.elnorex.SHMechanics.base.BaseActivity;
import com.elnorex.SHMechanics.base.BaseActivity_MembersInjector;
import com.elnorex.SHMechanics.dagger.module.ActivityModule;
import com.elnorex.SHMechanics.dagger.module.ActivityModule_ProvideActivityFactory;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;
import com.elnorex.SHMechanics.presenter.AnswerPresenter;
import com.elnorex.SHMechanics.presenter.AnswerPresenter_Factory;
import com.elnorex.SHMechanics.presenter.AskPresenter;
import com.elnorex.SHMechanics.presenter.AskPresenter_Factory;
import com.elnorex.SHMechanics.presenter.BindOtherCarPresenter;
import com.elnorex.SHMechanics.presenter.BindOtherCarPresenter_Factory;
import com.elnorex.SHMechanics.presenter.BindPhonePresenter;
import com.elnorex.SHMechanics.presenter.BindPhonePresenter_Factory;
import com.elnorex.SHMechanics.presenter.BindVehiclePresenter;
import com.elnorex.SHMechanics.presenter.BindVehiclePresenter_Factory;
import com.elnorex.SHMechanics.presenter.ChangePhonePresenter;
import com.elnorex.SHMechanics.presenter.ChangePhonePresenter_Factory;
import com.elnorex.SHMechanics.presenter.ChangePsdPresenter;
import com.elnorex.SHMechanics.presenter.ChangePsdPresenter_Factory;
import com.elnorex.SHMechanics.presenter.CommWebPresenter;
import com.elnorex.SHMechanics.presenter.CommWebPresenter_Factory;
import com.elnorex.SHMechanics.presenter.CouponPresenter;
import com.elnorex.SHMechanics.presenter.CouponPresenter_Factory;
import com.elnorex.SHMechanics.presenter.DetectPresenter;
import com.elnorex.SHMechanics.presenter.DetectPresenter_Factory;
import com.elnorex.SHMechanics.presenter.DoctorDetailPresenter;
import com.elnorex.SHMechanics.presenter.DoctorDetailPresenter_Factory;
import com.elnorex.SHMechanics.presenter.DoorPresenter;
import com.elnorex.SHMechanics.presenter.DoorPresenter_Factory;
import com.elnorex.SHMechanics.presenter.EvaluatePresenter;
import com.elnorex.SHMechanics.presenter.EvaluatePresenter_Factory;
import com.elnorex.SHMechanics.presenter.ExaminePresenter;
import com.elnorex.SHMechanics.presenter.ExaminePresenter_Factory;
import com.elnorex.SHMechanics.presenter.ExpertListPresenter;
import com.elnorex.SHMechanics.presenter.ExpertListPresenter_Factory;
import com.elnorex.SHMechanics.presenter.FeedbackPresenter;
import com.elnorex.SHMechanics.presenter.FeedbackPresenter_Factory;
import com.elnorex.SHMechanics.presenter.ForgetPassPresenter;
import com.elnorex.SHMechanics.presenter.ForgetPassPresenter_Factory;
import com.elnorex.SHMechanics.presenter.ForgetPsdPresenter;
import com.elnorex.SHMechanics.presenter.ForgetPsdPresenter_Factory;
import com.elnorex.SHMechanics.presenter.HealthDetailPresenter;
import com.elnorex.SHMechanics.presenter.HealthDetailPresenter_Factory;
import com.elnorex.SHMechanics.presenter.HealthPresenter;
import com.elnorex.SHMechanics.presenter.HealthPresenter_Factory;
import com.elnorex.SHMechanics.presenter.HealthRecordPresenter;
import com.elnorex.SHMechanics.presenter.HealthRecordPresenter_Factory;
import com.elnorex.SHMechanics.presenter.HomeMenuPresenter;
import com.elnorex.SHMechanics.presenter.HomeMenuPresenter_Factory;
import com.elnorex.SHMechanics.presenter.LoginPresenter;
import com.elnorex.SHMechanics.presenter.LoginPresenter_Factory;
import com.elnorex.SHMechanics.presenter.MainPresenter;
import com.elnorex.SHMechanics.presenter.MainPresenter_Factory;
import com.elnorex.SHMechanics.presenter.MessageInfoPresenter;
import com.elnorex.SHMechanics.presenter.MessageInfoPresenter_Factory;
import com.elnorex.SHMechanics.presenter.MessageTypePresenter;
import com.elnorex.SHMechanics.presenter.MessageTypePresenter_Factory;
import com.elnorex.SHMechanics.presenter.MyDoorOrderPresenter;
import com.elnorex.SHMechanics.presenter.MyDoorOrderPresenter_Factory;
import com.elnorex.SHMechanics.presenter.MyQuestionPresenter;
import com.elnorex.SHMechanics.presenter.MyQuestionPresenter_Factory;
import com.elnorex.SHMechanics.presenter.RegisterPresenter;
import com.elnorex.SHMechanics.presenter.RegisterPresenter_Factory;
import com.elnorex.SHMechanics.presenter.ReportPresenter;
import com.elnorex.SHMechanics.presenter.ReportPresenter_Factory;
import com.elnorex.SHMechanics.presenter.SafeManagerPresenter;
import com.elnorex.SHMechanics.presenter.SafeManagerPresenter_Factory;
import com.elnorex.SHMechanics.presenter.ScanUploadIdCardPresenter;
import com.elnorex.SHMechanics.presenter.ScanUploadIdCardPresenter_Factory;
import com.elnorex.SHMechanics.presenter.ScanUploadPresenter;
import com.elnorex.SHMechanics.presenter.ScanUploadPresenter_Factory;
import com.elnorex.SHMechanics.presenter.SettingPresenter;
import com.elnorex.SHMechanics.presenter.SettingPresenter_Factory;
import com.elnorex.SHMechanics.presenter.ThirdLoginPresenter;
import com.elnorex.SHMechanics.presenter.ThirdLoginPresenter_Factory;
import com.elnorex.SHMechanics.presenter.UploadBusinessLicencePresenter;
import com.elnorex.SHMechanics.presenter.UploadBusinessLicencePresenter_Factory;
import com.elnorex.SHMechanics.presenter.UploadIdentyCardPresenter;
import com.elnorex.SHMechanics.presenter.UploadIdentyCardPresenter_Factory;
import com.elnorex.SHMechanics.ui.MainActivity;
import com.elnorex.SHMechanics.ui.bind.BindOtherCarActivity;
import com.elnorex.SHMechanics.ui.bind.UploadBusinessLicenceActivity;
import com.elnorex.SHMechanics.ui.bind.UploadIdentityCardActivity;
import com.elnorex.SHMechanics.ui.doctor.AnswerActivity;
import com.elnorex.SHMechanics.ui.doctor.AskActivity;
import com.elnorex.SHMechanics.ui.doctor.DoctorDetailActivity;
import com.elnorex.SHMechanics.ui.doctor.ExpertDetailActivity;
import com.elnorex.SHMechanics.ui.doctor.ExpertListActivity;
import com.elnorex.SHMechanics.ui.home.HomeMenuActivity;
import com.elnorex.SHMechanics.ui.message.CommWebActivity;
import com.elnorex.SHMechanics.ui.message.MessageInfoActivity;
import com.elnorex.SHMechanics.ui.message.MessageTypeActivity;
import com.elnorex.SHMechanics.ui.mine.BindPhoneActivity;
import com.elnorex.SHMechanics.ui.mine.BindVehicleActivity;
import com.elnorex.SHMechanics.ui.mine.ChangePhoneAvtivity;
import com.elnorex.SHMechanics.ui.mine.ChangePsdActivity;
import com.elnorex.SHMechanics.ui.mine.CouponActivity;
import com.elnorex.SHMechanics.ui.mine.ExamineActivity;
import com.elnorex.SHMechanics.ui.mine.FeedbackActivity;
import com.elnorex.SHMechanics.ui.mine.ForgetPassActivity;
import com.elnorex.SHMechanics.ui.mine.ForgetPsdActivity;
import com.elnorex.SHMechanics.ui.mine.HealthActivity;
import com.elnorex.SHMechanics.ui.mine.HealthDetailActivity;
import com.elnorex.SHMechanics.ui.mine.HealthRecordActivity;
import com.elnorex.SHMechanics.ui.mine.LoginActivity;
import com.elnorex.SHMechanics.ui.mine.MyDoorOrderActivity;
import com.elnorex.SHMechanics.ui.mine.MyQuestionActivity;
import com.elnorex.SHMechanics.ui.mine.RegisterActivity;
import com.elnorex.SHMechanics.ui.mine.ReportActivity;
import com.elnorex.SHMechanics.ui.mine.SafeManagerActivity;
import com.elnorex.SHMechanics.ui.mine.ScanUploadIdCardActivity;
import com.elnorex.SHMechanics.ui.mine.ScanUploadVehicleActivity;
import com.elnorex.SHMechanics.ui.mine.SettingActivity;
import com.elnorex.SHMechanics.ui.mine.ThirdLoginActivity;
import com.elnorex.SHMechanics.ui.repair.DetectActivity;
import com.elnorex.SHMechanics.ui.repair.DoorActivity;
import com.elnorex.SHMechanics.ui.repair.EvaluateActivity;
import com.elnorex.SHMechanics.ui.repair.ServiceActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Implements ActivityComponent with one provider or members injector per dependency. All of these
 * fields are assigned only in initialize and initialize1 during construction and never reassigned
 * afterwards. Because the constructor is private, instances come only from Builder.build.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Memoized source of the Activity supplied by the ActivityModule; getActivity reads it, and no
   * presenter factory in this class takes it as an input.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Bridge to the AppComponent's RetrofitHelper. Every presenter factory in this class receives
   * it, so changing how it resolves affects all screens at once.
   */
  private Provider<RetrofitHelper> retrofitHelperProvider;

  /**
   * Bridge to the AppComponent's RealmHelper, the second input that every presenter factory here
   * receives.
   */
  private Provider<RealmHelper> realmHelperProvider;

  /**
   * Unscoped provider of ScanUploadIdCardPresenter. No ScopedProvider wraps any presenter
   * provider, so this component caches no presenter between requests.
   */
  private Provider<ScanUploadIdCardPresenter> scanUploadIdCardPresenterProvider;

  /**
   * Injects the members of a BaseActivity parameterized with ScanUploadIdCardPresenter. This
   * unsuffixed field starts a numbered series running through baseActivityMembersInjector36, one
   * injector per presenter type.
   */
  private MembersInjector<BaseActivity<ScanUploadIdCardPresenter>> baseActivityMembersInjector;

  /**
   * Used by inject(ScanUploadIdCardActivity). It forwards to baseActivityMembersInjector, so what
   * that activity receives is decided by BaseActivity's injected members alone.
   */
  private MembersInjector<ScanUploadIdCardActivity> scanUploadIdCardActivityMembersInjector;

  private Provider<ScanUploadPresenter> scanUploadPresenterProvider;

  private MembersInjector<BaseActivity<ScanUploadPresenter>> baseActivityMembersInjector1;

  /**
   * Serves inject(ScanUploadVehicleActivity) and forwards to baseActivityMembersInjector1, whose
   * presenter is ScanUploadPresenter. The activity and presenter names do not match, so trace this
   * chain by the injector suffix rather than by name.
   */
  private MembersInjector<ScanUploadVehicleActivity>
      scanUploadVehicleActivityMembersInjector;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<BaseActivity<MainPresenter>> baseActivityMembersInjector2;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<MessageTypePresenter> messageTypePresenterProvider;

  private MembersInjector<BaseActivity<MessageTypePresenter>> baseActivityMembersInjector3;

  private MembersInjector<MessageTypeActivity> messageTypeActivityMembersInjector;

  private Provider<CommWebPresenter> commWebPresenterProvider;

  private MembersInjector<BaseActivity<CommWebPresenter>> baseActivityMembersInjector4;

  private MembersInjector<CommWebActivity> commWebActivityMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<BaseActivity<LoginPresenter>> baseActivityMembersInjector5;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<BaseActivity<RegisterPresenter>> baseActivityMembersInjector6;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private Provider<SettingPresenter> settingPresenterProvider;

  private MembersInjector<BaseActivity<SettingPresenter>> baseActivityMembersInjector7;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private Provider<ForgetPsdPresenter> forgetPsdPresenterProvider;

  private MembersInjector<BaseActivity<ForgetPsdPresenter>> baseActivityMembersInjector8;

  private MembersInjector<ForgetPsdActivity> forgetPsdActivityMembersInjector;

  private Provider<SafeManagerPresenter> safeManagerPresenterProvider;

  private MembersInjector<BaseActivity<SafeManagerPresenter>> baseActivityMembersInjector9;

  private MembersInjector<SafeManagerActivity> safeManagerActivityMembersInjector;

  private Provider<ChangePhonePresenter> changePhonePresenterProvider;

  private MembersInjector<BaseActivity<ChangePhonePresenter>> baseActivityMembersInjector10;

  private MembersInjector<ChangePhoneAvtivity> changePhoneAvtivityMembersInjector;

  private Provider<ChangePsdPresenter> changePsdPresenterProvider;

  private MembersInjector<BaseActivity<ChangePsdPresenter>> baseActivityMembersInjector11;

  private MembersInjector<ChangePsdActivity> changePsdActivityMembersInjector;

  private Provider<ReportPresenter> reportPresenterProvider;

  private MembersInjector<BaseActivity<ReportPresenter>> baseActivityMembersInjector12;

  private MembersInjector<ReportActivity> reportActivityMembersInjector;

  private Provider<MyQuestionPresenter> myQuestionPresenterProvider;

  private MembersInjector<BaseActivity<MyQuestionPresenter>> baseActivityMembersInjector13;

  private MembersInjector<MyQuestionActivity> myQuestionActivityMembersInjector;

  private Provider<ExaminePresenter> examinePresenterProvider;

  private MembersInjector<BaseActivity<ExaminePresenter>> baseActivityMembersInjector14;

  private MembersInjector<ExamineActivity> examineActivityMembersInjector;

  private Provider<DetectPresenter> detectPresenterProvider;

  private MembersInjector<BaseActivity<DetectPresenter>> baseActivityMembersInjector15;

  private MembersInjector<DetectActivity> detectActivityMembersInjector;

  private Provider<HealthPresenter> healthPresenterProvider;

  private MembersInjector<BaseActivity<HealthPresenter>> baseActivityMembersInjector16;

  private MembersInjector<HealthActivity> healthActivityMembersInjector;

  private Provider<BindVehiclePresenter> bindVehiclePresenterProvider;

  private MembersInjector<BaseActivity<BindVehiclePresenter>> baseActivityMembersInjector17;

  private MembersInjector<BindVehicleActivity> bindVehicleActivityMembersInjector;

  private Provider<FeedbackPresenter> feedbackPresenterProvider;

  private MembersInjector<BaseActivity<FeedbackPresenter>> baseActivityMembersInjector18;

  private MembersInjector<FeedbackActivity> feedbackActivityMembersInjector;

  private Provider<MessageInfoPresenter> messageInfoPresenterProvider;

  private MembersInjector<BaseActivity<MessageInfoPresenter>> baseActivityMembersInjector19;

  private MembersInjector<MessageInfoActivity> messageInfoActivityMembersInjector;

  private Provider<AskPresenter> askPresenterProvider;

  private MembersInjector<BaseActivity<AskPresenter>> baseActivityMembersInjector20;

  private MembersInjector<AskActivity> askActivityMembersInjector;

  private Provider<DoctorDetailPresenter> doctorDetailPresenterProvider;

  private MembersInjector<BaseActivity<DoctorDetailPresenter>>
      baseActivityMembersInjector21;

  private MembersInjector<DoctorDetailActivity> doctorDetailActivityMembersInjector;

  private Provider<AnswerPresenter> answerPresenterProvider;

  private MembersInjector<BaseActivity<AnswerPresenter>> baseActivityMembersInjector22;

  private MembersInjector<AnswerActivity> answerActivityMembersInjector;

  private Provider<EvaluatePresenter> evaluatePresenterProvider;

  private MembersInjector<BaseActivity<EvaluatePresenter>> baseActivityMembersInjector23;

  private MembersInjector<EvaluateActivity> evaluateActivityMembersInjector;

  private Provider<ExpertListPresenter> expertListPresenterProvider;

  private MembersInjector<BaseActivity<ExpertListPresenter>> baseActivityMembersInjector24;

  private MembersInjector<ExpertListActivity> expertListActivityMembersInjector;

  private Provider<HealthDetailPresenter> healthDetailPresenterProvider;

  private MembersInjector<BaseActivity<HealthDetailPresenter>>
      baseActivityMembersInjector25;

  private MembersInjector<HealthDetailActivity> healthDetailActivityMembersInjector;

  private Provider<HealthRecordPresenter> healthRecordPresenterProvider;

  private MembersInjector<BaseActivity<HealthRecordPresenter>>
      baseActivityMembersInjector26;

  private MembersInjector<HealthRecordActivity> healthRecordActivityMembersInjector;

  /**
   * Has no presenter provider or BaseActivity injector of its own. initialize1 points it at
   * baseActivityMembersInjector24, so ExpertDetailActivity is injected from the
   * ExpertListPresenter provider.
   */
  private MembersInjector<ExpertDetailActivity> expertDetailActivityMembersInjector;

  private Provider<DoorPresenter> doorPresenterProvider;

  private MembersInjector<BaseActivity<DoorPresenter>> baseActivityMembersInjector27;

  /**
   * Shares baseActivityMembersInjector27 with doorActivityMembersInjector, so ServiceActivity is
   * injected from the DoorPresenter provider; this component declares no presenter type named
   * after ServiceActivity.
   */
  private MembersInjector<ServiceActivity> serviceActivityMembersInjector;

  private MembersInjector<DoorActivity> doorActivityMembersInjector;

  private Provider<MyDoorOrderPresenter> myDoorOrderPresenterProvider;

  private MembersInjector<BaseActivity<MyDoorOrderPresenter>> baseActivityMembersInjector28;

  private MembersInjector<MyDoorOrderActivity> myDoorOrderActivityMembersInjector;

  private Provider<HomeMenuPresenter> homeMenuPresenterProvider;

  private MembersInjector<BaseActivity<HomeMenuPresenter>> baseActivityMembersInjector29;

  private MembersInjector<HomeMenuActivity> homeMenuActivityMembersInjector;

  private Provider<CouponPresenter> couponPresenterProvider;

  private MembersInjector<BaseActivity<CouponPresenter>> baseActivityMembersInjector30;

  private MembersInjector<CouponActivity> couponActivityMembersInjector;

  private Provider<ThirdLoginPresenter> thirdLoginPresenterProvider;

  private MembersInjector<BaseActivity<ThirdLoginPresenter>>
      baseActivityMembersInjector31;

  private MembersInjector<ThirdLoginActivity> thirdLoginActivityMembersInjector;

  /**
   * ForgetPassPresenter is a separate type from ForgetPsdPresenter above. Each has its own
   * factory, injector and inject overload, so wiring changes to one flow do not reach the other.
   */
  private Provider<ForgetPassPresenter> forgetPassPresenterProvider;

  private MembersInjector<BaseActivity<ForgetPassPresenter>>
      baseActivityMembersInjector32;

  private MembersInjector<ForgetPassActivity> forgetPassActivityMembersInjector;

  private Provider<BindPhonePresenter> bindPhonePresenterProvider;

  private MembersInjector<BaseActivity<BindPhonePresenter>> baseActivityMembersInjector33;

  private MembersInjector<BindPhoneActivity> bindPhoneActivityMembersInjector;

  private Provider<UploadIdentyCardPresenter> uploadIdentyCardPresenterProvider;

  private MembersInjector<BaseActivity<UploadIdentyCardPresenter>>
      baseActivityMembersInjector34;

  private MembersInjector<UploadIdentityCardActivity>
      uploadIdentityCardActivityMembersInjector;

  private Provider<UploadBusinessLicencePresenter> uploadBusinessLicencePresenterProvider;

  private MembersInjector<BaseActivity<UploadBusinessLicencePresenter>>
      baseActivityMembersInjector35;

  private MembersInjector<UploadBusinessLicenceActivity>
      uploadBusinessLicenceActivityMembersInjector;

  private Provider<BindOtherCarPresenter> bindOtherCarPresenterProvider;

  private MembersInjector<BaseActivity<BindOtherCarPresenter>>
      baseActivityMembersInjector36;

  private MembersInjector<BindOtherCarActivity> bindOtherCarActivityMembersInjector;

  /**
   * Private so that only Builder.build can create a component, and only after its two presence
   * checks pass.
   */
  private DaggerActivityComponent(Builder builder) {
    // The assert runs only when the JVM has assertions enabled. Without them, a null builder would
    // fail inside initialize when builder.activityModule is read.
    assert builder != null;
    // initialize must run first. It assigns retrofitHelperProvider and realmHelperProvider, which
    // every factory in initialize1 captures; running initialize1 first would hand those factories
    // null fields.
    initialize(builder);
    // Continues the same wiring for the remaining chains, from BindVehicle through BindOtherCar.
    initialize1(builder);
  }

  /**
   * Entry point for creating a component: set activityModule and appComponent on the returned
   * Builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires the Activity provider, the two AppComponent bridges, and the first block of presenter
   * chains, ScanUploadIdCard through Health. Each chain runs presenter factory, then BaseActivity
   * injector, then the delegating activity injector, and each step reads the field the previous
   * step just set.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider memoizes the first value from the module factory, so every getActivity call
    // on one component returns the same Activity object. A second component built from the same
    // Builder gets its own memo.
    this.provideActivityProvider =
        ScopedProvider.create(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Anonymous Factory that asks the AppComponent for a RetrofitHelper on every get. Nothing here
    // caches the result, so whether callers share one instance is up to the AppComponent.
    this.retrofitHelperProvider =
        new Factory<RetrofitHelper>() {
          // Captures the AppComponent when the factory is created. Calling the Builder's setter
          // again after build does not change what this component uses.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public RetrofitHelper get() {
            RetrofitHelper provided = appComponent.retrofitHelper();
            // A null from the AppComponent becomes an immediate NullPointerException here, instead
            // of being passed on to a presenter constructor.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Same pattern as retrofitHelperProvider, for RealmHelper: a fresh appComponent.realmHelper()
    // call on every get, with a null result rejected.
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

    // Every presenter chain starts like this. The factory gets a no-op members injector, meaning
    // the presenter has no injected members beyond its constructor. It also gets the two helper
    // providers as its constructor inputs.
    this.scanUploadIdCardPresenterProvider =
        ScanUploadIdCardPresenter_Factory.create(
            MembersInjectors.<ScanUploadIdCardPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    // Draws from scanUploadIdCardPresenterProvider when injecting. Its own supertype injector is a
    // no-op, so no members declared above BaseActivity are injected.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<ScanUploadIdCardPresenter>>noOp(),
            scanUploadIdCardPresenterProvider);

    // delegatingTo reuses the BaseActivity injector for the subclass. An @Inject member declared
    // on ScanUploadIdCardActivity itself would not be filled by this injector.
    this.scanUploadIdCardActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);

    // ScanUploadPresenter chain; its provider feeds baseActivityMembersInjector1, which backs
    // ScanUploadVehicleActivity.
    this.scanUploadPresenterProvider =
        ScanUploadPresenter_Factory.create(
            MembersInjectors.<ScanUploadPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector1 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<ScanUploadPresenter>>noOp(),
            scanUploadPresenterProvider);

    this.scanUploadVehicleActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector1);

    // MainPresenter is built from the same two helper providers as the others; from chain to chain
    // only the presenter type changes.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.<MainPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector2 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<MainPresenter>>noOp(), mainPresenterProvider);

    // MainActivity receives whatever baseActivityMembersInjector2 injects, drawn from
    // mainPresenterProvider.
    this.mainActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector2);

    this.messageTypePresenterProvider =
        MessageTypePresenter_Factory.create(
            MembersInjectors.<MessageTypePresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector3 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<MessageTypePresenter>>noOp(),
            messageTypePresenterProvider);

    this.messageTypeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector3);

    this.commWebPresenterProvider =
        CommWebPresenter_Factory.create(
            MembersInjectors.<CommWebPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector4 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<CommWebPresenter>>noOp(), commWebPresenterProvider);

    this.commWebActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector4);

    // Login chain. The same three-step pattern repeats through the rest of initialize, one
    // presenter type per block.
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.<LoginPresenter>noOp(), retrofitHelperProvider, realmHelperProvider);

    this.baseActivityMembersInjector5 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<LoginPresenter>>noOp(), loginPresenterProvider);

    this.loginActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector5);

    this.registerPresenterProvider =
        RegisterPresenter_Factory.create(
            MembersInjectors.<RegisterPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector6 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<RegisterPresenter>>noOp(), registerPresenterProvider);

    this.registerActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector6);

    this.settingPresenterProvider =
        SettingPresenter_Factory.create(
            MembersInjectors.<SettingPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector7 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<SettingPresenter>>noOp(), settingPresenterProvider);

    this.settingActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector7);

    this.forgetPsdPresenterProvider =
        ForgetPsdPresenter_Factory.create(
            MembersInjectors.<ForgetPsdPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector8 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<ForgetPsdPresenter>>noOp(), forgetPsdPresenterProvider);

    this.forgetPsdActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector8);

    this.safeManagerPresenterProvider =
        SafeManagerPresenter_Factory.create(
            MembersInjectors.<SafeManagerPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector9 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<SafeManagerPresenter>>noOp(),
            safeManagerPresenterProvider);

    this.safeManagerActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector9);

    this.changePhonePresenterProvider =
        ChangePhonePresenter_Factory.create(
            MembersInjectors.<ChangePhonePresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector10 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<ChangePhonePresenter>>noOp(),
            changePhonePresenterProvider);

    this.changePhoneAvtivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector10);

    this.changePsdPresenterProvider =
        ChangePsdPresenter_Factory.create(
            MembersInjectors.<ChangePsdPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector11 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<ChangePsdPresenter>>noOp(), changePsdPresenterProvider);

    this.changePsdActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector11);

    // Report chain. The provider goes straight into the BaseActivity injector below, and nothing
    // else in the class reads it.
    this.reportPresenterProvider =
        ReportPresenter_Factory.create(
            MembersInjectors.<ReportPresenter>noOp(), retrofitHelperProvider, realmHelperProvider);

    this.baseActivityMembersInjector12 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<ReportPresenter>>noOp(), reportPresenterProvider);

    this.reportActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector12);

    this.myQuestionPresenterProvider =
        MyQuestionPresenter_Factory.create(
            MembersInjectors.<MyQuestionPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector13 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<MyQuestionPresenter>>noOp(), myQuestionPresenterProvider);

    this.myQuestionActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector13);

    this.examinePresenterProvider =
        ExaminePresenter_Factory.create(
            MembersInjectors.<ExaminePresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector14 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<ExaminePresenter>>noOp(), examinePresenterProvider);

    this.examineActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector14);

    // Detect chain, backing DetectActivity only.
    this.detectPresenterProvider =
        DetectPresenter_Factory.create(
            MembersInjectors.<DetectPresenter>noOp(), retrofitHelperProvider, realmHelperProvider);

    this.baseActivityMembersInjector15 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<DetectPresenter>>noOp(), detectPresenterProvider);

    this.detectActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector15);

    this.healthPresenterProvider =
        HealthPresenter_Factory.create(
            MembersInjectors.<HealthPresenter>noOp(), retrofitHelperProvider, realmHelperProvider);

    this.baseActivityMembersInjector16 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<HealthPresenter>>noOp(), healthPresenterProvider);

    // Last assignment in initialize. HealthPresenter is a separate chain from HealthDetail and
    // HealthRecord, which are built in initialize1.
    this.healthActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector16);
  }

  /**
   * Second half of the wiring. It relies on retrofitHelperProvider and realmHelperProvider from
   * initialize. Inside it, baseActivityMembersInjector24 and baseActivityMembersInjector27 must be
   * assigned before the injectors that reuse them.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(final Builder builder) {

    // BindVehicle chain, a separate presenter type from BindOtherCar and BindPhone further down.
    this.bindVehiclePresenterProvider =
        BindVehiclePresenter_Factory.create(
            MembersInjectors.<BindVehiclePresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector17 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<BindVehiclePresenter>>noOp(),
            bindVehiclePresenterProvider);

    this.bindVehicleActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector17);

    this.feedbackPresenterProvider =
        FeedbackPresenter_Factory.create(
            MembersInjectors.<FeedbackPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector18 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<FeedbackPresenter>>noOp(), feedbackPresenterProvider);

    this.feedbackActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector18);

    this.messageInfoPresenterProvider =
        MessageInfoPresenter_Factory.create(
            MembersInjectors.<MessageInfoPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector19 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<MessageInfoPresenter>>noOp(),
            messageInfoPresenterProvider);

    this.messageInfoActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector19);

    this.askPresenterProvider =
        AskPresenter_Factory.create(
            MembersInjectors.<AskPresenter>noOp(), retrofitHelperProvider, realmHelperProvider);

    this.baseActivityMembersInjector20 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<AskPresenter>>noOp(), askPresenterProvider);

    this.askActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector20);

    this.doctorDetailPresenterProvider =
        DoctorDetailPresenter_Factory.create(
            MembersInjectors.<DoctorDetailPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector21 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<DoctorDetailPresenter>>noOp(),
            doctorDetailPresenterProvider);

    this.doctorDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector21);

    this.answerPresenterProvider =
        AnswerPresenter_Factory.create(
            MembersInjectors.<AnswerPresenter>noOp(), retrofitHelperProvider, realmHelperProvider);

    this.baseActivityMembersInjector22 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<AnswerPresenter>>noOp(), answerPresenterProvider);

    this.answerActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector22);

    this.evaluatePresenterProvider =
        EvaluatePresenter_Factory.create(
            MembersInjectors.<EvaluatePresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector23 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<EvaluatePresenter>>noOp(), evaluatePresenterProvider);

    this.evaluateActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector23);

    // ExpertListPresenter chain. Its BaseActivity injector is reused by ExpertDetailActivity
    // below, so a change here affects both screens.
    this.expertListPresenterProvider =
        ExpertListPresenter_Factory.create(
            MembersInjectors.<ExpertListPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector24 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<ExpertListPresenter>>noOp(),
            expertListPresenterProvider);

    this.expertListActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector24);

    this.healthDetailPresenterProvider =
        HealthDetailPresenter_Factory.create(
            MembersInjectors.<HealthDetailPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector25 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<HealthDetailPresenter>>noOp(),
            healthDetailPresenterProvider);

    this.healthDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector25);

    this.healthRecordPresenterProvider =
        HealthRecordPresenter_Factory.create(
            MembersInjectors.<HealthRecordPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector26 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<HealthRecordPresenter>>noOp(),
            healthRecordPresenterProvider);

    this.healthRecordActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector26);

    // Reuses baseActivityMembersInjector24 instead of building a new chain. ExpertDetailActivity
    // and ExpertListActivity are therefore both injected from the ExpertListPresenter provider.
    // That provider is not scoped here, so nothing in this component makes the two screens share
    // one presenter object.
    this.expertDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector24);

    // DoorPresenter chain, which feeds two activities below.
    this.doorPresenterProvider =
        DoorPresenter_Factory.create(
            MembersInjectors.<DoorPresenter>noOp(), retrofitHelperProvider, realmHelperProvider);

    this.baseActivityMembersInjector27 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<DoorPresenter>>noOp(), doorPresenterProvider);

    // ServiceActivity and DoorActivity share baseActivityMembersInjector27, so both are injected
    // from doorPresenterProvider.
    this.serviceActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector27);

    // Second user of baseActivityMembersInjector27. Changing that injector's presenter type
    // changes this screen and ServiceActivity together.
    this.doorActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector27);

    this.myDoorOrderPresenterProvider =
        MyDoorOrderPresenter_Factory.create(
            MembersInjectors.<MyDoorOrderPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector28 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<MyDoorOrderPresenter>>noOp(),
            myDoorOrderPresenterProvider);

    this.myDoorOrderActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector28);

    this.homeMenuPresenterProvider =
        HomeMenuPresenter_Factory.create(
            MembersInjectors.<HomeMenuPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector29 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<HomeMenuPresenter>>noOp(), homeMenuPresenterProvider);

    this.homeMenuActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector29);

    this.couponPresenterProvider =
        CouponPresenter_Factory.create(
            MembersInjectors.<CouponPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector30 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<CouponPresenter>>noOp(), couponPresenterProvider);

    this.couponActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector30);

    this.thirdLoginPresenterProvider =
        ThirdLoginPresenter_Factory.create(
            MembersInjectors.<ThirdLoginPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector31 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<ThirdLoginPresenter>>noOp(), thirdLoginPresenterProvider);

    this.thirdLoginActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector31);

    // This factory's create takes realm first and retrofit second, the reverse of most presenters
    // here. Because the two providers have different generic types, swapping them fails to compile
    // rather than miswiring.
    this.forgetPassPresenterProvider =
        ForgetPassPresenter_Factory.create(
            MembersInjectors.<ForgetPassPresenter>noOp(), realmHelperProvider, retrofitHelperProvider);

    this.baseActivityMembersInjector32 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<ForgetPassPresenter>>noOp(), forgetPassPresenterProvider);

    this.forgetPassActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector32);

    // Same realm-then-retrofit argument order as ForgetPassPresenter_Factory, matching this
    // factory's parameter order.
    this.bindPhonePresenterProvider =
        BindPhonePresenter_Factory.create(
            MembersInjectors.<BindPhonePresenter>noOp(), realmHelperProvider, retrofitHelperProvider);

    this.baseActivityMembersInjector33 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<BindPhonePresenter>>noOp(), bindPhonePresenterProvider);

    this.bindPhoneActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector33);

    // Realm-then-retrofit order again, matching this factory's create signature.
    this.uploadIdentyCardPresenterProvider =
        UploadIdentyCardPresenter_Factory.create(
            MembersInjectors.<UploadIdentyCardPresenter>noOp(),
            realmHelperProvider,
            retrofitHelperProvider);

    this.baseActivityMembersInjector34 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<UploadIdentyCardPresenter>>noOp(),
            uploadIdentyCardPresenterProvider);

    // UploadIdentityCardActivity is injected from uploadIdentyCardPresenterProvider through
    // baseActivityMembersInjector34.
    this.uploadIdentityCardActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector34);

    // Realm-then-retrofit order, as in the two chains just above.
    this.uploadBusinessLicencePresenterProvider =
        UploadBusinessLicencePresenter_Factory.create(
            MembersInjectors.<UploadBusinessLicencePresenter>noOp(),
            realmHelperProvider,
            retrofitHelperProvider);

    this.baseActivityMembersInjector35 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<UploadBusinessLicencePresenter>>noOp(),
            uploadBusinessLicencePresenterProvider);

    this.uploadBusinessLicenceActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector35);

    // Back to retrofit-then-realm order; the BindOtherCar chain is the last one built.
    this.bindOtherCarPresenterProvider =
        BindOtherCarPresenter_Factory.create(
            MembersInjectors.<BindOtherCarPresenter>noOp(),
            retrofitHelperProvider,
            realmHelperProvider);

    this.baseActivityMembersInjector36 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity<BindOtherCarPresenter>>noOp(),
            bindOtherCarPresenterProvider);

    // Final assignment of construction. Once it runs, the injector field behind every inject
    // overload has been assigned.
    this.bindOtherCarActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector36);
  }

  /**
   * Returns the Activity memoized in provideActivityProvider. The first call runs the module
   * factory, and later calls reuse that result.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each inject overload passes its activity to the matching delegating injector. Overloads are
   * chosen by the argument's compile-time type, so a reference typed as a superclass selects a
   * different overload or none.
   */
  @Override
  public void inject(ScanUploadIdCardActivity scanUploadIdCardActivity) {
    scanUploadIdCardActivityMembersInjector.injectMembers(scanUploadIdCardActivity);
  }

  @Override
  public void inject(ScanUploadVehicleActivity scanUploadVehicleActivity) {
    scanUploadVehicleActivityMembersInjector.injectMembers(scanUploadVehicleActivity);
  }

  /**
   * MainActivity is filled from mainPresenterProvider via baseActivityMembersInjector2.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(MessageTypeActivity messageTypeActivity) {
    messageTypeActivityMembersInjector.injectMembers(messageTypeActivity);
  }

  @Override
  public void inject(CommWebActivity commWebActivity) {
    commWebActivityMembersInjector.injectMembers(commWebActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    registerActivityMembersInjector.injectMembers(registerActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    settingActivityMembersInjector.injectMembers(settingActivity);
  }

  @Override
  public void inject(ForgetPsdActivity forgetPsdActivity) {
    forgetPsdActivityMembersInjector.injectMembers(forgetPsdActivity);
  }

  @Override
  public void inject(SafeManagerActivity safeManagerActivity) {
    safeManagerActivityMembersInjector.injectMembers(safeManagerActivity);
  }

  /**
   * ChangePhoneAvtivity receives its members through baseActivityMembersInjector10, drawn from
   * changePhonePresenterProvider.
   */
  @Override
  public void inject(ChangePhoneAvtivity changePhoneAvtivity) {
    changePhoneAvtivityMembersInjector.injectMembers(changePhoneAvtivity);
  }

  @Override
  public void inject(ChangePsdActivity changePsdActivity) {
    changePsdActivityMembersInjector.injectMembers(changePsdActivity);
  }

  @Override
  public void inject(ReportActivity reportActivity) {
    reportActivityMembersInjector.injectMembers(reportActivity);
  }

  @Override
  public void inject(MyQuestionActivity myQuestionActivity) {
    myQuestionActivityMembersInjector.injectMembers(myQuestionActivity);
  }

  @Override
  public void inject(ExamineActivity examineActivity) {
    examineActivityMembersInjector.injectMembers(examineActivity);
  }

  @Override
  public void inject(DetectActivity detectActivity) {
    detectActivityMembersInjector.injectMembers(detectActivity);
  }

  @Override
  public void inject(HealthActivity healthActivity) {
    healthActivityMembersInjector.injectMembers(healthActivity);
  }

  @Override
  public void inject(BindVehicleActivity bindVehicleActivity) {
    bindVehicleActivityMembersInjector.injectMembers(bindVehicleActivity);
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    feedbackActivityMembersInjector.injectMembers(feedbackActivity);
  }

  @Override
  public void inject(MessageInfoActivity messageInfoActivity) {
    messageInfoActivityMembersInjector.injectMembers(messageInfoActivity);
  }

  @Override
  public void inject(AskActivity askActivity) {
    askActivityMembersInjector.injectMembers(askActivity);
  }

  @Override
  public void inject(DoctorDetailActivity doctorDetailActivity) {
    doctorDetailActivityMembersInjector.injectMembers(doctorDetailActivity);
  }

  @Override
  public void inject(AnswerActivity answerActivity) {
    answerActivityMembersInjector.injectMembers(answerActivity);
  }

  @Override
  public void inject(EvaluateActivity evaluateActivity) {
    evaluateActivityMembersInjector.injectMembers(evaluateActivity);
  }

  @Override
  public void inject(ExpertListActivity expertListActivity) {
    // ExpertListActivity uses the same BaseActivity injector as ExpertDetailActivity further down.
    expertListActivityMembersInjector.injectMembers(expertListActivity);
  }

  @Override
  public void inject(HealthDetailActivity healthDetailActivity) {
    healthDetailActivityMembersInjector.injectMembers(healthDetailActivity);
  }

  @Override
  public void inject(HealthRecordActivity healthRecordActivity) {
    healthRecordActivityMembersInjector.injectMembers(healthRecordActivity);
  }

  /**
   * ExpertDetailActivity is injected through the ExpertList chain, so its members come from the
   * ExpertListPresenter provider.
   */
  @Override
  public void inject(ExpertDetailActivity expertDetailActivity) {
    expertDetailActivityMembersInjector.injectMembers(expertDetailActivity);
  }

  /**
   * ServiceActivity is injected through the Door chain, from doorPresenterProvider.
   */
  @Override
  public void inject(ServiceActivity serviceActivity) {
    serviceActivityMembersInjector.injectMembers(serviceActivity);
  }

  /**
   * DoorActivity shares its underlying BaseActivity injector with ServiceActivity.
   */
  @Override
  public void inject(DoorActivity doorActivity) {
    doorActivityMembersInjector.injectMembers(doorActivity);
  }

  @Override
  public void inject(MyDoorOrderActivity myDoorOrderActivity) {
    myDoorOrderActivityMembersInjector.injectMembers(myDoorOrderActivity);
  }

  @Override
  public void inject(HomeMenuActivity homeMenuActivity) {
    homeMenuActivityMembersInjector.injectMembers(homeMenuActivity);
  }

  @Override
  public void inject(CouponActivity couponActivity) {
    // CouponActivity is filled from couponPresenterProvider via baseActivityMembersInjector30.
    couponActivityMembersInjector.injectMembers(couponActivity);
  }

  @Override
  public void inject(ThirdLoginActivity thirdLoginActivity) {
    thirdLoginActivityMembersInjector.injectMembers(thirdLoginActivity);
  }

  /**
   * ForgetPassActivity is separate from ForgetPsdActivity; each overload uses its own presenter
   * chain.
   */
  @Override
  public void inject(ForgetPassActivity forgetPassActivity) {
    forgetPassActivityMembersInjector.injectMembers(forgetPassActivity);
  }

  @Override
  public void inject(BindPhoneActivity bindPhoneActivity) {
    bindPhoneActivityMembersInjector.injectMembers(bindPhoneActivity);
  }

  @Override
  public void inject(UploadIdentityCardActivity uploadIdentityCardActivity) {
    uploadIdentityCardActivityMembersInjector.injectMembers(uploadIdentityCardActivity);
  }

  @Override
  public void inject(UploadBusinessLicenceActivity uploadBusinessLicenceActivity) {
    uploadBusinessLicenceActivityMembersInjector.injectMembers(uploadBusinessLicenceActivity);
  }

  @Override
  public void inject(BindOtherCarActivity bindOtherCarActivity) {
    // Last overload; BindOtherCarActivity is filled from bindOtherCarPresenterProvider.
    bindOtherCarActivityMembersInjector.injectMembers(bindOtherCarActivity);
  }

  /**
   * Collects the two required inputs. Setters may be called in any order and repeated, the last
   * value set wins, and build checks that both are present.
   */
  public static final class Builder {
    /**
     * Source of the Activity, read once during construction by initialize.
     */
    private ActivityModule activityModule;

    /**
     * Source of RetrofitHelper and RealmHelper. The two bridge factories capture it during
     * construction, so later setter calls do not affect a component already built.
     */
    private AppComponent appComponent;

    /**
     * Private so callers must start from DaggerActivityComponent.builder().
     */
    private Builder() {}

    /**
     * Checks both inputs and constructs the component, returning it as the ActivityComponent
     * interface. One Builder can be built more than once, and each component gets its own Activity
     * memo.
     */
    public ActivityComponent build() {
      // A missing input fails here with IllegalStateException, before any provider is wired. A
      // null can never be stored, because the setter rejects it.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      // Passes this Builder, whose fields initialize and initialize1 read during construction.
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException, so build's check fires only when this
     * setter was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Same null rule as activityModule; rejecting null here means the bridge factories always have
     * an AppComponent to call.
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      // Returns the builder for chaining, as in
      // builder().activityModule(m).appComponent(c).build().
      return this;
    }
  }
}
