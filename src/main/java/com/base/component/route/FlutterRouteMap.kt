/*
 * Maps Flutter page route strings to enum constants, each carrying a Chinese description and its
 * path; pathOf scans the constants in declaration order for an exact, case-sensitive path match.
 */
package com.base.component.route

import android.content.res.Resources

/**
 * @param message 描述
 * @param path 页面地址
 */
enum class FlutterRouteMap(val message: String, val path: String)
{
    FLUTTER_PAGE_VIP("题库vip页面", "/study_home/vip/judgement"),

    FLUTTER_PAGE_MOVE("搬家找我", "/index/move"),

    FLUTTER_PAGE_STUDY_HOME("学车题库", "/study_home"),
    FLUTTER_PAGE_STUDY_HOME_ANYWHERE("学车题库(跳转子页面)", "/study_home/anywhere"),
    FLUTTER_PAGE_STUDY_HOME_VIP("题库VIP特殊", "/study_home/vip"),

    ;

    companion object
    {
        fun pathOf(path: String): FlutterRouteMap?
        {
            values().forEach { value ->
                if (value.path == path)
                {
                    return value
                }
            }
            // When no path matches, this throws Resources.NotFoundException instead of returning
            // null.
            throw Resources.NotFoundException()
        }
    }
}
