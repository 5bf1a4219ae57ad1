/*
 * Turns an exam's answer records into JSON text for one column and parses them back with Gson.
 */
package com.module.basemvvm.db.entry

import androidx.room.TypeConverter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

class SHQuestionAnswerModelTypeConverter {


    @TypeConverter
    fun string2List(data: String?): List<SHQuestionAnswerModel> {
        return try {
            GsonUtils.fromJson(
                data,
                object : TypeToken<List<SHQuestionAnswerModel>>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Malformed JSON is logged and yields an empty, mutable list rather than failing the
            // database read.
            mutableListOf()
        }
    }

    @TypeConverter
    fun list2String(list: List<SHQuestionAnswerModel>): String {
        return GsonUtils.toJson(list)
    }
}
