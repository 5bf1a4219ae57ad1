/*
 * Base for status-page views; each subclass builds its view in getView.
 */
package com.module.basemvvm.widget.statusLayout

import android.content.Context
import android.view.View

abstract class BaseDelegateInterFace(
    context: Context?,
    val isShowContent: Boolean = false,
    onClickListener: View.OnClickListener? = null
) {
    /**
     * Lazy, so getView runs once, after subclass properties are set.
     */
    val view by lazy { getView(context, onClickListener) }

    abstract fun getView(context: Context?, onClickListener: View.OnClickListener?): View
}
