/*
 * Binds mixed global search results into one RecyclerView list, drawing each row with the item
 * provider whose view type matches the row's tag enum. Each row is a Data wrapper that holds one
 * result item plus flags that decide whether the group header, the closing divider and the
 * need-more button show. getItemType hands the row's responseType to the base adapter, which
 * routes the row to the provider registered for that type. That provider's convert fills its
 * layout, highlights the search keyword in the title and wires row taps to a detail screen. The
 * keyword and the need-more listener are adapter state shared by all providers, so set both before
 * rows are bound or the list is refreshed.
 */
package com.calrafen.module_main.ui.global_search.adapter

import android.text.Html
import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import com.base.component.service.ServiceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.global_search.GlobalSearchTagEnum
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.RequestGlobalSearchResultBean
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ui.WebViewActivity
import com.module.basemvvm.widget.MyFlexBoxLayout
import com.therouter.TheRouter

class GlobalSearchListAdapter :
    BaseProviderMultiAdapter<GlobalSearchListAdapter.Data>() {
    /**
     * Text that findKeywordByTitle highlights in every title. It is read at bind time, so rows
     * already on screen keep their old highlight until they are bound again.
     */
    private var keyWord = ""

    /**
     * Registers one provider per tag enum. Each provider answers for the view type that
     * getItemType returns, so a new tag needs both an enum entry and a provider added here.
     */
    init {
        // 维保查询
        addItemProvider(MaintenanceItemProvider())
        // M站预约
        addItemProvider(MStationItemProvider())
        // 驾校查询
        addItemProvider(DriveSchoolItemProvider())
        // 资讯文章
        addItemProvider(InformationItemProvider())
        // 搬家找我
        addItemProvider(HomeMoveItemProvider())
        // 道路救援
        addItemProvider(RescueItemProvider())
        // 停车导航
        addItemProvider(ParkingItemProvider())
        // 停车充电
        addItemProvider(ParkChargeItemProvider())
    }

    /**
     * Receives the tag of the group whose need-more button was tapped. While it is null, those
     * taps do nothing.
     */
    private var listener: OnClickNeedMoreListener? = null

    /**
     * Only stores the keyword. Rows pick it up the next time they are bound.
     */
    fun setKeyWord(keyword: String) {
        keyWord = keyword
    }

    fun setOnClickNeedMoreListener(listener: OnClickNeedMoreListener) {
        this.listener = listener
    }

    /**
     * The row type comes from the tag enum, not from the result item, so a row with null data
     * still binds through its group's provider.
     */
    override fun getItemType(data: List<Data>, position: Int): Int {
        return data[position].enum.responseType
    }

    /**
     * Wraps each exact, case-sensitive occurrence of keyWord in an orange font tag, then parses
     * the whole string as HTML. For example, keyWord "ab" and title "Abab" become "Ab<font
     * color='#fd5b20'>ab</font>", so only the second pair is colored. A null title is treated as
     * empty text. An empty keyword makes replace insert empty font tags between characters, so the
     * text shows uncolored.
     */
    private fun findKeywordByTitle(title: String?): Spanned {
        return Html.fromHtml(
            (title ?: "").replace(
                oldValue = keyWord,
                newValue = "<font color='#fd5b20'>${keyWord}</font>",
                ignoreCase = false
            )
        )
    }

    /**
     * One list row: the search result, which every reader handles as nullable; the tag that
     * selects the provider and names the group header; and three layout flags that the caller
     * computes and the adapter never derives itself.
     */
    class Data(
        val data: RequestGlobalSearchResultBean.Item?,
        val enum: GlobalSearchTagEnum,
        val isShowGroupTitle: Boolean,
        val isShowLastLine: Boolean,
        val isShowNeedMoreBtn: Boolean
    )

    // region item 编码

    /**
     * 维保查询item
     */
    inner class MaintenanceItemProvider : BaseItemProvider<Data>() {
        /**
         * Must equal the responseType that getItemType returns for this tag, or rows of this tag
         * are never routed here.
         */
        override val itemViewType: Int
            get() = GlobalSearchTagEnum.维保查询.responseType

        override val layoutId: Int
            get() = GlobalSearchTagEnum.维保查询.itemLayoutId

        /**
         * Binds one maintenance-company row. Listeners are set again on every bind so a recycled
         * view always acts on the item it currently shows.
         */
        override fun convert(helper: BaseViewHolder, item: Data) {
            helper.getView<TextView>(R.id.tvShopName)
                .text = findKeywordByTitle(item.data?.name)
            helper.setText(R.id.tvAddress, item.data?.address ?: "")
            helper.setText(R.id.tvGroupTagTitle, item.enum.name)
            // setGone removes a view from layout when its flag is true, while setVisible below
            // only makes the divider invisible and keeps its space. The last row of a group swaps
            // the inner divider for lastLine.
            helper.setGone(R.id.groupTagTitleLayout, !item.isShowGroupTitle)
            helper.setVisible(R.id.line, !item.isShowLastLine)
            helper.setGone(R.id.lastLine, !item.isShowLastLine)
            // The chain label shows only when getChainTips has text, since both helpers test the
            // same is4s and isChain flags.
            helper.setGone(R.id.tvChain, !isShowChainTips(item))
            helper.setText(R.id.tvChain, getChainTips(item))
            // The no-appointment hint is hidden only when isBooking is true. Null data or a null
            // flag leave it visible.
            helper.setGone(R.id.tvNoAppoint, item.data?.exclusiveType?.isBooking ?: false)
            helper.setGone(R.id.tvNeedMore, !item.isShowNeedMoreBtn)
            // Distance text comes from the shared location held by DataCenter, computed from the
            // result's howFar value.
            helper.setText(
                R.id.tvDistance,
                DataCenter.instant.location.getDistance(item.data?.howFar)
            )
            // Glide skips the memory cache and decodes as RGB_565, two bytes per pixel with no
            // alpha. It shows the same placeholder while loading and on failure.
            Glide.with(context)
                .load(item.data?.icon)
                .skipMemoryCache(true)
                .apply(
                    RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565)
                )
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .into(helper.getView<ImageView>(R.id.ivLogo))

            // Fixed category tag. A fresh list is built on each bind and handed to setData.
            val labelArray: MutableList<MyFlexBoxLayout.Item> = mutableListOf()
            labelArray.add(
                MyFlexBoxLayout.Item(
                    text = "维修企业",
                    textColor = MyFlexBoxLayout.TextColor.Gray,
                    backgroundColor = MyFlexBoxLayout.BackgroundColor.Gray
                )
            )
            helper.getView<MyFlexBoxLayout>(R.id.tagFlowLayout)
                .setData(labelArray)
            helper.getView<ViewGroup>(R.id.itemLayout).setOnClickListener {
                item.data?.let {
                    // itemId goes through Long before it becomes the string extra detailId. A row
                    // without data or without itemId ignores the tap.
                    it.itemId?.let { itemId ->
                        TheRouter.build("/maintenance/detail")
                            .withString("detailId", itemId.toLong().toString())
                            .navigation()
                    }
                }
            }
            // Reports the group tag rather than the row, so the listener knows which group to
            // expand.
            helper.getView<TextView>(R.id.tvNeedMore).setOnClickListener {
                listener?.onClick(GlobalSearchTagEnum.维保查询)
            }
        }
    }

    /**
     * M站预约item
     */
    inner class MStationItemProvider : BaseItemProvider<Data>() {
        override val itemViewType: Int
            get() = GlobalSearchTagEnum.M站预约.responseType

        override val layoutId: Int
            get() = GlobalSearchTagEnum.M站预约.itemLayoutId

        /**
         * Same binding as the maintenance row, including the chain and no-appointment hints, but
         * with its own fixed tag text.
         */
        override fun convert(helper: BaseViewHolder, item: Data) {
            helper.getView<TextView>(R.id.tvShopName).text = findKeywordByTitle(item.data?.name)
            helper.setText(R.id.tvGroupTagTitle, item.enum.name)
            helper.setText(R.id.tvAddress, item.data?.address ?: "")
            helper.setGone(R.id.groupTagTitleLayout, !item.isShowGroupTitle)
            helper.setVisible(R.id.line, !item.isShowLastLine)
            helper.setGone(R.id.lastLine, !item.isShowLastLine)
            helper.setGone(R.id.tvChain, !isShowChainTips(item))
            helper.setText(R.id.tvChain, getChainTips(item))
            helper.setGone(R.id.tvNoAppoint, item.data?.exclusiveType?.isBooking ?: false)
            helper.setGone(R.id.tvNeedMore, !item.isShowNeedMoreBtn)
            helper.setText(
                R.id.tvDistance,
                DataCenter.instant.location.getDistance(item.data?.howFar)
            )
            Glide.with(context)
                .load(item.data?.icon)
                .skipMemoryCache(true)
                .apply(
                    RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565)
                )
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .into(helper.getView<ImageView>(R.id.ivLogo))

            val labelArray: MutableList<MyFlexBoxLayout.Item> = mutableListOf()
            labelArray.add(
                MyFlexBoxLayout.Item(
                    text = "M站",
                    textColor = MyFlexBoxLayout.TextColor.Gray,
                    backgroundColor = MyFlexBoxLayout.BackgroundColor.Gray
                )
            )
            helper.getView<MyFlexBoxLayout>(R.id.tagFlowLayout)
                .setData(labelArray)
            // Opens the same maintenance detail route as the maintenance row, keyed by itemId in
            // the same way.
            helper.getView<ViewGroup>(R.id.itemLayout).setOnClickListener {
                item.data?.let {
                    it.itemId?.let { itemId ->
                        TheRouter.build("/maintenance/detail")
                            .withString("detailId", itemId.toLong().toString())
                            .navigation()
                    }
                }
            }
            helper.getView<TextView>(R.id.tvNeedMore).setOnClickListener {
                listener?.onClick(GlobalSearchTagEnum.M站预约)
            }
        }
    }

    /**
     * 驾校查询item
     */
    inner class DriveSchoolItemProvider : BaseItemProvider<Data>() {
        override val itemViewType: Int
            get() = GlobalSearchTagEnum.驾校查询.responseType

        override val layoutId: Int
            get() = GlobalSearchTagEnum.驾校查询.itemLayoutId

        /**
         * School rows put the address into tvDistrictText and show no chain or no-appointment
         * hints.
         */
        override fun convert(helper: BaseViewHolder, item: Data) {
            helper.getView<TextView>(R.id.tvSchoolName)
                .text = findKeywordByTitle(item.data?.name)
            helper.setText(R.id.tvGroupTagTitle, item.enum.name)
            helper.setText(R.id.tvDistrictText, item.data?.address ?: "")
            helper.setGone(R.id.groupTagTitleLayout, !item.isShowGroupTitle)
            helper.setVisible(R.id.line, !item.isShowLastLine)
            helper.setGone(R.id.lastLine, !item.isShowLastLine)
            helper.setGone(R.id.tvNeedMore, !item.isShowNeedMoreBtn)
            helper.setText(
                R.id.tvDistance,
                DataCenter.instant.location.getDistance(item.data?.howFar)
            )
            Glide.with(context)
                .load(item.data?.icon)
                .skipMemoryCache(true)
                .apply(
                    RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565)
                )
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .into(helper.getView<ImageView>(R.id.ivLogo))

            val labelArray: MutableList<MyFlexBoxLayout.Item> = mutableListOf()
            labelArray.add(
                MyFlexBoxLayout.Item(
                    text = "驾校",
                    textColor = MyFlexBoxLayout.TextColor.Gray,
                    backgroundColor = MyFlexBoxLayout.BackgroundColor.Gray
                )
            )
            helper.getView<MyFlexBoxLayout>(R.id.tagFlowLayout)
                .setData(labelArray)
            helper.getView<ViewGroup>(R.id.itemLayout).setOnClickListener {
                item.data?.let {
                    // Navigation goes through the app route service instead of TheRouter, passing
                    // itemId as a string. If that service is null, the tap is ignored.
                    it.itemId?.let { itemId ->
                        ServiceManager.instant.AppRouteService?.openDriveSchoolDetail("$itemId")
                    }
                }
            }
            helper.getView<TextView>(R.id.tvNeedMore).setOnClickListener {
                listener?.onClick(GlobalSearchTagEnum.驾校查询)
            }
        }
    }

    /**
     * 资讯文章item
     */
    inner class InformationItemProvider : BaseItemProvider<Data>() {
        override val itemViewType: Int
            get() = GlobalSearchTagEnum.资讯文章.responseType

        override val layoutId: Int
            get() = GlobalSearchTagEnum.资讯文章.itemLayoutId

        /**
         * Article rows show only the highlighted title and the group decoration. They have no
         * address, distance, logo or tags.
         */
        override fun convert(helper: BaseViewHolder, item: Data) {
            helper.getView<TextView>(R.id.tvTitle).text = findKeywordByTitle(item.data?.name)
            helper.setText(R.id.tvGroupTagTitle, item.enum.name)
            helper.setGone(R.id.groupTagTitleLayout, !item.isShowGroupTitle)
            helper.setVisible(R.id.line, !item.isShowLastLine)
            helper.setGone(R.id.lastLine, !item.isShowLastLine)
            helper.setGone(R.id.tvNeedMore, !item.isShowNeedMoreBtn)
            helper.getView<ViewGroup>(R.id.itemLayout).setOnClickListener {
                item.data?.let {
                    // Opens the web view only when articleId is present. The URL appends id and
                    // source, so articleId 42 and sourceType 3 give articleUrl?id=42&source=3, and
                    // a null sourceType is written as the text null. The second argument is the
                    // result name.
                    it.exclusiveType?.articleId?.let { articleId ->
                        WebViewActivity.startActivity(
                            "${URLConstant.articleUrl}?id=${articleId}&source=${it.exclusiveType?.sourceType}",
                            it.name
                        )
                    }
                }
            }
            helper.getView<TextView>(R.id.tvNeedMore).setOnClickListener {
                listener?.onClick(GlobalSearchTagEnum.资讯文章)
            }
        }
    }

    /**
     * 搬家找我item
     */
    inner class HomeMoveItemProvider : BaseItemProvider<Data>() {
        override val itemViewType: Int
            get() = GlobalSearchTagEnum.搬家找我.responseType

        override val layoutId: Int
            get() = GlobalSearchTagEnum.搬家找我.itemLayoutId

        /**
         * Home-moving rows load no logo. Their single tag reuses the enum name that also titles
         * the group header.
         */
        override fun convert(helper: BaseViewHolder, item: Data) {
            helper.getView<TextView>(R.id.tvShopName).text = findKeywordByTitle(item.data?.name)
            helper.setText(R.id.tvAddress, item.data?.address ?: "")
            helper.setText(R.id.tvGroupTagTitle, item.enum.name)
            helper.setGone(R.id.groupTagTitleLayout, !item.isShowGroupTitle)
            helper.setVisible(R.id.line, !item.isShowLastLine)
            helper.setGone(R.id.lastLine, !item.isShowLastLine)
            helper.setGone(R.id.tvNeedMore, !item.isShowNeedMoreBtn)
            helper.setText(
                R.id.tvDistance,
                DataCenter.instant.location.getDistance(item.data?.howFar)
            )
            val labelArray: MutableList<MyFlexBoxLayout.Item> = mutableListOf()
            labelArray.add(
                MyFlexBoxLayout.Item(
                    text = item.enum.name,
                    textColor = MyFlexBoxLayout.TextColor.Gray,
                    backgroundColor = MyFlexBoxLayout.BackgroundColor.Gray
                )
            )
            helper.getView<MyFlexBoxLayout>(R.id.tagFlowLayout)
                .setData(labelArray)
            helper.getView<ViewGroup>(R.id.itemLayout).setOnClickListener {
                item.data?.let {
                    // Passes itemId as an Int extra named companyId, unlike the string detailId
                    // used by the maintenance routes.
                    it.itemId?.let { itemId ->
                        TheRouter.build("/move/detail")
                            .withInt("companyId", itemId)
                            .navigation()
                    }
                }
            }
            helper.getView<TextView>(R.id.tvNeedMore).setOnClickListener {
                listener?.onClick(GlobalSearchTagEnum.搬家找我)
            }
        }
    }

    /**
     * 道路救援item
     */
    inner class RescueItemProvider : BaseItemProvider<Data>() {
        override val itemViewType: Int
            get() = GlobalSearchTagEnum.道路救援.responseType

        override val layoutId: Int
            get() = GlobalSearchTagEnum.道路救援.itemLayoutId

        /**
         * Rescue rows bind exactly like home-moving rows and differ only in the detail route
         * below.
         */
        override fun convert(helper: BaseViewHolder, item: Data) {
            helper.getView<TextView>(R.id.tvShopName).text = findKeywordByTitle(item.data?.name)
            helper.setText(R.id.tvAddress, item.data?.address ?: "")
            helper.setText(R.id.tvGroupTagTitle, item.enum.name)
            helper.setGone(R.id.groupTagTitleLayout, !item.isShowGroupTitle)
            helper.setVisible(R.id.line, !item.isShowLastLine)
            helper.setGone(R.id.lastLine, !item.isShowLastLine)
            helper.setGone(R.id.tvNeedMore, !item.isShowNeedMoreBtn)
            helper.setText(
                R.id.tvDistance,
                DataCenter.instant.location.getDistance(item.data?.howFar)
            )
            val labelArray: MutableList<MyFlexBoxLayout.Item> = mutableListOf()
            labelArray.add(
                MyFlexBoxLayout.Item(
                    text = item.enum.name,
                    textColor = MyFlexBoxLayout.TextColor.Gray,
                    backgroundColor = MyFlexBoxLayout.BackgroundColor.Gray
                )
            )
            helper.getView<MyFlexBoxLayout>(R.id.tagFlowLayout)
                .setData(labelArray)
            // Rescue details take the same companyId Int extra, on their own route.
            helper.getView<ViewGroup>(R.id.itemLayout).setOnClickListener {
                item.data?.let {
                    it.itemId?.let { itemId ->
                        TheRouter.build("/one/help/detail")
                            .withInt("companyId", itemId)
                            .navigation()
                    }
                }
            }
            helper.getView<TextView>(R.id.tvNeedMore).setOnClickListener {
                listener?.onClick(GlobalSearchTagEnum.道路救援)
            }
        }
    }

    /**
     * 停车导航item
     */
    inner class ParkingItemProvider : BaseItemProvider<Data>() {
        override val itemViewType: Int
            get() = GlobalSearchTagEnum.停车导航.responseType

        override val layoutId: Int
            get() = GlobalSearchTagEnum.停车导航.itemLayoutId

        /**
         * Parking rows bind like home-moving rows. Only the route and its extra name differ.
         */
        override fun convert(helper: BaseViewHolder, item: Data) {
            helper.getView<TextView>(R.id.tvShopName).text = findKeywordByTitle(item.data?.name)
            helper.setText(R.id.tvAddress, item.data?.address ?: "")
            helper.setText(R.id.tvGroupTagTitle, item.enum.name)
            helper.setGone(R.id.groupTagTitleLayout, !item.isShowGroupTitle)
            helper.setVisible(R.id.line, !item.isShowLastLine)
            helper.setGone(R.id.lastLine, !item.isShowLastLine)
            helper.setGone(R.id.tvNeedMore, !item.isShowNeedMoreBtn)
            helper.setText(
                R.id.tvDistance,
                DataCenter.instant.location.getDistance(item.data?.howFar)
            )
            val labelArray: MutableList<MyFlexBoxLayout.Item> = mutableListOf()
            labelArray.add(
                MyFlexBoxLayout.Item(
                    text = item.enum.name,
                    textColor = MyFlexBoxLayout.TextColor.Gray,
                    backgroundColor = MyFlexBoxLayout.BackgroundColor.Gray
                )
            )
            helper.getView<MyFlexBoxLayout>(R.id.tagFlowLayout)
                .setData(labelArray)
            // Parking detail takes itemId as an Int extra named id.
            helper.getView<ViewGroup>(R.id.itemLayout).setOnClickListener {
                item.data?.let {
                    it.itemId?.let { itemId ->
                        TheRouter.build("/park/detail")
                            .withInt("id", itemId)
                            .navigation()
                    }
                }
            }
            helper.getView<TextView>(R.id.tvNeedMore).setOnClickListener {
                listener?.onClick(GlobalSearchTagEnum.停车导航)
            }
        }
    }

    /**
     * 停车充电item
     */
    inner class ParkChargeItemProvider : BaseItemProvider<Data>() {
        override val itemViewType: Int
            get() = GlobalSearchTagEnum.停车充电.responseType

        override val layoutId: Int
            get() = GlobalSearchTagEnum.停车充电.itemLayoutId

        /**
         * Charging rows bind like parking rows and also pass itemId as id, but on the charging
         * detail route.
         */
        override fun convert(helper: BaseViewHolder, item: Data) {
            helper.getView<TextView>(R.id.tvShopName).text = findKeywordByTitle(item.data?.name)
            helper.setText(R.id.tvAddress, item.data?.address ?: "")
            helper.setText(R.id.tvGroupTagTitle, item.enum.name)
            helper.setGone(R.id.groupTagTitleLayout, !item.isShowGroupTitle)
            helper.setVisible(R.id.line, !item.isShowLastLine)
            helper.setGone(R.id.lastLine, !item.isShowLastLine)
            helper.setGone(R.id.tvNeedMore, !item.isShowNeedMoreBtn)
            helper.setText(
                R.id.tvDistance,
                DataCenter.instant.location.getDistance(item.data?.howFar)
            )
            val labelArray: MutableList<MyFlexBoxLayout.Item> = mutableListOf()
            labelArray.add(
                MyFlexBoxLayout.Item(
                    text = item.enum.name,
                    textColor = MyFlexBoxLayout.TextColor.Gray,
                    backgroundColor = MyFlexBoxLayout.BackgroundColor.Gray
                )
            )
            helper.getView<MyFlexBoxLayout>(R.id.tagFlowLayout)
                .setData(labelArray)
            helper.getView<ViewGroup>(R.id.itemLayout).setOnClickListener {
                item.data?.let {
                    it.itemId?.let { itemId ->
                        TheRouter.build("/parking/charge/detail")
                            .withInt("id", itemId)
                            .navigation()
                    }
                }
            }
            // Reports the charging tag so the listener can expand that group.
            helper.getView<TextView>(R.id.tvNeedMore).setOnClickListener {
                listener?.onClick(GlobalSearchTagEnum.停车充电)
            }
        }
    }

    // endregion

    /**
     * 4S店或连锁店的标签文字
     */
    private fun getChainTips(item: Data): String {
        // Returns one label even when both flags are true. is4s is checked first, so a result that
        // is both 4S and chain shows "4S". When neither flag is true, the result is an empty
        // string.
        return if (item.data?.exclusiveType?.is4s == true)
            "4S"
        else if (item.data?.exclusiveType?.isChain == true)
            "连锁店"
        else
            ""
    }

    /**
     * 是否显示4S店或连锁店标签
     */
    private fun isShowChainTips(item: Data): Boolean {
        // True when either flag is true, which matches exactly the cases where getChainTips
        // returns non-empty text.
        return item.data?.exclusiveType?.is4s == true ||
                item.data?.exclusiveType?.isChain == true
    }

    /**
     * Callback for need-more taps. It receives the tag of the provider whose button was tapped.
     */
    interface OnClickNeedMoreListener {
        fun onClick(tagEnum: GlobalSearchTagEnum)
    }
}
