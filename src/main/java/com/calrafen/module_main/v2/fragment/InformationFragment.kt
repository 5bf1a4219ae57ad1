/*
 * Shows one tab of an information screen: a paged article list, or a wiki list filtered by
 * category tags, depending on its type. initView gives the recycler view the adapter and makes the
 * fragment the refresh layout's listener. initData then binds the status layout to a view model
 * LiveData, observes it and starts the first load. For the wiki type, each emission rebuilds a row
 * of radio-button tags, and each tag loads its category's entries into the adapter; other types
 * fetch pages through requestData. The observer and every tag's checked listener share the two tag
 * lists, which track which buttons are checked.
 */
package com.calrafen.module_main.v2.fragment

import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.InformationArticleListAdapter
import com.calrafen.module_main.v2.adapter.InformationWikiListAdapter
import com.calrafen.module_main.v2.vm.InformationViewModel
import com.google.android.flexbox.FlexboxLayout
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.SearchListEmptyDelegateImpl

/** A tab the system re-creates takes the first type; its screen's pager puts a new tab of each type in its place. */
class InformationFragment(
    val type: Type = Type.学车资讯
) : BaseFragment<InformationViewModel>(), PageSmartRefreshLayout.PageRefreshLoadMoreListener {
    /**
     * One wrap-content (-2, -2) LayoutParams instance is reused by every tag button, and
     * getRadioButtonView sets its margins again each time it builds one.
     */
    val layoutParams by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RelativeLayout.LayoutParams(-2, -2) }
    /**
     * Holds the checked tags. The checked listener moves each button between this list and
     * unSelectTagList as its state changes.
     */
    val selectTagList by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { mutableListOf<RadioButton>() }
    val unSelectTagList by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { mutableListOf<RadioButton>() }

    /**
     * The wiki type gets InformationWikiListAdapter, and both article types share
     * InformationArticleListAdapter, so only one of the safe casts in initData matches.
     */
    val adapter: BaseQuickAdapter<out Any?, BaseViewHolder> by lazy<BaseQuickAdapter<out Any?, BaseViewHolder>>(LazyThreadSafetyMode.SYNCHRONIZED) {
        when (type) {
            Type.用车百科 -> InformationWikiListAdapter()
            else -> InformationArticleListAdapter()
        }
    }

    enum class Type {
        学车资讯,
        用车资讯,
        用车百科
    }

    /**
     * These views are found in mRootView on first access and cached afterwards; each is null if
     * the root view is absent at that moment.
     */
    private val mRecyclerView by lazy { mRootView?.findViewById<ListRecyclerView?>(R.id.mRecyclerView) }
    private val statusLayout by lazy { mRootView?.findViewById<StatusLayout?>(R.id.statusLayout) }
    private val mSmartRefreshLayout by lazy { mRootView?.findViewById<PageSmartRefreshLayout?>(R.id.mSmartRefreshLayout) }
    private val tagFlowLayout by lazy { mRootView?.findViewById<FlexboxLayout?>(R.id.tagFlowLayout) }

    override fun initLayoutId(): Int = R.layout.fragment_information_v2

    override fun initIntent() {}

    override fun initTitleBar() {}

    override fun initViewModel(): Class<InformationViewModel> {
        return InformationViewModel::class.java
    }

    override fun initView() {
        mRecyclerView?.apply {
            adapter = this@InformationFragment.adapter
        }
        mSmartRefreshLayout?.listener = this
    }

    override fun initData() {
        when (type) {
            Type.用车百科 -> {
                tagFlowLayout?.visibility = View.VISIBLE
                statusLayout?.bind(
                    this,
                    viewModel?.wikiIndexList2
                ) { data ->
                    SearchListEmptyDelegateImpl(requireContext(), !data.isNullOrEmpty())
                }
                // Each emission replaces every tag: the lists and the flex layout are cleared
                // first, so buttons from an earlier emission are dropped.
                viewModel?.wikiIndexList2?.observe(this) { categoryList ->
                    selectTagList.clear()
                    unSelectTagList.clear()
                    tagFlowLayout?.removeAllViews()
                    mSmartRefreshLayout?.bind(adapter.data, categoryList)
                    // The wiki index arrives in one response, so load more is turned off after
                    // binding.
                    mSmartRefreshLayout?.setEnableLoadMore(false)
                    categoryList?.forEachIndexed { index, category ->
                        val name = category?.categoryTitle ?: ""
                        // The click handler reads categoryList[index] from the emission that built
                        // it. A category with no entries, or a null one, gives an empty list.
                        getRadioButtonView(name).apply {
                            setOnClickListener {
                                (adapter as? InformationWikiListAdapter)?.setNewInstance(
                                    categoryList[index]?.carWikiCategoryDtoList?.toMutableList() ?: mutableListOf()
                                )
                            }
                            tagFlowLayout?.addView(this)
                            unSelectTagList.add(this)
                        }
                    }
                    // Clicking the first tag checks it and fills the adapter with its category's
                    // entries; with no categories the adapter is left unchanged.
                    unSelectTagList.firstOrNull()?.performClick()
                }
                viewModel?.getWikiIndexList()
            }
            else -> {
                tagFlowLayout?.visibility = View.GONE
                statusLayout?.bind(
                    this,
                    viewModel?.list
                ) { data ->
                    SearchListEmptyDelegateImpl(requireContext(), !data.isNullOrEmpty())
                }
                viewModel?.list?.observe(this) {
                    mSmartRefreshLayout?.bind(adapter.data, it?.toList())
                    (adapter as? InformationArticleListAdapter)?.apply {
                        // On load more, setList replaces the adapter data with the whole emitted
                        // list. If the sizes already match (say 20 and 20), the update is skipped;
                        // otherwise, on a refresh, the list is set anew.
                        if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                            if (it != null && data.size == it.size) return@observe
                            setList(it)
                        } else setNewInstance(it?.toMutableList())
                    }
                }
                mSmartRefreshLayout?.isAutoNumber(false)
                mSmartRefreshLayout?.fastRefresh()
            }
        }
    }

    /**
     * Builds one tag button. Setting buttonDrawable to null hides the radio circle, so only the
     * text colors and the background drawable mark the checked state.
     */
    private fun getRadioButtonView(title: String) =
        layoutParams.run {
            setMargins(0, 0, SizeUtils.dp2px(16f), SizeUtils.dp2px(16f))
            RadioButton(requireContext()).apply {
                layoutParams = this@InformationFragment.layoutParams
                gravity = Gravity.CENTER
                setPadding(
                    SizeUtils.dp2px(8f),
                    SizeUtils.dp2px(8f),
                    SizeUtils.dp2px(8f),
                    SizeUtils.dp2px(8f)
                )
                text = title
                buttonDrawable = null
                setTextColor(
                    AppCompatResources.getColorStateList(
                        requireContext(),
                        R.color.drawable_information_wiki_tag_text
                    )
                )
                setBackgroundResource(R.drawable.drawable_information_wiki_tag)
                // Tags act as a single-choice group: checking one unchecks the others
                setOnCheckedChangeListener { _, isChecked ->
                    when {
                        isChecked -> {
                            // The loop runs over a copy because unchecking a tag re-enters this
                            // listener's else branch, which removes that tag from selectTagList
                            // during the loop.
                            selectTagList.toList().forEach {
                                it.isChecked = false
                                if (unSelectTagList.contains(it).not())
                                    unSelectTagList.add(it)
                            }
                            if (unSelectTagList.contains(this))
                                unSelectTagList.remove(this)
                            selectTagList.add(this)
                        }
                        else -> {
                            if (selectTagList.contains(this))
                                selectTagList.remove(this)
                            unSelectTagList.add(this)
                        }
                    }
                }
            }
        }

    /**
     * On refresh, the wiki type reloads the whole index and keeps load more off; the other types
     * pass their type and the pager state to getList.
     */
    override fun requestData(pagerModule: PagerModule) {
        when (type) {
            Type.用车百科 -> {
                viewModel?.getWikiIndexList()
                mSmartRefreshLayout?.setEnableLoadMore(false)
            }
            else -> {
                viewModel?.getList(type, pagerModule)
            }
        }
    }

    override fun onVisible() {}
}
