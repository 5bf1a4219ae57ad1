package com.module.basemvvm.db.entry

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * Room stores each property as a column of this table, and id is the primary key. itemList is a
 * list, which Room cannot store as a column directly, so SHSubjectItemModelTypeConverter converts it.
 */
@Entity//对应的类必须用data class
data class Subject(
    @PrimaryKey
    val id: Int? = null,
    val areaCode: Int? = null,
    val carType: Int? = null,
    val examChapterId: Int? = null,
    val subject: Int? = null,
    val type: Int? = null,
    val style: Int? = null,
    val difficulty: Int? = null,
    val url: String? = null,
    val score: Int? = null,
    val question: String? = null,
    @TypeConverters(value = [SHSubjectItemModelTypeConverter::class])
    val itemList: List<SHSubjectItemModel>? = null,
    val answer: String? = null,
    val remark: String? = null,
    val easyErrorFlag: Int? = null,
    val errorProneFlag: Int? = null,
    val sourceType: Int? = null,
    val sourceId: String? = null,
    val selectedFlag: Int? = null,
    var vipFlag: Int = 0,
    var secretFlag: Int = 0,//1是题目密。0是正常。
    var breachFlag: Int = 0,//泄题标记 1布尔
    var isLike: Boolean? = false,

    /**
     * 标记是否做过
     */
    var isDone: Boolean? = false,
    var doneOpt: String? = "",
    var success: Boolean? = false,
    /*
    * 记录错题时有用
    * */
    var isRead: Boolean? = false,
    /**
     * true 已经下载。false 要上传到后台服务器。
     */
    var isSynced: Boolean? = true,

    /**
     * 更新时间，用于同步数据
     */
    var lastUpdateTime: Long? = 0
) {
    /**
     * The primary constructor defaults id to null, but this one sets it to 0. Every other field
     * keeps its default, so isSynced is true and vipFlag is 0.
     */
    constructor() : this(
        id = 0
    )
}
