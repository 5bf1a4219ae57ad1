/*
 * Parses JSON into a GetAreaResult and returns a new list of its area entries. Parse or data
 * failures are logged and give an empty list, while null input throws at the log call.
 */
package com.seldenia.base.util

import android.util.Log
import com.google.gson.Gson
import com.seldenia.base.bean.GetAreaResult

object GetAreaUtil {

    fun getAreaData(str: String?):MutableList<GetAreaResult.DataBean>{
        Log.e("str",str!!)
        var list = mutableListOf<GetAreaResult.DataBean>()
        val gson = Gson()
        try {
            val map = gson.fromJson(str, GetAreaResult::class.java)
            var data = map.getData()
            list.addAll(data)
        }catch (e: java.lang.Exception){
            Log.e("eee",e.toString())
        }

        return list
    }

}
