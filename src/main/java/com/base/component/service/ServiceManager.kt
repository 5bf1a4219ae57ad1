/*
 * Holds one process-wide registry of service implementations. The shared instance is created
 * lazily, initApplication stores the application context once, and add registers each service
 * twice: in a map keyed by the implementation class's simple name, and in one typed nullable field
 * chosen by the first interface the service implements. Callers read a field such as ToastService
 * directly and must handle null, because a field stays null until a matching service has been
 * added. A second object whose class simple name is already in the map is ignored.
 */
package com.base.component.service

import android.content.Context
import com.base.component.service.interfaces.IAccountService
import com.base.component.service.interfaces.IAdvertisementService
import com.base.component.service.interfaces.IAppVersionService
import com.base.component.service.interfaces.IBanBanAppService
import com.base.component.service.interfaces.IBaseService
import com.base.component.service.interfaces.ICacheService
import com.base.component.service.interfaces.ICarService
import com.base.component.service.interfaces.IDatabaseService
import com.base.component.service.interfaces.IDialogService
import com.base.component.service.interfaces.IDropMenuService
import com.base.component.service.interfaces.IFileDownLoadService
import com.base.component.service.interfaces.IFileUploadService
import com.base.component.service.interfaces.IFlutterService
import com.base.component.service.interfaces.IFullScreenShotService
import com.base.component.service.interfaces.IH5JSService
import com.base.component.service.interfaces.IIMService
import com.base.component.service.interfaces.IIconResourceService
import com.base.component.service.interfaces.IImageService
import com.base.component.service.interfaces.IInitService
import com.base.component.service.interfaces.ILearnDriveService
import com.base.component.service.interfaces.ILearnDriveVipPayService
import com.base.component.service.interfaces.ILocationService
import com.base.component.service.interfaces.IMainAppService
import com.base.component.service.interfaces.IMapNavService
import com.base.component.service.interfaces.IMobClickPointService
import com.base.component.service.interfaces.INetWorkService
import com.base.component.service.interfaces.IOCRService
import com.base.component.service.interfaces.IPayService
import com.base.component.service.interfaces.IPopupService
import com.base.component.service.interfaces.IPushService
import com.base.component.service.interfaces.IRandomGiftService
import com.base.component.service.interfaces.IResourceService
import com.base.component.service.interfaces.ISearchService
import com.base.component.service.interfaces.IShareService
import com.base.component.service.interfaces.ISystemConfigService
import com.base.component.service.interfaces.IToastService
import com.base.component.service.interfaces.IWeChatService
import com.base.component.service.interfaces.routes.IAppRouteService
import com.base.component.service.interfaces.routes.IH5RouteService
import com.base.component.service.interfaces.routes.IUseCarRouteService
import com.blankj.utilcode.util.LogUtils

class ServiceManager
{
    //应用上下文
    var appContext: Context? = null

