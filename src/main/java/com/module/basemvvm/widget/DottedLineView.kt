/*
 * Draws a vertical dashed line whose colour, thickness, dash length and gap come from XML
 * attributes. initStyle reads those attributes before initView builds the single Paint used for
 * drawing. onMeasure fixes the width to the stroke width, and onDraw strokes one top-to-bottom
 * path.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.module.basemvvm.R

/**
 * 虚线View
 */
class DottedLineView(context: Context, attr: AttributeSet? = null) : View(context, attr) {

    private var lineColor = Color.GRAY
    private var lineWidth = 1f
    private var lineHeight = 2f
    private var lineDivide = 1f

    private var linePaint: Paint? = null
    private var canvas: Canvas? = null

    init {
        initStyle(context, attr)
        initView()
    }

    /**
     * Reads the values as pixel dimensions. Without an attribute set, the defaults stay: grey, 1
     * px stroke, 2 px dash and 1 px gap. The typed array is recycled once read.
     */
    private fun initStyle(context: Context, attr: AttributeSet?) {
        attr?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.DottedLineView)
            lineColor =
                ta.getColor(R.styleable.DottedLineView_dlv_line_color, Color.GRAY)
            lineWidth =
                ta.getDimension(R.styleable.DottedLineView_dlv_line_width, 1f)
            lineHeight =
                ta.getDimension(R.styleable.DottedLineView_dlv_line_height, 2f)
            lineDivide =
                ta.getDimension(R.styleable.DottedLineView_dlv_line_divide, 1f)
            ta.recycle()
        }
    }

    private fun initView() {
        layoutParams = ViewGroup.LayoutParams(lineWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            color = lineColor
            style = Paint.Style.STROKE
            strokeWidth = lineWidth
            // The dash pattern alternates lineHeight pixels drawn with lineDivide pixels skipped.
            // For example, 4 and 2 give 4 px dashes with 2 px gaps.
            pathEffect = DashPathEffect(floatArrayOf(lineHeight, lineDivide), 0f)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Forces the width to the stroke width whatever the parent's spec, while keeping the
        // height that super measured.
        setMeasuredDimension(lineWidth.toInt(), measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.canvas = canvas
        // The path runs straight down along x = 0 for the full measured height, so the dashes form
        // a vertical line.
        val path = Path()
        path.moveTo(0f, 0f)
        path.lineTo(0f, measuredHeight.toFloat())
        drawLine(canvas, path)
        canvas.clipPath(path)
    }

    private fun drawLine(canvas: Canvas?, path: Path) {
        linePaint?.let {
            canvas?.drawPath(path, it)
        }
    }
}
