package com.calrafen.module_main.util

import android.content.Context
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.blankj.utilcode.util.LogUtils
import org.json.JSONArray

/**
 * The app's route table is one list of path -> screen in assets/therouter/routeMap.json (the
 * format TheRouter reads by itself when it starts). The older screens open paths through ARouter,
 * which has no build step here to write its route groups: they are registered from the same list,
 * with ARouter's own service group, before ARouter.init runs.
 */
object RouteTable {

    private const val ASSET_PATH = "therouter/routeMap.json"

    @JvmStatic
    fun registerARouter(context: Context) {
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        val json = context.assets.open(ASSET_PATH).bufferedReader().use { it.readText() }
        val groups = LinkedHashMap<String, MutableMap<String, Class<*>>>()
        val routes = JSONArray(json)
        for (i in 0 until routes.length()) {
            val route = routes.getJSONObject(i)
            val path = route.getString("path")
            val screen = try {
                Class.forName(route.getString("className"))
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
