/*
 * App-wide singleton Dagger component built from AppModule. It exposes the App, RetrofitHelper and
 * RealmHelper so that ActivityComponent and FragmentComponent can reuse them.
 */
package com.elnorex.SHMechanics.dagger.component;

import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.dagger.module.AppModule;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    App getContext();  // 提供App的Context

    RetrofitHelper retrofitHelper();  //提供Http的帮助类

    RealmHelper realmHelper();    //提供数据库帮助类

}
