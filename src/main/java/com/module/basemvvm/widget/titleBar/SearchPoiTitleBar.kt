/*
 * Builds a POI search title bar whose custom layout carries the input field and a cancel button,
 * and publishes the field's text through searchData for observers. Text is posted after every edit
 * and again on a search or Enter action, so observers see both live typing and explicit submits.
 * initLeftView wraps the cancel button from view, so initCustomView must have run first.
 */
package com.module.basemvvm.widget.titleBar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.module.basemvvm.R
import com.module.basemvvm.widget.TitleBar

class SearchPoiTitleBar(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {

    var view: View? = null
    var etInput: EditText? = null
    /**
     * postValue hands the value to the main thread; several posts made before delivery collapse
     * into the last one.
     */
    var searchData: MutableLiveData<String> = MutableLiveData()
    override fun initLeftView(): ViewDelegate? {
        val tv = view?.findViewById<TextView>(R.id.btn_cancel) ?: null

        tv?.setOnClickListener {
            ActivityUtils.getTopActivity().finish()
        }
        return ViewDelegate(tv, tv)
    }

    override fun initMidView(): ViewDelegate? {
        return null
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }

    override fun initCustomView(): View? {
        view = View.inflate(context, R.layout.widget_module_base_mvvm_search_poi_title_bar, null).apply {
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                val margin = SizeUtils.dp2px(15f)
                setMargins(margin, margin, margin, margin)
            }
        }
        etInput = view?.findViewById(R.id.et_input)
        etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                searchData.postValue(etInput?.text.toString())
            }
        })

        etInput?.setOnEditorActionListener { _, actionId, event ->
            if (actionId == 0 || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Posts for a plain IME button press (null event) or on key down.
                if (event == null || event.action == KeyEvent.ACTION_DOWN) {
                    searchData.postValue(etInput?.text.toString())
                }
            }
            // Always returns false, so the action is not consumed and the field's default handling
            // still runs.
            false
        }
        return view
    }

}
