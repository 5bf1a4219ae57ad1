/*
 * Turns a millisecond timestamp string into an "HH:mm" string in the default time zone, logging
 * the full date and time on the way.
 */
package com.module.basemvvm.util

import com.seldenia.base.util.LogUtil
import java.util.Calendar

class TimeChangeUtil {

    /**
     * timeStr must parse as a Long, or toLong throws NumberFormatException; a time of 9:05:03
     * returns "09:05".
     */
    fun getTimeFormat(timeStr: String): String {

        val mill = timeStr.toLong()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = mill
        val year = calendar.get(Calendar.YEAR)
        val month = addZero(calendar.get(Calendar.MONTH) + 1)
        val day = addZero(calendar.get(Calendar.DATE))

        val hour = addZero(calendar.get(Calendar.HOUR_OF_DAY))
        val minute = addZero(calendar.get(Calendar.MINUTE))
        val second = addZero(calendar.get(Calendar.SECOND))
        LogUtil.i("时间：$year-$month-$day $hour:$minute:$second")
        return "$hour:$minute"
    }

    /**
     * Pads values below 10 with one zero, so 7 gives "07" and 12 stays "12".
     */
    private fun addZero(value: Int): String {
        val v = StringBuilder()
        if (value < 10) v.append("0")
        return v.append(value).toString()
    }
}
