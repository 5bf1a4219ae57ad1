package com.calrafen.module_main.v5.mine.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.msg.CarOwnerIMMessageActivity
import com.calrafen.module_main.v3.order.ui.OrderListActivityV3
import com.calrafen.module_main.v3.util.MainActivityUtils
import com.calrafen.module_main.v5.mine.widget.CarInfoBannerV5
import com.calrafen.module_main.v5.mine.widget.ListMenuViewV5
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.data.data.system.ClickMenu
import com.module.basemvvm.ktx.getSafePhone
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.widget.GridMenuViewV3
import com.therouter.TheRouter

/**
 * 车主端个人主页
 */
class MineHomePagerFragment : BaseFragment<BaseViewModel>() {

    /**
     * Each menu item is built once and reused every time the account observer rebuilds the list.
     * Its right-side view factory reads bottomListMenu only when it is invoked.
     */
    private val menu_yuyue by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ListMenuViewV5.Item(R.drawable.ic_menu_34_v5, ClickMenu.我的预约.name, {
        bottomListMenu?.createRightTextView()
    }, ClickMenu.我的预约.onClick) }

    private val menu_jiangpin by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ListMenuViewV5.Item(R.drawable.icon_index_gift_v5, ClickMenu.我的券.name, {
        bottomListMenu?.createRightTextView()
    }, ClickMenu.我的券.onClick) }

    private val menu_jishi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ListMenuViewV5.Item(R.drawable.ic_menu_37_v5, ClickMenu.技师服务.name, {
        bottomListMenu?.createRightTextView()
    }, ClickMenu.技师服务.onClick) }

    private val menu_tousu by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ListMenuViewV5.Item(R.drawable.ic_menu_38_v5, ClickMenu.投诉反馈.name, {
        bottomListMenu?.createRightTextView()
    }, ClickMenu.投诉反馈.onClick) }

    private val menu_shezhi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ListMenuViewV5.Item(R.drawable.ic_menu_28_v5, ClickMenu.我的设置.name, {
        bottomListMenu?.createRightTextView()
    }, ClickMenu.我的设置.onClick) }

    /**
     * Kotlin lazy caches its first result even when it is null. If this is read before mRootView
     * is set, the view stays null for the life of the fragment.
     */
    private val layoutIsNotLogin by lazy {
        mRootView?.findViewById<LinearLayout>(R.id.layoutIsNotLogin)
    }
    private val layoutIsLogin by lazy {
        mRootView?.findViewById<LinearLayout>(R.id.layoutIsLogin)
    }

    private val gradMenu1 by lazy {
        mRootView?.findViewById<GridMenuViewV3>(R.id.gradMenu1)
    }
    private val carInfoBanner by lazy {
        mRootView?.findViewById<CarInfoBannerV5>(R.id.carInfoBanner)
    }
    private val ivHead by lazy {
        mRootView?.findViewById<ImageView>(R.id.ivHead)
    }

    private val tvUserName by lazy {
        mRootView?.findViewById<TextView>(R.id.tvUserName)
    }

    private val tvPhoneNumber by lazy {
        mRootView?.findViewById<TextView>(R.id.tvPhoneNumber)
    }
    private val bottomListMenu by lazy {
        mRootView?.findViewById<ListMenuViewV5>(R.id.bottomListMenu)
    }

    override fun initLayoutId(): Int? {
        return R.layout.fragment_home_page_mine_v5
    }

    override fun initIntent() {

    }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initTitleBar() {
        // Light mode gives dark status bar icons over this page's header.
        BarUtils.setStatusBarLightMode(requireActivity(), true)
    }

    override fun isNeedLazyLoad(): Boolean {
        return true
    }

    override fun onVisible() {

    }

    override fun initView() {
        layoutIsNotLogin?.setOnClickListener {
            ServiceManager.instant.PopupService?.weChatLogin()
        }
        layoutIsLogin?.setOnClickListener {
            //进入个人信息页
            TheRouter.navigation("/mine/userInfo")
        }
        // Each cell passes a different code to OrderListActivityV3.open: 1, 2 and 3 for the three
        // statuses, and 0 for all orders.
        gradMenu1?.setMaxRow(4)?.init(mutableListOf<GridMenuViewV3.Menu>().apply {
            add(
                GridMenuViewV3.buildMenu(
                    "待付款",
                    R.drawable.ic_menu_30_v5
                ) {
                    TheRouter.navigation(true) {
                        OrderListActivityV3.open(requireActivity(), 1)
                    }
                }
            )
            add(
                GridMenuViewV3.buildMenu(
                    "可使用",
                    R.drawable.ic_menu_31_v5
                ) {
                    TheRouter.navigation(true) {
                        OrderListActivityV3.open(requireActivity(), 2)
                    }
                }
            )
            add(
                GridMenuViewV3.buildMenu(
                    "待评价",
                    R.drawable.ic_menu_32_v5
                ) {
                    TheRouter.navigation(true) {
                        OrderListActivityV3.open(requireActivity(), 3)
                    }
                }
            )
            add(
                GridMenuViewV3.buildMenu(
                    "全部订单",
                    R.drawable.ic_menu_33_v5
                ) {
                    TheRouter.navigation(true) {
                        OrderListActivityV3.open(requireActivity(), 0)
                    }
                }
            )
        }, 13f, true)
        mRootView?.findViewById<View>(R.id.layoutMessage)?.let {
            // Repeated taps within the debounce window start the message page only once.
            ClickUtils.applySingleDebouncing(it) {
                // 跳转到消息页面
                ActivityUtils.startActivity(CarOwnerIMMessageActivity::class.java)
            }
        }
    }

    override fun initData() {
        carInfoBanner?.initDataObserver(requireActivity())
        // Runs on every account change. It resets the avatar, header visibility and bottom menu
        // each time, so the screen follows login, logout and role changes without recreating the
        // fragment.
        ServiceManager.instant.AccountService?.observer(this) {
            ServiceManager.instant.AccountService?.let { service ->
                val hasLogin = service.isLogin()
                //同步头像
                ivHead?.let { view -> Glide.with(this).load(service.getUserImageURL() ?: R.drawable.ic_avator)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .skipMemoryCache(true)
                    .into(view)
                }
                if (hasLogin) {
                    layoutIsNotLogin?.visibility = View.GONE
                    layoutIsLogin?.visibility = View.VISIBLE
                    // A user without a name gets a prompt to set one instead of an empty field.
                    tvUserName?.text = service.getUserName() ?: "请设置用户名"
                    tvUserName?.requestLayout()
                    tvPhoneNumber?.text = service.getUserPhone()?.getSafePhone()
                    //是否是技师
                    if (service.isTechnician()) {
                        // Technicians get the extra 技师服务 entry between 我的券 and 投诉反馈. Other users
                        // see the same four items whether logged in or not.
                        bottomListMenu?.setNewData(mutableListOf<ListMenuViewV5.Item>().apply {
                            add(menu_yuyue)
                            add(menu_jiangpin)
                            add(menu_jishi)
                            add(menu_tousu)
                            add(menu_shezhi)
                        })
                    } else {
                        bottomListMenu?.setNewData(mutableListOf<ListMenuViewV5.Item>().apply {
                            add(menu_yuyue)
                            add(menu_jiangpin)
                            add(menu_tousu)
                            add(menu_shezhi)
                        })
                    }
                } else {
                    layoutIsNotLogin?.visibility = View.VISIBLE
                    layoutIsLogin?.visibility = View.GONE
                    bottomListMenu?.setNewData(mutableListOf<ListMenuViewV5.Item>().apply {
                        add(menu_yuyue)
                        add(menu_jiangpin)
                        add(menu_tousu)
                        add(menu_shezhi)
                    })
                }
            }
        }
        MainActivityUtils.getInstance().carOwnerMessageInfoList.observe(this) {
            // The badge view is looked up again on each emission. If the root view is missing, the
            // update is skipped.
            mRootView?.findViewById<TextView>(R.id.tvMessageCount)?.let { textView ->
                if (it != 0) {
                    // Badge rule: 0 hides the count, values below 100 are shown as they are, and
                    // 100 or more is capped, so 150 shows "99+".
                    if (it<100){
                        textView.text = it.toString()
                        textView.visibility = View.VISIBLE
                    }
                    else {
                        textView.text = "99+"
                        textView.visibility = View.VISIBLE
                    }
                }else {
                    textView.visibility=View.GONE
                }
            }
        }
    }
}
