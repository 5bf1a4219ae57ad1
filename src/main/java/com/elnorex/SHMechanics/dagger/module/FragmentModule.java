/*
 * Gives fragment-scoped components the Activity of the fragment passed in, read from the fragment
 * only when the provider runs.
 */
package com.elnorex.SHMechanics.dagger.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.elnorex.SHMechanics.dagger.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        // getActivity can return null while the fragment is not attached.
        // FragmentModule_ProvideActivityFactory then throws.
        return fragment.getActivity();
    }
}
