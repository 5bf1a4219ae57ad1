/*
 * Shows a fixed, two-level checklist of stages and their steps as an expandable RecyclerView list.
 * On construction the view builds one RootNode per key of the ordered map, each holding ItemNodes
 * for that key's strings, and hands them to a BaseNodeAdapter. The adapter maps each node class to
 * view type 0 or 1, and the two providers registered under those types bind the rows. Tapping a
 * stage row asks the adapter to expand or collapse that stage.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build

class MyLearnDriveTripsView : ListRecyclerView {

    // The body runs after the property initializers, so the map delegate is ready here
    constructor(context: Context, attr: AttributeSet? = null) : super(context, attr) {
        initListView()
    }

    private fun initListView() {
        // The cast below holds only because this line has just assigned a ListAdapter;
        // setNewInstance flattens the nodes, so an expanded stage's children become rows right
        // after it.
        adapter = ListAdapter()
        (adapter as ListAdapter).setNewInstance(getEntity())
    }

    private fun getEntity(): MutableList<BaseNode> {
        val list = ArrayList<BaseNode>()
        // Stage order follows map order: map is a LinkedHashMap, so keys come back in insertion
        // order and index 0 is the first entry put.
        map.keys.forEachIndexed { index, key ->
            val children = ArrayList<BaseNode>()
            map[key]?.forEach {
                // Every step starts not complete, so step text takes the grey colour and stage
                // rows show the false icon.
                children.add(ListAdapter.ItemNode(title = it, isComplete = false))
            }
            val node = ListAdapter.RootNode(
                title = key,
                list = children,
                isComplete = false
            )
            // Only the first stage starts open; with six stages the list starts as that stage, its
            // three steps and the five closed stages, nine rows in all.
            node.isExpanded = index == 0
            list.add(node)
        }
        return list
    }

    private class ListAdapter : BaseNodeAdapter() {

        /**
         * The stage provider is full-span, so in a grid layout a stage row fills the whole width.
         */
        init {
            addFullSpanNodeProvider(RootNodeProvider())
            addNodeProvider(ItemNodeProvider())

        }

        class RootNode(
            val title: String = "",
            val list: MutableList<BaseNode> = ArrayList(),
            val isComplete: Boolean = false
        ) : BaseExpandNode() {
            /**
             * Returning the stored list lets expandOrCollapse insert or remove exactly these
             * ItemNodes under the stage.
             */
            override val childNode: MutableList<BaseNode>
                get() = list
        }

        class ItemNode(val title: String = "", val isComplete: Boolean = false) : BaseNode() {
            /**
             * Null marks a leaf, so step rows have nothing to expand.
             */
            override val childNode: MutableList<BaseNode>?
                get() = null
        }

        /**
         * These numbers must equal each provider's itemViewType (0 for stages, 1 for steps); any
         * other node class gets -1, which no registered provider serves.
         */
        override fun getItemType(data: List<BaseNode>, position: Int): Int {
            return when (data[position]) {
                is RootNode -> {
                    0
                }
                is ItemNode -> {
                    1
                }
                else -> {
                    -1
                }
            }
        }
    }

    private class RootNodeProvider : BaseNodeProvider() {

        /**
         * Lazy, so the provider's context is first read inside convert, not while the adapter's
         * init block constructs the provider.
         */
        private val trueDrawable by lazy {
            (context.resources.getDrawable(R.drawable.ic_learn_drive_my_trips_true)).build()
        }
        private val falseDrawable by lazy {
            (context.resources.getDrawable(R.drawable.ic_learn_drive_my_trips_false)).build()
        }
        private val rightArrowDrawable by lazy {
            (context.resources.getDrawable(R.drawable.ic_right_arrow_gray)).build()
        }
        private val downArrowDrawable by lazy {
            (context.resources.getDrawable(R.drawable.ic_down_arrow_gray)).build()
        }

        override val itemViewType: Int
            get() = 0
        override val layoutId: Int
            get() = R.layout.widget_module_base_mvvm_my_learn_drive_trips_head_layout

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val node = (item as ListAdapter.RootNode)
            helper.setText(R.id.tvTitle, node.title)
            helper.setImageDrawable(
                R.id.ivStatus, if (node.isComplete) {
                    trueDrawable
                } else {
                    falseDrawable
                }
            )
            // The label and arrow describe what the next tap does, chosen by isExpanded.
            val textView = helper.getView<TextView>(R.id.tvContent)
            if (node.isExpanded) {
                textView.text = "收起"
                textView.setCompoundDrawables(null, null, downArrowDrawable, null)
            } else {
                textView.text = "展开"
                textView.setCompoundDrawables(null, null, rightArrowDrawable, null)
            }
            // The last row always hides layoutItem; any other stage hides it while expanded and
            // shows it while collapsed.
            if (helper.adapterPosition == getAdapter()?.data?.lastIndex) {
                helper.setGone(R.id.layoutItem, true)
            } else {
                helper.setGone(R.id.layoutItem, node.isExpanded)
            }
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            // expandOrCollapse toggles the node at this adapter position, adding or removing its
            // childNode rows.
            getAdapter()?.expandOrCollapse(position)
        }
    }

    private class ItemNodeProvider : BaseNodeProvider() {

        private val trueDrawable by lazy {
            (context.resources.getDrawable(R.drawable.ic_learn_drive_my_trips_item_true)).build()
        }
        private val falseDrawable by lazy {
            (context.resources.getDrawable(R.drawable.ic_learn_drive_my_trips_item_false)).build()
        }

        override val itemViewType: Int
            get() = 1
        override val layoutId: Int
            get() = R.layout.widget_module_base_mvvm_my_learn_drive_trips_item_layout

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val node = (item as ListAdapter.ItemNode)
            helper.setText(R.id.tvTitle, node.title)
            val textView = helper.getView<TextView>(R.id.tvTitle)
            textView.visibility = View.VISIBLE
            textView.text = node.title
            textView.setTextColor(
                if (node.isComplete) {
                    context.resources.getColor(R.color.cl_fd5b20)
                } else {
                    context.resources.getColor(R.color.cl_999)
                }
            )
            // Any compound drawables on tvTitle, including ones from the layout, are removed on
            // each bind.
            textView.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * Declared after the constructor but lazy, so getEntity reads a fully built map; the entries
     * here decide which stages and steps are shown.
     */
    val map: Map<String, List<String>> by lazy {
        LinkedHashMap<String, List<String>>().apply {
            put("报名", mutableListOf("报名付款", "签订合同", "指定地点体检，体检通过，报名成功"))
            put("科目一", mutableListOf("科目一理论知识学习", "科目一考试约考", "考试通过"))
            put("科目二", mutableListOf("科目二场地实操练车", "科目二考试约考", "考试通过"))
            put("科目三", mutableListOf("科目三道路实操练车", "科目三考试约考", "考试通过"))
            put("科目四", mutableListOf("科目四理论知识学习", "科目四考试约考", "考试通过"))
            put("领证", mutableListOf("领证"))
        }
    }
}
