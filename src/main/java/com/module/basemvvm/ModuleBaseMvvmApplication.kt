/*
 * Creates one instance of each service class this module offers, casts it to IBaseService and
 * passes it to the ServiceManager instance from getInstant() through add. There is one add call
 * per service. They run in a fixed order, from the cache service first to the advertisement
 * component last. All of this happens in initModuleApp, which ignores its Application argument.
 * The context and data hooks are overridden with empty bodies.
 */
package com.module.basemvvm

import android.app.Application
import android.content.Context
import com.base.component.BaseMultiApplication
import com.base.component.service.ServiceManager
import com.base.component.service.impl.CacheService
import com.base.component.service.interfaces.IBaseService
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

class ModuleBaseMvvmApplication : BaseMultiApplication() {
	/**
	 * Each cast to IBaseService is checked at run time. A class that did not implement it would
	 * throw ClassCastException at its line and skip every add after it.
	 */
	override fun initModuleApp(application: Application?) {
		// 缓存Service
		ServiceManager.getInstant().add(CacheService() as IBaseService)
		// 文件下载Service
		ServiceManager.getInstant().add(FileDownLoadService() as IBaseService)
		// 网络请求Service
		ServiceManager.getInstant().add(NetWorkService() as IBaseService)
		// H5路由Service
		ServiceManager.getInstant().add(H5RouteService() as IBaseService)
		// 车辆Service
		ServiceManager.getInstant().add(CarService() as IBaseService)
		// 系统配置Service
		ServiceManager.getInstant().add(SystemConfigService() as IBaseService)
		// 分享Service
		ServiceManager.getInstant().add(ShareService() as IBaseService)
		// 埋点统计Service
		ServiceManager.getInstant().add(MobClickPointService() as IBaseService)
		// 定位Service
		ServiceManager.getInstant().add(LocationService() as IBaseService)
		// toast 封装
		ServiceManager.getInstant().add(ToastService() as IBaseService)
		// 地图导航
		ServiceManager.getInstant().add(MapNavService() as IBaseService)
		// 图片Service
		ServiceManager.getInstant().add(ImageService() as IBaseService)
		// 调起 Flutter
		ServiceManager.getInstant().add(FlutterService() as IBaseService)
		// 学车VIP支付
		ServiceManager.getInstant().add(LearnDriveVipPayService() as IBaseService)
		// 全屏截图
		ServiceManager.getInstant().add(FullScreenShotService() as IBaseService)
		// 全局添加广告组件
		ServiceManager.getInstant().add(AdvertisementService() as IBaseService)
	}

	/**
	 * No work is done at context-attach time for this module, and initModuleData below is empty
	 * too.
	 */
	override fun initModuleAppContext(base: Context?) {

	}

	override fun initModuleData(application: Application?) {

	}
}
