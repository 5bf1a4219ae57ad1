/*
 * Drives the login flow and, for technician accounts, the choice of a maintenance company.
 * startLogin stores a result listener and either reports success at once or opens the
 * /login/wechat route; loginSuccess, loginCancel and pickRole then report to that stored listener.
 * Technician paths fetch the company list through getMaintainCompanyListResult, which caches a
 * successful response, and post the chosen company with selectCompany, which records its position
 * in selectCompanyIndex. That index refers to the order of the cached list, which the pick dialog
 * may re-sort in place; logout clears both.
 */
package com.module.basemvvm.util

import android.app.Activity
import android.content.Intent
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetMaintainCompanyListResultBean
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.BottomListPickView
import com.therouter.TheRouter
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shared through the companion instant, but the constructor is public and all state below lives
 * per instance.
 */
class LoginManager {

    /**
     * Listener that startLogin stores; onComplete gets the outcome and isNeedJump2Main decides
     * where a non-technician goes after loginSuccess.
     */
    interface LoginResultInterface {

        /**
         * 登录完成
         * 注意：无论成功失败都会回调，
         * true成功
         * false失败
         */
        fun onComplete(isLoginSuccess: Boolean)

        /**
         * Read only by loginSuccess for non-technicians: true calls MainAppService.jump2Main,
         * false finishes the passed login activity instead.
         */
        fun isNeedJump2Main(): Boolean
    }

