/*
 * Shows a brand list fetched by the view model, sorted with PinyinComparator and bound to
 * SortAdapter, with a SideBar that jumps to a letter's first entry. Tapping a brand stores its
 * name and id in BindCarProcessManager's shared data and closes with RESULT_OK. The search box
 * opens SearchBrandActivity with request code 10000, and a successful result from it also closes
 * this screen with RESULT_OK. sourceDateList is replaced on each response, and the click handler
 * reads whichever list was assigned last.
 */
package com.calrafen.module_main.carfile

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.SearchBrandActivity
import com.calrafen.module_main.util.BindCarProcessManager
import com.calrafen.module_main.viewmodel.SelectBrandViewModel
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetAllBrandResult
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import java.util.Collections

class SelectBrandActivity : BaseActivity<SelectBrandViewModel>() {
    private lateinit var fl_search: FrameLayout
    /**
     * 根据拼音来排列RecyclerView里面的数据类
     */
    private lateinit var pinyinComparator: PinyinComparator
    private lateinit var sideBar: SideBar
    private lateinit var dialog: TextView
    private var adapter: SortAdapter? = null
    private lateinit var mRecyclerView: RecyclerView
    override fun initLayoutId(): Int {
        return R.layout.activity_selectbrand
    }

    override fun initTitleBar() {
        setTitleText(
            this@SelectBrandActivity,
            "选择品牌",
        )
        setStatusBarColor(this@SelectBrandActivity, Color.WHITE)
    }

    private var sourceDateList: MutableList<GetAllBrandResult.DataBean> = ArrayList()

    override fun initView() {
        fl_search = findViewById(R.id.fl_search)
        pinyinComparator = PinyinComparator()
        sideBar = findViewById<View>(R.id.sideBar) as SideBar
        dialog = findViewById<View>(R.id.dialog) as TextView
        sideBar.setTextView(dialog!!)

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener { s ->
            //该字母首次出现的位置
            val position = adapter!!.getPositionForSection(s[0].toInt())
            // The first character's code is looked up as a section, and -1 means no entry starts
            // with it, so nothing scrolls. Otherwise that entry is scrolled to the top with zero
            // offset.
            if (position != -1) {
                manager!!.scrollToPositionWithOffset(position, 0)
            }
        }
        mRecyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView

        //实例化控件
        adapter = SortAdapter(this,sourceDateList)
        Collections.sort(sourceDateList, pinyinComparator)
        //设置LayoutManager
        manager = LinearLayoutManager(this)
        manager!!.setOrientation(RecyclerView.VERTICAL)
        mRecyclerView.setLayoutManager(manager)
        //设置适配器
        adapter = SortAdapter(this, sourceDateList as List<GetAllBrandResult.DataBean>)
        mRecyclerView.setAdapter(adapter)
        adapter?.setOnItemClickListener { view, position ->
            var provinceId = "${sourceDateList.get(position).name}"
            var cityName = "${sourceDateList.get(position).id}"
            BindCarProcessManager.instant.getData().brandName = provinceId
            BindCarProcessManager.instant.getData().brandId = cityName
            setResult(RESULT_OK)
            finish()

        }
        //搜索
        fl_search.setOnClickListener(View.OnClickListener {
            // Request code 10000 is the value onActivityResult checks to forward the search
            // result.
            startActivityForResult(
                Intent(this, SearchBrandActivity::class.java),
                10000
            )
        })
    }

    override fun initViewModel(): Class<SelectBrandViewModel> {
        return SelectBrandViewModel::class.java
    }

    private var manager: LinearLayoutManager? = null

    override fun initData() {
        // Each emitted response rebuilds the list, and the fetch is started only after this
        // observer is registered.
        viewModel?.getAllBrandList?.observe(this, object : Observer<BaseResponse<GetAllBrandResult>> {
            override fun onChanged(result: BaseResponse<GetAllBrandResult>?) {
                Log.e("allbrand","${result?.data?.data}")
                var list = ArrayList<GetAllBrandResult.DataBean>()
                result?.data?.data?.let { list.addAll(it) }
                // Replaces the list that the click handler reads, so clicked positions index the
                // latest response. A null result, data or inner list leaves the list empty.
                sourceDateList = list
                // The list is sorted in place before it goes to the adapter, so displayed order
                // follows PinyinComparator.
                Collections.sort(sourceDateList, pinyinComparator)
                Log.e("all","${sourceDateList}")
                adapter!!.updateList(sourceDateList)
            }

        })
        viewModel?.getAllBrand()
    }

    override fun initIntent() {

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or a non-OK search result leaves the brand list open.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
