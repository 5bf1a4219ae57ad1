package com.module.basemvvm.db.entry

import androidx.room.TypeConverter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

class SHSubjectItemModelTypeConverter {


    @TypeConverter
    fun string2List(data: String?): List<SHSubjectItemModel> {
        // Parse failures are logged and become an empty list instead of an exception.
        return try {
            GsonUtils.fromJson(
                data,
                object : TypeToken<List<SHSubjectItemModel>>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf()
        }
    }

    /**
     * Writes the whole list as JSON text into one column; a subject without a list stays NULL.
     */
    @TypeConverter
    fun list2String(list: List<SHSubjectItemModel>?): String? {
        return list?.let { GsonUtils.toJson(it) }
    }
}
