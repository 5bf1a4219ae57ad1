/*
 * Declares an activity-scoped Dagger component that depends on AppComponent and adds
 * ActivityModule, and Dagger builds its implementation from these declarations. getActivity
 * exposes the Activity, which can only come from ActivityModule because AppComponent provides just
 * the App and the two helpers. Each inject overload fills the injected members of one activity
 * type. An activity calls the overload for its own class once the component is built.
 */
package com.elnorex.SHMechanics.dagger.component;

import android.app.Activity;

import com.elnorex.SHMechanics.dagger.ActivityScope;
import com.elnorex.SHMechanics.dagger.module.ActivityModule;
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

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Provision method, so code holding the component can read the Activity without any inject
     * call.
     */
    Activity getActivity();

    /**
     * Dagger picks the overload by static type and injects only members of that type and its
     * superclasses. An activity passed through a superclass-typed reference misses its own fields,
     * so every activity has an exact entry.
     */
    void inject(MainActivity activity);
    void inject(BindOtherCarActivity activity);
    void inject(UploadBusinessLicenceActivity activity);
    void inject(UploadIdentityCardActivity activity);
    void inject(AnswerActivity activity);
    void inject(AskActivity activity);
    void inject(DoctorDetailActivity activity);
    void inject(ExpertDetailActivity activity);
    void inject(ExpertListActivity activity);
    void inject(HomeMenuActivity activity);
    void inject(CommWebActivity activity);
    void inject(MessageInfoActivity activity);
    void inject(MessageTypeActivity activity);
    void inject(BindPhoneActivity activity);
    void inject(BindVehicleActivity activity);
    void inject(ChangePhoneAvtivity activity);
    void inject(ChangePsdActivity activity);
    void inject(CouponActivity activity);
    void inject(ExamineActivity activity);
    void inject(FeedbackActivity activity);
    void inject(ForgetPassActivity activity);
    void inject(ForgetPsdActivity activity);
    void inject(HealthActivity activity);
    void inject(HealthDetailActivity activity);
    void inject(HealthRecordActivity activity);
    void inject(LoginActivity activity);
    void inject(MyDoorOrderActivity activity);
    void inject(MyQuestionActivity activity);
    void inject(RegisterActivity activity);
    void inject(ReportActivity activity);
    void inject(SafeManagerActivity activity);
    void inject(ScanUploadIdCardActivity activity);
    void inject(ScanUploadVehicleActivity activity);
    void inject(SettingActivity activity);
    void inject(ThirdLoginActivity activity);
    void inject(DetectActivity activity);
    void inject(DoorActivity activity);
    void inject(EvaluateActivity activity);
    /**
     * An activity with injected fields and no overload here cannot call inject, and nothing else
     * fills those fields.
     */
    void inject(ServiceActivity activity);

}
