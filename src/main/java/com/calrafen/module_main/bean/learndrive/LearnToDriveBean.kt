package com.calrafen.module_main.bean.learndrive

/**
 * Score and distance are strings, so nothing here parses, sorts or range-checks them.
 */
class LearnToDriveBean(
    var imageUrl: String,//图片
    var name: String,//名称
    var score: String,//评分
    var distance: String,//距离
    var type: String,//接送类型
    var info: String//简介
) {
}