    // Keyed by service.javaClass.simpleName, and LinkedHashMap keeps registration order; it holds
    // every added service, including ones that match no typed field.
    val serviceMaps: MutableMap<String, IBaseService> by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        LinkedHashMap()
    }

    // Each field is set only by add, from the when branch whose interface the service implements;
    // if two differently named classes implement the same interface, both stay in serviceMaps but
    // the field keeps the later one.
    @JvmField var InitService: IInitService? = null
    @JvmField var PopupService: IPopupService? = null//Popup弹窗
    @JvmField var DropMenuService: IDropMenuService? = null
    @JvmField var UseCarRouteService: IUseCarRouteService? = null
    @JvmField var H5RouteService: IH5RouteService? = null
    @JvmField var FileUploadService: IFileUploadService? = null
    @JvmField var FileDownLoadService: IFileDownLoadService? = null
    @JvmField var ShareService: IShareService? = null
    @JvmField var AppRouteService: IAppRouteService? = null
    @JvmField var IconResourceService: IIconResourceService? = null
    @JvmField var WeChatService: IWeChatService? = null
    @JvmField var FlutterService: IFlutterService? = null
    @JvmField var DatabaseService: IDatabaseService? = null //数据库本地存储
    @JvmField var ResourceService: IResourceService? = null
    @JvmField var SearchService: ISearchService? = null
    @JvmField var PayService: IPayService? = null
    @JvmField var LearnDriveVipPayService: ILearnDriveVipPayService? = null
    @JvmField var H5JSService: IH5JSService? = null
    @JvmField var FullScreenShotService: IFullScreenShotService? = null//截屏
    @JvmField var RandomGiftService: IRandomGiftService? = null
    @JvmField var LearnDriveService: ILearnDriveService? = null
    @JvmField var ToastService: IToastService? = null
    @JvmField var OCRService: IOCRService? = null
    @JvmField var IMService: IIMService? = null
    @JvmField var PushService: IPushService? = null
    @JvmField var ImageService: IImageService? = null
    @JvmField var CacheService: ICacheService? = null
    @JvmField var MapNavService: IMapNavService? = null
    @JvmField var LocationService: ILocationService? = null
    @JvmField var CarService: ICarService? = null
    @JvmField var DialogService: IDialogService? = null
    @JvmField var MobClickPointService: IMobClickPointService? = null
    @JvmField var SystemConfigService: ISystemConfigService? = null
    @JvmField var AppVersionService: IAppVersionService? = null
    @JvmField var NetWorkService: INetWorkService? = null
    @JvmField var MainAppService: IMainAppService? = null
    @JvmField var BanBanAppService: IBanBanAppService? = null
    @JvmField var AccountService: IAccountService? = null
    @JvmField var AdvertisementService: IAdvertisementService? = null

    // Keeps only the first context: it returns true when the context is stored and false on any
    // later call, leaving appContext unchanged.
    fun initApplication(context: Context): Boolean
    {
        if (appContext == null)
        {
            appContext = context
            return true
        }
        // Returning false tells the caller that a context was already stored and its argument was
        // discarded.
        return false
    }

    // add never reads appContext, so services can be registered before or after initApplication.
    fun add(service: IBaseService)
    {
        // Duplicates are detected by simple class name only, so two classes with the same simple
        // name in different packages count as one, and the second is skipped with a debug log.
        if (serviceMaps.containsKey(service.javaClass.simpleName))
        {
            LogUtils.d(javaClass.simpleName, "挂载服务", "该服务已挂载")
            return
        }
        when
        {
            // Branches are tested from top to bottom and only the first match runs, so a service
            // implementing several interfaces fills just one field; for example, an object that is
            // both IAccountService and IToastService sets only AccountService.
            service is IAccountService ->
            {
                AccountService = service
            }

            service is IBanBanAppService ->
            {
                BanBanAppService = service
            }

            service is IMainAppService ->
            {
                MainAppService = service
            }

            service is INetWorkService ->
            {
                NetWorkService = service
            }

            service is IAppVersionService ->
            {
                AppVersionService = service
            }

            service is ISystemConfigService ->
            {
                SystemConfigService = service
            }

            service is IMobClickPointService ->
            {
                MobClickPointService = service
            }

            service is IInitService ->
            {
                InitService = service
            }

            service is ICarService ->
            {
                CarService = service
            }

            service is ILocationService ->
            {
                LocationService = service
            }

            service is IMapNavService ->
            {
                MapNavService = service
            }

            service is IAdvertisementService ->
            {
                AdvertisementService = service
            }

            service is IFileUploadService ->
            {
                FileUploadService = service
            }

            service is IShareService ->
            {
                ShareService = service
            }

            service is ICacheService ->
            {
                CacheService = service
            }

            service is IImageService ->
            {
                ImageService = service
            }

            service is IPushService ->
            {
                PushService = service
            }

            service is IIMService ->
            {
                IMService = service
            }

            service is IOCRService ->
            {
                OCRService = service
            }

            service is IToastService ->
            {
                ToastService = service
            }

            service is ILearnDriveService ->
            {
                LearnDriveService = service
            }

            // Checked ahead of IDropMenuService and IPopupService, so a dialog implementation that
            // also implements either of them never fills those fields.
            service is IDialogService ->
            {
                DialogService = service
            }

            service is IDropMenuService ->
            {
                DropMenuService = service
            }

            service is IPopupService ->
            {
                PopupService = service
            }

            service is IUseCarRouteService ->
            {
                UseCarRouteService = service
            }

            service is IH5RouteService ->
            {
                H5RouteService = service
            }

            service is IWeChatService ->
            {
                WeChatService = service
            }

            service is IAppRouteService ->
            {
                AppRouteService = service
            }

            service is IFileDownLoadService ->
            {
                FileDownLoadService = service
            }

            service is IIconResourceService ->
            {
                IconResourceService = service
            }

            service is IFlutterService ->
            {
                FlutterService = service
            }

            service is IDatabaseService ->
            {
                DatabaseService = service
            }

            service is IResourceService ->
            {
                ResourceService = service
            }

            service is ISearchService ->
            {
                SearchService = service
            }

            // IPayService is tested before ILearnDriveVipPayService, so a class implementing both
            // fills only PayService.
            service is IPayService ->
            {
                PayService = service
            }

            service is ILearnDriveVipPayService ->
            {
                LearnDriveVipPayService = service
            }

            service is IH5JSService ->
            {
                H5JSService = service
            }

            service is IFullScreenShotService ->
            {
                FullScreenShotService = service
            }

            service is IRandomGiftService ->
            {
                RandomGiftService = service
            }
        }
        // Runs for every service not skipped by the duplicate check, including one that matched no
        // branch, so the map can hold services that no typed field exposes.
        serviceMaps[service.javaClass.simpleName] = service
    }

    // On the JVM the property getter is renamed to instant(), because the static getInstant()
    // below would otherwise clash with it; Java can call either, and both return the same lazily
    // created object.
    companion object
    {
        //单例 by lazy
        @JvmStatic
        @get:JvmName("instant")
        val instant: ServiceManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LogUtils.d(ServiceManager::class.java.simpleName, "创建单例")
            // Built with the no-argument constructor, so appContext is null until initApplication
            // is called.
            ServiceManager()
        }

        // Most callers ask for the shared instance as getInstant().
        @JvmStatic
        fun getInstant(): ServiceManager = instant
    }
}
