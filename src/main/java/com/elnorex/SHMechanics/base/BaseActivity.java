/*
 * Adds Dagger injection to the common screen base. SimpleActivity.onCreate calls the onViewCreated
 * hook here after binding views and before initEventAndData, so subclasses get a presenter already
 * attached. Each subclass's initInject builds its component from getActivityComponent and injects
 * itself.
 */
package com.elnorex.SHMechanics.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.elnorex.SHMechanics.dagger.component.ActivityComponent;
import com.elnorex.SHMechanics.dagger.component.DaggerActivityComponent;
import com.elnorex.SHMechanics.dagger.module.ActivityModule;
import com.elnorex.SHMechanics.app.App;

import javax.inject.Inject;

/**
 * Base of the screens with a presenter: the SimpleActivity setup, then Dagger injects mPresenter,
 * which is attached to this view before initEventAndData and detached when the screen closes.
 */
public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {
    @Inject
    protected T mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onViewCreated() {
        // If initInject doesn't inject, mPresenter stays null and the attach is skipped.
        initInject();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * A new component on each call, parented on the app graph; App.getAppComponent may build App
     * itself if none exists yet.
     */
    protected ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(App.getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void onDestroy() {
        // For an RxPresenter, detaching also unsubscribes its requests, so their results no longer
        // reach this screen.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void userNightMode(boolean nightMode) {
    }

    protected abstract void initInject();
}
