package com.calrafen.module_main.util

import android.content.Context
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.blankj.utilcode.util.LogUtils
import com.therouter.router.RouteItem
import com.therouter.router.addRouteItem
import org.json.JSONArray

/**
 * The app's route table is one list of path -> screen in assets/therouter/routeMap.json (TheRouter's
 * own route map format). No build step writes the routers' tables here, so both routers get their
 * entries from that list: TheRouter's paths, and ARouter's groups (with ARouter's own service
 * group) for the older screens. Runs before ARouter.init.
 */
object RouteTable {

    private const val ASSET_PATH = "therouter/routeMap.json"

    @JvmStatic
    fun register(context: Context) {
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        val json = context.assets.open(ASSET_PATH).bufferedReader().use { it.readText() }
        val groups = LinkedHashMap<String, MutableMap<String, Class<*>>>()
        val routes = JSONArray(json)
        for (i in 0 until routes.length()) {
            val route = routes.getJSONObject(i)
            val path = route.getString("path")
            val className = route.getString("className")
            addRouteItem(RouteItem(path, className, route.optString("action"), route.optString("description")))
            val screen = try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                LogUtils.d("RouteTable", "no screen in this build for $path")
                continue
            }
            groups.getOrPut(path.split("/").first { it.isNotEmpty() }) { LinkedHashMap() }[path] = screen
        }
        groups.forEach { (group, paths) ->
            LogisticsCenter.addRouteGroupDynamic(group, IRouteGroup { atlas ->
                paths.forEach { (path, screen) ->
                    atlas[path] = RouteMeta.build(RouteType.ACTIVITY, screen, path, group, null, -1, Int.MIN_VALUE)
                }
            })
        }
    }
}
