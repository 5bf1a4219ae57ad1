/*
 * Paged shop-search parameters, with the coordinates passed as strings rather than numbers.
 */
package com.calrafen.module_comments.bean

class SelectShopParam (
     var matchBrand:Int,
     var areaId:Int,
     var pageIndex:Int,
     var latitude:String,
     var longitude:String,
     var orderByType:Int,//排序类型
     var pageSize:Int
)
