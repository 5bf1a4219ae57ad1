/*
 * An editable search title bar that starts a shop search either from typed text or from a hot word
 * shown as the hint. initCustomView inflates and wires the views, setHotWords fills the list that
 * isHotWord checks, and setSearchPageConfig installs the Enter/Search key handler. The host is
 * expected to forward its activity results to setOnActivityResult, so the field is restored when
 * the result screen started with REQUEST_CODE returns. A TextWatcher keeps the delete icon's
 * visibility in step with whether the field has text. All handlers share etInput and ivInputDelete
 * and reach them null-safely, since the views may not be found.
 */
package com.calrafen.module_main.v4.search.widget

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v4.search.ui.MaintenanceShopSearchResultActivity
import com.module.basemvvm.widget.TitleBar
import com.module.basemvvm.widget.titleBar.ViewDelegate

class SearchTitleBarV4(context: Context, attributeSet: AttributeSet? = null) :
        TitleBar(context, attributeSet) {

    private var view: View? = null
    private val REQUEST_CODE = 1000
    private var etInput: EditText? = null
    private var ivInputDelete: View? = null
    /**
     * Candidate hot words. setHotWords replaces the whole list, and isHotWord reads it.
     */
    private val hotWordList: MutableList<String> = mutableListOf()

    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initMidView(): ViewDelegate? {
        return null
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }

    override fun initCustomView(): View? {
        view = View.inflate(context, R.layout.widget_search_title_bar_v4, null)

        view?.apply {
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40f))
            params.setMargins(0, SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(8f))
            layoutParams = params

            initEditText(this)
            initEditCleanBtn(this)
            initCancelBtn(this)
        }

        return view
    }

    private fun initCancelBtn(view: View?) {
        val cancel = view?.findViewById<TextView>(R.id.tvCancel)
        cancel?.let {
            it.setOnClickListener {
                val activity = ActivityUtils.getTopActivity()
                if (activity != null) {
                    activity.onBackPressed()
                }
            }
        }
    }

    private fun initEditCleanBtn(view: View?) {
        val dView = view?.findViewById<ImageView>(R.id.ivInputDelete)
        dView?.let {
            it.setOnClickListener {
                etInput?.setText("")
                etInput?.clearFocus()
                ivInputDelete?.visibility = View.GONE
            }
        }

        ivInputDelete = dView
    }

    private fun initEditText(view: View?) {
        val editText = view?.findViewById<EditText>(R.id.etInput)
        editText?.addTextChangedListener(object: TextWatcher {
            // Runs after beforeTextChanged for the same edit, so the visibility set here, which
            // comes from the new text, is the one that stays.
            override fun afterTextChanged(p0: Editable?) {
                if (p0 == null || p0.isEmpty()) {
                    ivInputDelete?.visibility = View.GONE
                } else {
                    ivInputDelete?.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (s == null || s.isEmpty()) {
                    ivInputDelete?.visibility = View.GONE
                } else {
                    ivInputDelete?.visibility = View.VISIBLE
                }
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        etInput = editText
    }

    /**
     * 搜索页
     */
    fun setSearchPageConfig(key: String) {
        etInput?.let {
            it.setOnKeyListener { _, keyCode, keyEvent ->
                if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) && keyEvent?.action == KeyEvent.ACTION_UP) {
                    var keyword = etInput?.text?.trim()?.toString() ?: ""
                    etInput?.let { it1 -> KeyboardUtils.hideSoftInput(it1) }


                    // 搜索结果分两种情况，手动输入搜索和点击搜索，手动输入的话，需要判断是否是热词
                    // 点击的话，就直接就是结果
                    // 如果搜索是空，查看hint是不是热词
                    // 点击搜索，如果搜索为空，使用hint
                    if (keyword != "" || (etInput?.hint?.toString() ?: "").isHotWord()) {
                        run {
                            // Example: with the field empty, hint "oil" and hot words ["oil"], the
                            // hint is copied into the field and "oil" is searched without saving
                            // history. Non-empty typed text is instead passed to saveHistory under
                            // key before the search starts.
                            if (keyword == "" && (etInput?.hint?.toString() ?: "").isHotWord()) {
                                val s = etInput?.hint?.toString() ?: ""
                                etInput?.setText(s)
                                keyword = s
                            } else {
                                ServiceManager.getInstant().SearchService?.saveHistory(key, keyword)
                            }
                        }

                        MaintenanceShopSearchResultActivity.startActivity(
                                ActivityUtils.getTopActivity(),
                                keyword,
                                REQUEST_CODE
                        )
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still gets its
                // default key handling.
                false
            }
        }
    }

    /**
     * 搜索页
     */
    fun onClickSearch(keyword: String?) {
        etInput?.let {
            it.setText(keyword ?: "")
            KeyboardUtils.hideSoftInput(it)
        }
        // Unlike the key handler, this path saves no history and checks no hot words. A null
        // keyword searches an empty string.
        MaintenanceShopSearchResultActivity.startActivity(
                ActivityUtils.getTopActivity(),
                keyword ?: "",
                REQUEST_CODE
        )
    }

    fun setOnActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?) {
        // A null requestCode never matches.
        if (requestCode == REQUEST_CODE) {
            // Posted with a 100ms delay on the field's own queue. Nothing is posted when etInput
            // is null.
            etInput?.postDelayed({
                etInput?.let { et ->
                    KeyboardUtils.showSoftInput(et)
                    val input = et.text?.toString()?.trim() ?: ""
                    // A returning hot word moves back into the hint and the field is cleared, so
                    // pressing Enter on the empty field searches it again. Any other text keeps
                    // its place with the cursor at its end, and the default prompt hint comes
                    // back.
                    if (input.isHotWord()) {
                        et.hint = et.text?.toString()
                        et.setText("")
                    } else {
                        et.setSelection(et.text?.toString()?.length ?: 0)
                        et.hint = "请输入品牌或门店名称"
                    }
                }
            }, 100)
        }
    }

    fun setHotWords(hotWords: List<String>) {
        hotWordList.clear()
        hotWordList.addAll(hotWords)
    }

    private fun String.isHotWord(): Boolean {
        val firstOrNull = hotWordList.firstOrNull {
            it == this
        }

        // Only an exact, case-sensitive match counts, and the empty string never does, even if the
        // list contains it. For example, with ["oil"], "oil" is true and "Oil" is false.
        return firstOrNull != null && firstOrNull.isNotEmpty()
    }
}
