/*
 * Starts an activity of the given class from any Context through an explicit Intent.
 */
package com.seldenia.base.util

import android.content.Context
import android.content.Intent

class IntentUtil {
    fun activityTiaozhuan(ctx: Context, clazz: Class<Any>){
        val intent = Intent()
        intent.setClass(ctx, clazz)
        ctx.startActivity(intent)
    }
}
