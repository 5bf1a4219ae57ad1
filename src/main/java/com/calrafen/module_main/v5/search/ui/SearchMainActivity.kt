/*
 * Shows one search screen picked by a SearchEnum whose name travels as the "searchEnum" string
 * extra. open() writes the constant's name, initIntent turns it back into the constant, and
 * initView adds that constant's fragment into rootView. initView relies on initIntent having
 * already set searchEnum, and when no extra was given nothing is added. Each fragment gets the
 * SearchViewModel that createActivityViewModel scopes to this activity.
 */
package com.calrafen.module_main.v5.search.ui

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.GsonUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.search.SearchViewModel
import com.module.basemvvm.base.BaseActivity

class SearchMainActivity : BaseActivity<SearchViewModel>() {

    /**
     * Stays null when the intent carries no "searchEnum" extra, and initView then adds no
     * fragment.
     */
    private var searchEnum: SearchEnum? = null

    override fun initLayoutId(): Int? {
        return R.layout.activity_search_main_v5
    }

    override fun createActivityViewModel(): SearchViewModel {
        return ViewModelProvider(this).get(SearchViewModel::class.java)
    }

    override fun initIntent() {
        val searchEnumName = intent.getStringExtra("searchEnum")
        // valueOf throws IllegalArgumentException for a name that matches no constant. open()
        // writes searchEnum.name, so a name written there always reads back.
        searchEnum = searchEnumName?.let { SearchEnum.valueOf(it) }
    }

    override fun initTitleBar() {

    }

    override fun initView() {
        searchEnum?.let {
            val activity = this
            // The add is posted to rootView's queue, so it runs after the current init pass rather
            // than inside it. A fragment already restored into rootView is kept, and no new one is
            // added.
            findViewById<View>(R.id.rootView).post {
                if (activity.supportFragmentManager.findFragmentById(R.id.rootView) == null) FragmentUtils.add(
                    activity.supportFragmentManager,
                    it.fragmentBuilder.invoke(),
                    R.id.rootView
                )
            }
        }
    }

    override fun initViewModel(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    override fun initData() {

    }

    companion object {
        /**
         * Each constant pairs a label with a factory. The factory builds a new fragment every time
         * it is invoked, so only the add in initView creates one.
         */
        enum class SearchEnum(val message: String, val fragmentBuilder: () -> Fragment) {
            /**
             * M站门店搜索
             */
            MaintainShop(message = "M站门店", fragmentBuilder = { SearchMaintainShopFragment() }),

            /**
             * 附近M站门店
             */
            NearbyShop(message = "附近M站门店", fragmentBuilder = { SearchNearbyShopsFragment() }),

            /**
             * 驾校搜索
             */
            LearnDriveSchool(
                message = "驾校搜索",
                fragmentBuilder = { SearchLearnDriveSchoolFragment() }),

            /**
             * 投诉公司搜索
             */
            ComplaintCompany(
                message = "投诉公司搜索",
                fragmentBuilder = { SearchComplaintCompanyFragment() });

            /**
             * This gives the Gson JSON form, not the bare constant name. That is why open() stores
             * name in the extra: valueOf needs exactly that name.
             */
            override fun toString(): String {
                return GsonUtils.toJson(this)
            }
        }

        /**
         * 打开搜索页面
         */
        fun open(searchEnum: SearchEnum, requestCode: Int? = null) {
            val intent = Intent()
            intent.putExtra("searchEnum", searchEnum.name)
            // The target class is set with the top activity's application context, so the Intent
            // does not keep that activity.
            intent.setClass(
                ActivityUtils.getTopActivity().applicationContext,
                SearchMainActivity::class.java
            )
            // Without a requestCode the screen is started normally. With one, it is started for
            // result from the current top activity, which then receives the result.
            if (requestCode == null) {
                ActivityUtils.startActivity(intent)
            } else {
                ActivityUtils.startActivityForResult(
                    ActivityUtils.getTopActivity(),
                    intent,
                    requestCode
                )
            }
        }
    }

}
