package com.calrafen.module_learndrive.bean

/* 查询车行列表传递参数
{
  "pageIndex": 0,
  "pageSize": 0,
  "latitude": 0,
  "longitude": 0,
  "sortType": 0,
  "driverLicense": [
    0
  ],
  "serviceTag": [
    0
  ],
  "keyword": "string"
}*/
class QueryCarShopParams(
    /*area_id	whereInt	region.id */
    var areaId : Int,
    /*准驾车型集合: 1-C1 2-C2 3-C3 4-A2 5-B2*/
    var driverLicense: List<Int>,
    /*-38.99248	double	    定位纬度*/
    var latitude: Double,
    var longitude: Double,
    /*0	    	int32	    当前页码*/
    var pageIndex: Int,
    /*10    	int32	    每页数据条数记录*/
    var pageSize: Int,
    /*服务标签: 1-先练练 2-按天收费 3-按小时收费
    4-假期班 5-暑期班 6-接送班 7-非禁不退 8-单独承包 */
    var serviceTag: List<Int>,
    /*排序方式	int32	1-距离 2-热度*/
    var sortType: Int,
    /*关键词	string*/
    var keyword: String

)
