/*
 * Describes a dialog through a mutable Options holder covering text or a custom View, two
 * configurable buttons, a margin, cancel and gray-background flags, and three background sources.
 * getDefaultOptions hands out an Options that callers adjust and pass to show.
 */
package com.base.component.service.interfaces

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import com.blankj.utilcode.util.SizeUtils

/**
 * 创建合适自己的对话框
 */
abstract class IDialogService:IBaseService {

    class Options {
        var contentStr: String? = null
        var title: String? = null
        var customView: View? = null

        var isShowCancelBtn:Boolean = true
        var isShowConfirmBtn:Boolean = true
        var cancelBtnString:String = "取消"
        var confirmBtnString:String = "确认"
        /**
         * Button colors are ARGB ints parsed from hex strings for each new Options, giving black
         * text on white backgrounds by default.
         */
        var cancelBtnColor:Int =  Color.parseColor("#000000")
        var confirmBtnColor:Int =  Color.parseColor("#000000")
        var cancelBtnBgColor:Int =  Color.parseColor("#FFFFFF")
        var confirmBtnBgColor:Int =  Color.parseColor("#FFFFFF")

        /**
         * It is converted from 56 dp to pixels when each Options is created.
         */
        var margin: Int = SizeUtils.dp2px(56f)
        var isCancelable:Boolean = true
        var isBackgroundGray:Boolean = true

        /**
         * These are three separate nullable background sources, and the code here sets no
         * precedence among them.
         */
        var backgroundDrawable: Drawable? = null
        var backgroundRes: Int? = null
        var backgroundColor: Int? = null

        var isRecycle:Boolean = false
    }

    abstract fun show(options: Options)

    abstract fun getDefaultOptions(): Options


}
