/*
 * Checks that ModuleBaseMvvmApplication.initModuleApp fills ServiceManager's service slots with
 * this module's implementations. The test calls initModuleApp once on the Robolectric application,
 * then reads sixteen properties of ServiceManager.instant and checks each one's concrete class.
 * Each check uses is, so a slot left null, or one holding any other implementation, fails the
 * test. CacheService is the only expected class taken from the base component package; the rest
 * come from this module's impl package.
 */
package com.module.basemvvm

import com.base.component.service.ServiceManager
import com.base.component.service.impl.CacheService
import com.module.basemvvm.impl.AdvertisementService
import com.module.basemvvm.impl.CarService
import com.module.basemvvm.impl.FileDownLoadService
import com.module.basemvvm.impl.FlutterService
import com.module.basemvvm.impl.FullScreenShotService
import com.module.basemvvm.impl.H5RouteService
import com.module.basemvvm.impl.ImageService
import com.module.basemvvm.impl.LearnDriveVipPayService
import com.module.basemvvm.impl.LocationService
import com.module.basemvvm.impl.MapNavService
import com.module.basemvvm.impl.MobClickPointService
import com.module.basemvvm.impl.NetWorkService
import com.module.basemvvm.impl.ShareService
import com.module.basemvvm.impl.SystemConfigService
import com.module.basemvvm.impl.ToastService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModuleBaseMvvmApplicationTest {

    @Test
    fun moduleAppRegistersEachOfItsServices() {
        // A new ModuleBaseMvvmApplication is created only to run initModuleApp with the test's
        // application.
        ModuleBaseMvvmApplication().initModuleApp(RuntimeEnvironment.getApplication())

        // instant is read after initModuleApp, so the slots it returns are the ones that call
        // filled.
        val services = ServiceManager.instant
        assertTrue(services.CacheService is CacheService)
        assertTrue(services.FileDownLoadService is FileDownLoadService)
        assertTrue(services.NetWorkService is NetWorkService)
        assertTrue(services.H5RouteService is H5RouteService)
        assertTrue(services.CarService is CarService)
        assertTrue(services.SystemConfigService is SystemConfigService)
        assertTrue(services.ShareService is ShareService)
        assertTrue(services.MobClickPointService is MobClickPointService)
        assertTrue(services.LocationService is LocationService)
        assertTrue(services.ToastService is ToastService)
        assertTrue(services.MapNavService is MapNavService)
        assertTrue(services.ImageService is ImageService)
        assertTrue(services.FlutterService is FlutterService)
        assertTrue(services.LearnDriveVipPayService is LearnDriveVipPayService)
        assertTrue(services.FullScreenShotService is FullScreenShotService)
        assertTrue(services.AdvertisementService is AdvertisementService)
    }
}
