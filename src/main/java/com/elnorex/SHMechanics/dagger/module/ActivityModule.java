/*
 * Dagger module that gives the activity component the activity passed to its constructor, scoped
 * with ActivityScope.
 */
package com.elnorex.SHMechanics.dagger.module;

import android.app.Activity;

import com.elnorex.SHMechanics.dagger.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}
