/*
 * Shows a search screen with two chip lists: hot keywords from the system config service and the
 * saved search history. Tapping any chip runs a search through the SearchTitleBarV4 title bar. The
 * optional "searchKey" extra is read in initIntent and used at the end of initView to start a
 * search straight away. One history key is shared by the title bar, the clear button and initData.
 * initData redraws the history after a clear and after every activity result.
 */
package com.calrafen.module_main.v4.search.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ISystemConfigService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v4.search.widget.SearchTitleBarV4
import com.flyco.roundview.RoundLinearLayout
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.MyFlexBoxLayout
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor

//搜索页面
class SearchActivity : BaseActivity<BaseViewModel>() {
    companion object {
        /**
         * Starts the screen from the top activity's application context; a null or empty key means
         * no automatic search.
         */
        fun open(searchKey:String? = null) {
            Intent().apply {
                putExtra("searchKey",searchKey)
                setClass(
                    ActivityUtils.getTopActivity().applicationContext,
                    SearchActivity::class.java
                )
                ActivityUtils.startActivity(this)
            }
        }
    }

    private var searchKey:String? = null
    /**
     * The title bar config, the clear action and getHistoryList all use this key, so they all work
     * on the same history list.
     */
    private val historyKey: String = "search_history_v4"

    /**
     * Text size and horizontal and vertical padding values, passed to every chip in both flex
     * layouts.
     */
    private val flexTextSize = 14f
    private val flexLeftRight = 10f
    private val flexTopBottom = 5f

    override fun initLayoutId(): Int = R.layout.activity_search_v4

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initTitleBar() {
        setStatusBarColor(this, Color.parseColor("#FAFAFA"))
        (getTitleBar(this) as? SearchTitleBarV4)?.apply {
            setSearchPageConfig(historyKey)
        }

    }
    override fun initIntent() {
        searchKey = intent.getStringExtra("searchKey")
    }
    /**
     * The fire icon is scaled to a 14dp square and shown only on hot-word chips; the !! throws if
     * build returns null.
     */
    private val drawableFire:Drawable by lazy {
        ResourceUtils.getDrawable(R.drawable.ic_fire_v4).build(
            SizeUtils.dp2px(14f),
            SizeUtils.dp2px(14f)
        )!!
    }

    private val layoutHitKeyword: RoundLinearLayout by lazy {
        findViewById(R.id.layoutHitKeyword)
    }
    private val hotWordsFlexLayout: MyFlexBoxLayout by lazy {
        findViewById(R.id.hotWordsFlexLayout)
    }

    private val layoutSearchHistory: RoundLinearLayout by lazy {
        findViewById(R.id.layoutSearchHistory)
    }
    private val historyFlexLayout: MyFlexBoxLayout by lazy {
        findViewById(R.id.historyFlexLayout)
    }
    override fun initView() {
        val activity = this
        //搜索历史刪除全部
        findViewById<View>(R.id.ivSearchHistoryClean).setOnClickListener {
            //清除搜索历史
            ServiceManager.instant.SearchService?.cleanHistory(historyKey)
            // Reloads the history so the emptied section is hidden again.
            initData()
        }

        //热搜
        ServiceManager.instant.SystemConfigService?.apply {
            getBackServiceHitKeyWordList(object: ISystemConfigService.BackServiceDataCallBack{
                override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                    // An empty result hides the hot-word section and clears any chips left in it.
                    if (list.isEmpty()){
                        layoutHitKeyword.visibility = View.GONE
                        hotWordsFlexLayout.setData(mutableListOf())
                    }else{
                        layoutHitKeyword.visibility = View.VISIBLE
                        // The same titles are also handed to the title bar as its hot words.
                        list.map { it.tipsText }.toMutableList().run {
                            (getTitleBar(this@SearchActivity) as? SearchTitleBarV4)?.setHotWords(this)
                        }


                        hotWordsFlexLayout.setData(list.map {
                            MyFlexBoxLayout.Item(it.tipsText,
                                MyFlexBoxLayout.TextColor.Orange,
                                MyFlexBoxLayout.BackgroundColor.GrayCirCleALL,
                                flexTextSize, flexLeftRight, flexTopBottom, drawableFire
                                )
                        }.toMutableList()

                        ) {

                            (getTitleBar(activity) as? SearchTitleBarV4)?.apply {
                                // The clicked chip's tag is read as an Int index into the
                                // callback's list, so chip order must follow list order.
                                onClickSearch(list[it.tag as Int].tipsText)
                            }

                        }
                    }
                }
            })
        }

        //搜索
        if(searchKey != null && searchKey!!.isNotEmpty()) {
            (getTitleBar(this) as? SearchTitleBarV4)?.onClickSearch(searchKey)
        }
    }

    override fun initData() {
        val list = ServiceManager.instant.SearchService?.getHistoryList(historyKey)?.map {
            // History chips use black text and no icon, unlike the orange hot-word chips with the
            // fire icon.
            MyFlexBoxLayout.Item(it, MyFlexBoxLayout.TextColor.Black, MyFlexBoxLayout.BackgroundColor.GrayCirCleALL,
                flexTextSize, flexLeftRight, flexTopBottom, null, 8
            )
        }?.toMutableList()
        // The list is null when SearchService or its history is null; both cases hide the section.
        if (list == null || list.isEmpty()) {
            layoutSearchHistory.visibility = View.GONE
            historyFlexLayout.setData(mutableListOf())
        } else {
            layoutSearchHistory.visibility = View.VISIBLE
            val activity = this
            historyFlexLayout.setData(list) {
                (getTitleBar(activity) as? SearchTitleBarV4)?.apply {
                    // Reads the index from the tag the same way as hot words, but uses the chip's
                    // own text as the search key.
                    onClickSearch(list[it.tag as Int].text)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (getTitleBar(this) as? SearchTitleBarV4)?.setOnActivityResult(requestCode, resultCode, data)
        // Reloads the history after the title bar has handled the result.
        initData()
    }
}
