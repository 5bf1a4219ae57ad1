/*
 * Supplies Dagger with app-wide objects: the App given to the constructor, a new RetrofitHelper,
 * and a RealmHelper built from that App. Because each provider is @Singleton, a component of that
 * scope makes one instance of each.
 */
package com.elnorex.SHMechanics.dagger.module;

import com.elnorex.SHMechanics.app.App;
import com.elnorex.SHMechanics.model.db.RealmHelper;
import com.elnorex.SHMechanics.model.http.RetrofitHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    App provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    RetrofitHelper provideRetrofitHelper() {
        return new RetrofitHelper();
    }

    @Provides
    @Singleton
    RealmHelper provideRealmHelper() {
        return new RealmHelper(application);
    }
}
