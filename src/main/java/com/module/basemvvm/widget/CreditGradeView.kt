/*
 * Draws a credit grade as a horizontal row of small square letter badges followed by a short tip
 * text. The `String` overload of `setData` maps "AAA", "AA", "A", "B" or "C" to a `Level` number.
 * The `Int` overload clears the row and rebuilds it for the matching `Level`: one badge per
 * character in `Level.str`, then the tip.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.module.basemvvm.R

/**
 * @note 信用评级
 */
class CreditGradeView @JvmOverloads constructor(context: Context,attributeSet: AttributeSet? = null): LinearLayout(context,attributeSet) {

    init {
        initView()
    }

    private fun initView() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * @note AAA
     * @note AA
     * @note A
     * @note B
     * @note C
     */
    fun setData(levelStr: String?){
        // A null or unrecognized string returns without touching the views already shown.
        levelStr?.let {
            when(it){
                "AAA" -> {
                    setData(Level.AAA.level)
                }
                "AA" -> {
                    setData(Level.AA.level)
                }
                "A" -> {
                    setData(Level.A.level)
                }
                "B" -> {
                    setData(Level.B.level)
                }
                "C" -> {
                    setData(Level.C.level)
                }
            }
        }
    }

    /**
     * Children are cleared first so repeated calls replace the row; a number outside 1..5 leaves
     * the row empty. For example, `setData(2)` builds two "A" badges and the `AA` tip.
     */
    fun setData(level: Int){
        removeAllViews()
        if (level == Level.AAA.level){
            createGradeView(Level.AAA)
        }else if(level == Level.AA.level){
            createGradeView(Level.AA)
        }else if(level == Level.A.level){
            createGradeView(Level.A)
        }else if(level == Level.B.level){
            createGradeView(Level.B)
        }else if(level == Level.C.level){
            createGradeView(Level.C)
        }
    }

    private fun createGradeView(level: Level) {
        // The position lets every badge after the first get a 1 dp left gap.
        var index = 0
        for (i in level.str){
            addView(createLevelArrayView(i,index))
            index++
        }
        addView(createTipsView(level))
    }

    private fun createLevelArrayView(str:Char,position: Int):View{
        var view = TextView(context)
        // Each badge is a fixed 15 dp square holding one white character.
        var layoutParams = LayoutParams(SizeUtils.dp2px(15f),SizeUtils.dp2px(15f))
        if (position>0){
            layoutParams.setMargins(SizeUtils.dp2px(1f),0,0,0)
        }
        view.layoutParams = layoutParams
        view.gravity = Gravity.CENTER
        view.textSize = 10f
        view.setTextColor(Color.WHITE)
        view.setBackgroundResource(R.drawable.bg_col_change)
        view.text = str.toString()
        return view
    }

    private fun createTipsView(level: Level): View {
        var view = TextView(context)
        var layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
        // A 5 dp left margin separates the tip from the badges, with 2 dp above and below.
        layoutParams.setMargins(SizeUtils.dp2px(5f),SizeUtils.dp2px(2f),0,SizeUtils.dp2px(2f))
        view.layoutParams = layoutParams
        view.setTextColor(Color.parseColor("#FFB98700"))
        view.textSize = 13f
        view.text = level.tipText
        return view
    }

    companion object{
        /**
         * `level` is the number that `setData(Int)` matches; the count of `chars` sets how many
         * badges appear. `B` and `C` share the same tip text.
         */
        enum class Level(var level:Int,var tipText:String,vararg chars:Char) {
            AAA(1,"质量信誉优良企业",'A','A','A'),
            AA(2,"质量信誉合格企业",'A','A'),
            A(3,"质量信誉基本合格企业",'A'),
            B(4,"质量信誉不合格企业",'B'),
            C(5,"质量信誉不合格企业",'C');

            /**
             * Holds the vararg characters as a CharArray for `createGradeView` to iterate.
             */
            var str = chars
        }
    }
}
