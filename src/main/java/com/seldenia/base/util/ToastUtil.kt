/*
 * Shows a short Toast, silently skipping null or empty messages so callers need no check.
 */
package com.seldenia.base.util

import android.content.Context
import android.text.TextUtils
import android.widget.Toast

object ToastUtil {
    fun showToast(context: Context?, message: String?) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
