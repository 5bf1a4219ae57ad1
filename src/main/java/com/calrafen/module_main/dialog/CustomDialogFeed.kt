package com.calrafen.module_main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.calrafen.module_main.R
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.manager.Infos

/**
 * Form for a complaint (type 1: with the company it is about) or a suggestion (type 2). The
 * question categories are the "1013" config list; one of them is picked. rlSearch and
 * tvCommitQuestion are handed to the listener, which picks the company and submits.
 */
class CustomDialogFeed(context: Context, theme: Int, private val type: Int) : Dialog(context, theme) {

    interface OnItemClickListener {
        fun setOnItemClick(v: View?)
    }

    private var listener: OnItemClickListener? = null

    /** 1 when the user stays anonymous, else 0. */
    var isAnonymous = 0
        private set

    var description: String = ""
        private set

    /** value of the picked category, "" while none is picked. */
    var questionPostion: String = ""
        private set

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setCompanyName(name: String?) {
        findViewById<TextView>(R.id.tvCompanyName)?.text = name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_feed)
        findViewById<TextView>(R.id.tvTitle).text = if (type == 1) "我要投诉" else "意见反馈"
        val rlSearch = findViewById<View>(R.id.rlSearch)
        rlSearch.visibility = if (type == 1) View.VISIBLE else View.GONE
        rlSearch.setOnClickListener { listener?.setOnItemClick(it) }
        val categories = findViewById<LinearLayout>(R.id.llQuestion)
        @Suppress("UNCHECKED_CAST")
        val list = Infos.getConfigAllData()?.get("1013") as List<ConfigInfo>?
        list?.forEach { info ->
            val item = layoutInflater.inflate(R.layout.item_tv, categories, false) as TextView
            item.text = info.text
            item.setOnClickListener {
                list.forEach { other -> other.isSelected = other === info }
                questionPostion = info.value ?: ""
                for (i in 0 until categories.childCount) {
                    categories.getChildAt(i).isSelected = categories.getChildAt(i) === item
                }
            }
            categories.addView(item)
        }
        val etDescription = findViewById<EditText>(R.id.etDescription)
        val cbAnonymous = findViewById<CheckBox>(R.id.cbAnonymous)
        findViewById<View>(R.id.tvCommitQuestion).setOnClickListener {
            description = etDescription.text.toString()
            isAnonymous = if (cbAnonymous.isChecked) 1 else 0
            listener?.setOnItemClick(it)
        }
    }
}