    /**
     * Default listener for startLogin: it ignores the outcome and asks for the main screen.
     */
    private val simpleLoginResultInterface by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : LoginResultInterface {
            override fun onComplete(isLoginSuccess: Boolean) {

            }

            override fun isNeedJump2Main(): Boolean {
                return true
            }
        }
    }
    /**
     * Last listener given to startLogin; it is never cleared, so later loginSuccess, loginCancel
     * or pickRole calls report to it, and passing null explicitly silences them.
     */
    private var loginResultInterface: LoginResultInterface? = null

    fun startLogin(loginResultInterface: LoginResultInterface? = simpleLoginResultInterface) {
        this.loginResultInterface = loginResultInterface
        //已登录情况
        if (ServiceManager.instant.AccountService?.isLogin() == true) {
            ServiceManager.instant.CarService?.queryCarList()
            loginResultInterface?.onComplete(true)
        } else {
            // REORDER_TO_FRONT brings an existing login activity forward instead of stacking a new
            // one.
            TheRouter.build("/login/wechat").withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .navigation(ActivityUtils.getTopActivity())
        }
    }

    fun loginSuccess(weakActivity: WeakReference<Activity>?) {
        ServiceManager.instant.CarService?.queryCarList()
        //是平台人员
        if (ServiceManager.instant.AccountService?.isTechnician() == true) {
            // Goes through the shared instance, so its cache and selected index are used. The
            // lambda ignores the Boolean and moves to /change/role whether or not a company was
            // selected.
            instant.requestDefaultCompanyInfo { _ ->
                TheRouter.build("/change/role").navigation()
                // Finishes the login screen only while it is still referenced and not destroyed.
                if (weakActivity != null && weakActivity.get() != null && weakActivity.get()?.isDestroyed == false) {
                    weakActivity.get()?.finish()
                }
            }
        } else {
            //跳转主页
            if (loginResultInterface != null && loginResultInterface?.isNeedJump2Main() == true) {
                // A null listener or one answering false ends up in the else branch, which only
                // finishes the login activity.
                ServiceManager.instant.MainAppService?.jump2Main()
            } else {
                if (weakActivity != null && weakActivity.get() != null && weakActivity.get()?.isDestroyed == false) {
                    weakActivity.get()?.finish()
                }
            }
            // Reached only on the non-technician path; the technician branch above does not call
            // onComplete.
            loginResultInterface?.onComplete(true)
        }
    }

    /**
     * Refreshes the car list even though login was abandoned, then reports failure to the stored
     * listener.
     */
    fun loginCancel() {
        ServiceManager.instant.CarService?.queryCarList()
        loginResultInterface?.onComplete(false)
    }

    /**
     * 选择角色并关闭Activity
     */
    fun pickRole(activity: WeakReference<Activity>?, isTechnician: Boolean) {
        ServiceManager.instant.CarService?.queryCarList()
        // The isTechnician argument picks the branch, but the company fetch inside still checks
        // AccountService and gives no callback for non-technicians, leaving the activity open.
        if (isTechnician) {
            // The callback gets null when no choice is needed, or selectCompany's result after a
            // pick; it never fires if the picked entry has no companyId or no activity is on top.
            showCompanyListBottomDialog { _ ->
                //跳转平台人员主页
                TheRouter.build("/im/technician").navigation()
                activity?.get()?.let { weakActivity ->
                    if (!weakActivity.isFinishing) {
                        // Re-reads the weak reference and wraps finish in try/catch so a failure
                        // there is only printed.
                        try {
                            activity.get()?.finish()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } else {
            activity?.get()?.let { weakActivity ->
                if (!weakActivity.isFinishing) {
                    try {
                        activity.get()?.finish()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Reports success right away, before the technician dialog resolves, so the listener sees
        // true even if no company is chosen.
        loginResultInterface?.onComplete(true)

    }

    /**
     * 显示公司列表底部弹框
     */
    private fun showCompanyListBottomDialog(callback: ((Boolean?) -> Unit)) {
        // A null response, a non-zero code or a list of at most one entry skips the dialog with
        // callback(null); for example a single company goes straight through without
        // selectCompany.
        getMaintainCompanyListResult { getMaintainCompanyListResult ->
            if (getMaintainCompanyListResult?.code != 0 || getMaintainCompanyListResult.data == null
                || !(getMaintainCompanyListResult.data!!.size > 1)
            ) {
                //直接进
                callback.invoke(null)
                return@getMaintainCompanyListResult
            }
            // This is the same list object held in companyListResult, so the in-place sort below
            // changes the order that selectCompanyIndex, getSelectCompanyName and isCurrentCompany
            // rely on.
            getMaintainCompanyListResult.data?.let { data ->
                ActivityUtils.getTopActivity()?.let { activity ->
                    if (data.size > 1) {
                        (data as MutableList).sortByDescending {
                            // Entries with isDefault 1 come first, then 0, with null last; for
                            // example isDefault values [0, 1, null] become [1, 0, null].
                            it?.isDefault
                        }
                    }

                    val resultList = mutableListOf<String>()
                    data.forEach {
                        // Names line up with data by position; a missing name shows as an empty
                        // row.
                        resultList.add(it?.companyName ?: "")
                    }
                    // data.first() is the default entry once sorted.
                    BottomListPickView.pickData(
                        activity,
                        data.first(),
                        resultList,
                        BottomListPickView.getOption(activity)
                    ) { options1, _, _ ->
                        // 选择的index
                        data[options1]?.companyId?.let {
                            // options1 indexes the sorted list, and selectCompany stores that same
                            // index.
                            selectCompany(options1, it, callback)
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断并请求第一个默认的值
     */
    fun requestDefaultCompanyInfo(callback: ((Boolean) -> Unit)) {
        //不是平台人员
        if (ServiceManager.instant.AccountService?.isTechnician() != true) {
            // Answers false at once here; the other paths answer later, after the network result.
            callback.invoke(false)
            return
        }
        getMaintainCompanyListResult { getMaintainCompanyListResult ->
            if (getMaintainCompanyListResult?.code != 0 || getMaintainCompanyListResult.data == null
                || getMaintainCompanyListResult.data?.isEmpty() == true
            ) {
                callback.invoke(false)
                return@getMaintainCompanyListResult
            }
            //需要选择
            if (getMaintainCompanyListResult.data != null && getMaintainCompanyListResult.data!!.size > 1) {
                var companyId: Int? = null
                var companyIndex = 0
                // The first entry with a companyId is the fallback, and each later isDefault 1
                // entry with an id replaces it, so the last default wins. Example: ids [null, 5,
                // 7, 9] with isDefault [0, 0, 1, 1] select id 9 at index 3.
                getMaintainCompanyListResult.data?.forEachIndexed { index, it ->
                    if (it?.companyId != null && companyId == null) {
                        companyId = it.companyId
                        companyIndex = index
                    }
                    if (it?.isDefault == 1 && it.companyId != null) {
                        companyId = it.companyId
                        companyIndex = index
                    }
                }
                // companyId is a var captured by the lambda, hence the !! after this null check.
                if (companyId != null) {
                    //选择指定的
                    selectCompany(companyIndex, companyId!!, callback)
                } else {
                    callback.invoke(false)
                }
            } else {
                //走接口默认选择
                if (getMaintainCompanyListResult.data != null && getMaintainCompanyListResult.data!!.size > 0
                    && getMaintainCompanyListResult.data?.first()?.companyId != null
                ) {
                    // With one entry, it is selected at index 0 when it has an id.
                    selectCompany(
                        0,
                        getMaintainCompanyListResult.data?.first()?.companyId!!,
                        callback
                    )
                } else {
                    callback.invoke(false)
                }
            }
        }
    }

    /**
     * 避免重复请求一个接口
     */
    private var companyListResult: BaseResponse<List<GetMaintainCompanyListResultBean>>? =
        null

    /**
     * Non-technicians get no callback at all. Only a response with code 0 is cached, and
     * callers always get it on the UI thread. Calls made before the first response arrives each
     * start their own request.
     */
    fun getMaintainCompanyListResult(callback: ((BaseResponse<List<GetMaintainCompanyListResultBean>>?) -> Unit)) {
        //不是平台人员
        if (ServiceManager.instant.AccountService?.isTechnician() != true) {
            return
        }
        //没数据去请求
        if (companyListResult == null) {
            // GlobalScope ties the request to no lifecycle, so it completes even if the calling
            // screen is gone.
            GlobalScope.launch {
                val apiMaintainCompanyList = try {
                    withContext(Dispatchers.IO) {
                        ApiServiceManager.apiService.getMaintainCompanyList()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any Exception becomes null, which callers treat like a failed code because
                    // null?.code != 0.
                    null
                }
                if (apiMaintainCompanyList?.code == 0) {
                    companyListResult = apiMaintainCompanyList
                }
                ThreadUtils.runOnUiThread {
                    callback.invoke(apiMaintainCompanyList)
                }
            }
        } else {
            //有数据，直接返回
            ThreadUtils.runOnUiThread {
                callback.invoke(companyListResult)
            }
        }
    }

    /**
     * 获取选择的名字
     */
    fun getSelectCompanyName(callback: ((String) -> Unit)) {
        // Gives an empty string for a failed or empty list; non-technicians get no callback.
        getMaintainCompanyListResult { result ->
            if (result?.code != 0 || result.data == null
                || result.data?.isEmpty() == true
            ) {
                callback.invoke("")
                return@getMaintainCompanyListResult
            }
            //其他情况选中的
            if ((result.data?.size ?: 0) > selectCompanyIndex) {
                // Uses the stored index while it is inside the list: with three entries, index 1
                // gives the second name and index 3 falls through to the first entry.
                callback.invoke(result.data!![selectCompanyIndex]?.companyName ?: "")
                return@getMaintainCompanyListResult
            }
            //第一个
            callback.invoke(result.data?.firstOrNull()?.companyName ?: "")
        }
    }

    /**
     * 选中的index
     */
    var selectCompanyIndex: Int = 0

    /**
     * 选中了对应的值
     */
    fun selectCompany(index: Int, companyId: Int, callback: ((Boolean) -> Unit)) {
        // The request body is the JSON object {"companyId": id}.
        val map = mutableMapOf<String, Any>()
        map["companyId"] = companyId
        // GlobalScope.launch without a dispatcher resumes on Dispatchers.Default, so the callback
        // below runs off the UI thread.
        GlobalScope.launch {
            val apiChangeMaintainCompany = try {
                withContext(Dispatchers.IO) {
                    val requestBody = (GsonUtils.toJson(map)).toRequestBody()
                    return@withContext ApiServiceManager.apiService.changeMaintainCompany(
                        requestBody
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // The index changes only on code 0 and is not checked against the list size.
            if (apiChangeMaintainCompany?.code == 0) {
                //选中成功
                selectCompanyIndex = index
            }
            callback.invoke(apiChangeMaintainCompany?.code == 0)
        }
    }

    /**
     * position means an index in the cached list's current order.
     */
    fun isCurrentCompany(position: Int): Boolean {
        return position == selectCompanyIndex
    }

    companion object {

        /**
         * 单例
         */
        @JvmStatic
        @get:JvmName("instant")
        val instant: LoginManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LoginManager()
        }

        // Some callers ask for the shared instance as getInstant().
        @JvmStatic
        fun getInstant(): LoginManager = instant
    }

    /**
     * Resets the company choice and drops the cache so the next fetch goes to the network; the
     * stored login listener is kept.
     */
    fun logout() {
        selectCompanyIndex = 0
        companyListResult = null
    }
}
