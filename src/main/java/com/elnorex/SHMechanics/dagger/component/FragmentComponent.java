/*
 * Declares the fragment-scoped Dagger component, implemented by DaggerFragmentComponent, which
 * depends on AppComponent for the two helpers and adds FragmentModule for the Activity. Each
 * inject overload fills one fragment type's members, and a fragment must call the one matching its
 * own class.
 */
package com.elnorex.SHMechanics.dagger.component;

import android.app.Activity;

import com.elnorex.SHMechanics.dagger.FragmentScope;
import com.elnorex.SHMechanics.dagger.module.FragmentModule;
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

import dagger.Component;

/**
 * FragmentScope lets FragmentModule's scoped Activity binding be cached once per component.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    Activity getActivity();

    void inject(DoctorFragment doctorFragment);
    void inject(MessageFragment messageFragment);
    void inject(MineFragment mineFragment);
    void inject(RepairFragment fragment);
    void inject(MessageInfoFragment messageInfoFragment);
    void inject(HomeFragment homeFragment);
    void inject(HomeNewFragment homeNewFragment);
    void inject(ResumeManagerFragment resumeManagerFragment);
    void inject(PhoneLoginFrgament phoneLoginFrgament);
    /**
     * A new fragment with injected fields needs its own overload here, because none of the
     * existing ones covers it.
     */
    void inject(PassLoginFrgament passLoginFrgament);


}
