/*
 * Clips each frame of the image to a rounded rectangle the size of the view: onDraw rebuilds the
 * path from the current width, height and radius every time, so resizing or a new radius needs no
 * extra setup.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.SizeUtils

/**
 * An ImageView whose picture is clipped to rounded corners of [radius] pixels.
 */
open class RoundImageView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    AppCompatImageView(context, attr) {
    var radius: Float = SizeUtils.dp2px(6f).toFloat()
        set(value) {
            field = value
            // Redraws at once so the new radius shows without waiting for another layout pass.
            invalidate()
        }

    private val clip = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // Save and restore limit the clip to the picture drawn by super.onDraw.
        canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restore()
    }
}
