/*
 * Checks under Robolectric how MainApplication brings up the module applications listed in
 * AppConfig.moduleApps. It looks through reflection at the app's private applicationHashMap, where
 * each built module app is kept, and at ServiceManager.instant, where their services are
 * registered. One test puts an unloadable class name first and checks that the rest still load.
 * That test changes process-wide AppConfig and ServiceManager state, so it restores both in a
 * finally block. A third test runs with LaterLaunchApplication and compares the cached home icon
 * set with the bundled asset.
 */
package com.elnorex.SHMechanics

import com.base.component.BaseMultiApplication
import com.base.component.service.ServiceManager
import com.base.component.service.impl.CacheService
import com.calrafen.module_main.impl.AccountService
import com.calrafen.module_main.impl.AppRouteService
import com.calrafen.module_main.impl.AppVersionService
import com.calrafen.module_main.impl.DatabaseService
import com.calrafen.module_main.impl.IMService
import com.calrafen.module_main.impl.IconResourceService
import com.calrafen.module_main.impl.LearnDriveService
import com.calrafen.module_main.impl.OCRService
import com.calrafen.module_main.impl.PayService
import com.calrafen.module_main.impl.RandomGiftService
import com.calrafen.module_main.impl.ResourceService
import com.calrafen.module_main.impl.SearchService
import com.calrafen.module_main.impl.WeChatService
import com.seldenia.base.impl.FileUploadService
import com.widget.module_xpopup.DropMenuService
import com.widget.module_xpopup.PopupService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.google.gson.reflect.TypeToken
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryAppIconComponentByTypeResult
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The host application the manifest names, as Android starts it. */
@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    /**
     * Reads MainApplication's private applicationHashMap through reflection; the cast is
     * unchecked, so a field of another type would fail only when the map is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun modulesOf(app: MainApplication): Map<String, BaseMultiApplication> =
        MainApplication::class.java.getDeclaredField("applicationHashMap").apply { isAccessible = true }
            .get(app) as Map<String, BaseMultiApplication>

    @Test
    fun everyModuleAppIsBuiltKeptForItsLaterPhasesAndRegistersItsServices() {
        // This is the instance Robolectric created and started from the manifest, so its module
        // apps were loaded before the test began.
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // Comparing key sets checks that each configured module app is present and that nothing
        // else is, whatever order the array lists them in.
        assertEquals(AppConfig.moduleApps.toSet(), modulesOf(app).keys)

        // ServiceManager.instant is shared across the process, so these checks see what every
        // module app's start registered.
        val services = ServiceManager.instant
        // module_main's impl/
        assertTrue(services.AccountService is AccountService)
        assertTrue(services.AppRouteService is AppRouteService)
        assertTrue(services.AppVersionService is AppVersionService)
        assertTrue(services.DatabaseService is DatabaseService)
        assertTrue(services.IMService is IMService)
        assertTrue(services.IconResourceService is IconResourceService)
        assertTrue(services.LearnDriveService is LearnDriveService)
        assertTrue(services.OCRService is OCRService)
        assertTrue(services.PayService is PayService)
        assertTrue(services.RandomGiftService is RandomGiftService)
        assertTrue(services.ResourceService is ResourceService)
        assertTrue(services.SearchService is SearchService)
        assertTrue(services.WeChatService is WeChatService)
        // one of each other module app's, and the host's own
        assertTrue(services.CacheService is CacheService)
        assertTrue(services.FileUploadService is FileUploadService)
        assertTrue(services.PopupService is PopupService)
        assertTrue(services.DropMenuService is DropMenuService)
        assertTrue(services.MainAppService is MainAppService)
        assertTrue(services.InitService is InitService)
    }

    @Test
    fun aModuleAppThatCannotBeFoundIsSkippedAndTheOthersStillLoad() {
        val given = AppConfig.moduleApps
        // InitService is saved first because running initModuleApp on a new app can overwrite it
        // on the shared ServiceManager.
        val initService = ServiceManager.instant.InitService
        // The unloadable name is put first, so loading has to carry on past a failure at the very
        // start of the list.
        AppConfig.moduleApps = arrayOf("com.calrafen.module_gone.ModuleGoneApplication") + given
        try {
            val app = MainApplication()
            // The app is built by hand and never attached, so only the module loading runs, not a
            // full Android start.
            app.initModuleApp(app)
            // The expected keys are the original names only; the missing class leaves no entry,
            // for example four names in give four keys out.
            assertEquals(given.toSet(), modulesOf(app).keys)
        } finally {
            // Both globals are put back even when an assert fails, so later tests in the same
            // process see the real module list and InitService.
            AppConfig.moduleApps = given
            ServiceManager.instant.InitService = initService
        }
    }

    /**
     * A later launch (consent given in an earlier run) seeds the home icon set ("AppIcon", which the home
     * grids are built from) with the bundled one as it starts; the server's answer replaces it later.
     * No stand-in server runs for this class, so here it is still the bundled set, as on a start offline.
     */
    @Test
    @Config(application = LaterLaunchApplication::class)
    fun aLaterLaunchSeedsTheHomeIconsFromTheBundledSet() {
        // The icon set bundled in the assets is read as text; the cache must hold exactly that
        // string under "AppIcon".
        val bundled = ResourceUtils.readAssets2String("config/icon_config")
        assertEquals(bundled, ServiceManager.instant.CacheService!!.getString("AppIcon"))
        // The bundled JSON is parsed as a BaseResponse, and each component's componentType is
        // mapped to the iconName values of its icons in order, which gives one list per home grid.
        val grids = GsonUtils.fromJson<BaseResponse<QueryAppIconComponentByTypeResult>>(
            bundled, object : TypeToken<BaseResponse<QueryAppIconComponentByTypeResult>>() {}.type
        ).data!!.associate { it.componentType to it.appIconsList.map { icon -> icon.iconName } }
        // The keys "1" to "4" are componentType strings; each list must match the bundled grid in
        // both content and order.
        assertEquals(listOf("洗美商户", "违章查询", "优惠加油", "救援查询"), grids["1"])
        assertEquals(listOf("M站查询", "停车充电", "车辆估值", "停车导航", "ETC"), grids["2"])
        assertEquals(listOf("车况评估", "修车找我", "二维企业", "保险报案", "挪车码"), grids["3"])
        assertEquals(listOf("驾校搜索", "学车找我", "理论学时", "订单列表"), grids["4"])
    }
}
