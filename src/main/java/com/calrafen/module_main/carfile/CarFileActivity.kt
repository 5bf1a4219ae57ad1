/*
 * Shows the user's cars in a swipeable list and lets the user add, open, set as default or unbind
 * a car; when the request fails or returns no cars, it shows two entry panels instead. Each resume
 * posts a list request through CarFileModel. The getCarList observer refills the shared list,
 * toggles which views are visible, stores the first car and the car count in preferences, and
 * hands the list to the adapter. Unbinding and setting a default also go through the view model,
 * and on a zero response code they trigger the list request again, so the screen redraws from a
 * fresh fetch.
 */
package com.calrafen.module_main.carfile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.seldenia.base.api.bean.BaseResponse

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.calrafen.module_main.R
import com.calrafen.module_main.viewmodel.CarFileModel
import com.google.gson.Gson
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.DelectCarParam
import com.seldenia.base.bean.GetCarListParam
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.UpdateCarParam
import com.seldenia.base.util.GsonUtil
import com.seldenia.base.util.ScreenUtils
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CarFileActivity : BaseActivityNew() {
    private var adapterCarFile: CarFileAdapter? = null
    /**
     * Positions from the adapter's item callbacks and from the swipe menu are used as indexes into
     * this list, so it must match the rows on screen when a row is tapped.
     */
    private var list: MutableList<GetCarListResult.DataBean> = ArrayList()
    private lateinit var viewModel: CarFileModel
    private lateinit var context: Context
    /**
     * Holds the most recently built unbind dialog; each showUnBindDialog call replaces it, and
     * both of its buttons dismiss it through this field.
     */
    private var dialog: AlertDialog? = null
    private val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carfile)
        setTitle(resources.getString(R.string.car_file))
        context = this
        showCommintBT(
            resources.getString(R.string.add_car),
            ContextCompat.getColor(context, R.color.cl_ff813b)
        )
        // The view model must exist before initViewModel subscribes to it and before onResume
        // sends the first request.
        viewModel = ViewModelProvider(this).get(CarFileModel::class.java)
        // Order matters: initRecycler creates the adapter that the getCarList observer later uses
        // with !!, so it has to run before initViewModel.
        initRecycler()
        initClick()
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume, not only in onCreate, redraws the list each time the user
        // comes back to this screen.
        initCarList()
    }

    private fun initCarList() {
        val param = GetCarListParam(1, 100)
        val json = gson.toJson(param)
        // The parameters are serialized with Gson and posted as a JSON body with a UTF-8 media
        // type; unBind and updateCarInfo build their bodies the same way.
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.getCarList(body)
    }

    private fun initViewModel() {
        viewModel.getCarList.observe(this, object : Observer<BaseResponse<GetCarListResult>> {
            override fun onChanged(response: BaseResponse<GetCarListResult>?) {
                // A code of 0 counts as success; any other code takes the else branch, which shows
                // the two panels and leaves list unchanged.
                if (response!!.code == 0) {
                    // A null or empty data list both mean no cars: the add button and the list are
                    // hidden, the two panels are shown, and deFaultCar is reset to an empty
                    // string.
                    if (response.data!!.data == null || response.data!!.data!!.size == 0) {
                        getCommint_tv()!!.visibility = View.GONE
                        findViewById<SwipeRecyclerView>(R.id.recyclerViewCarList).visibility =
                            View.GONE
                        findViewById<RelativeLayout>(R.id.rlPersonalFileA).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rlEnterpriseFile).visibility = View.VISIBLE
                        SharedPreferencesUtils.setParam(context, "deFaultCar", "")
                    } else {
                        getCommint_tv()!!.visibility = View.VISIBLE
                        findViewById<SwipeRecyclerView>(R.id.recyclerViewCarList).visibility =
                            View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rlPersonalFileA).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rlEnterpriseFile).visibility = View.GONE
                        // Clearing and refilling keeps the same list object that the adapter was
                        // built with and that the click handlers read.
                        list.clear()
                        list.addAll(response.data!!.data!!)
                        // The first car is stored as JSON under deFaultCar and the count under
                        // carAmount; for example, three returned cars store list[0] and 3.
                        SharedPreferencesUtils.setParam(
                            context,
                            "deFaultCar",
                            GsonUtil.toJson(list[0])
                        )
                        SharedPreferencesUtils.setParam(
                            context,
                            "carAmount",
                            response.data!!.data!!.size
                        )
                    }
                } else {
                    getCommint_tv()!!.visibility = View.GONE
                    findViewById<SwipeRecyclerView>(R.id.recyclerViewCarList).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rlPersonalFileA).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rlEnterpriseFile).visibility = View.VISIBLE
                }
                // This runs on every branch, so the adapter receives the list whether it was just
                // refilled or left as it was.
                adapterCarFile!!.updateList(list)
            }
        })
        viewModel.unBindCarInfo.observe(this, object : Observer<BaseResponse<String>> {
            override fun onChanged(response: BaseResponse<String>?) {
                // On success the list is emptied and requested again, and the getCarList observer
                // redraws it; on failure the server's message is shown as a toast.
                if (response!!.code == 0) {
                    list.clear()
                    initCarList()
                } else {
                    ToastUtil.showToast(context, response.message)
                }
            }
        })
    }

    private fun initClick() {
        // The add button opens the add-car route and finishes this activity, so coming back from
        // it means a new instance of this screen.
        getCommint_tv()!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/addCar/file").navigation()
                finish()
            }
        })
        findViewById<RelativeLayout>(R.id.rlPersonalFileA)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // An empty token (the default when none is stored) sends the user to the login
                    // route; otherwise the licence route is opened and addType is set to 1 for
                    // rlPersonalFileA.
                    if (SharedPreferencesUtils.getParam(context, "token", "") == "") {
                        ARouter.getInstance().build("/login/wechat").navigation()
                    } else {
                        ARouter.getInstance().build("/license/information").navigation()
                        SharedPreferencesUtils.setParam(context, "addType", 1)
                    }
                }
            })
        findViewById<RelativeLayout>(R.id.rlEnterpriseFile)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Same check as the rlPersonalFileA panel, but this one records addType 2.
                    if (SharedPreferencesUtils.getParam(context, "token", "") == "") {
                        ARouter.getInstance().build("/login/wechat").navigation()
                    } else {
                        ARouter.getInstance().build("/license/information").navigation()
                        SharedPreferencesUtils.setParam(context, "addType", 2)
                    }
                }
            })
    }

    /**
     * A click on the tvSetDefault view calls updateCarInfo for that row; a click on any other view
     * opens the detail route with that car's id as "id".
     */
    private val MyCarItemClickListener: CarFileAdapter.OnItemClickListener =
        object : CarFileAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View?, viewName: CarFileAdapter.ViewName?, position: Int) {
                if (itemView!!.id == R.id.tvSetDefault) {
                    updateCarInfo(position)
                } else {
                    ARouter.getInstance().build("/carfile/detail").withInt("id", list[position].id)
                        .navigation()
                }
            }

            // Long clicks are ignored.
            override fun onItemLongClick(itemView: View?) {
            }
        }

    private fun initRecycler() {
        adapterCarFile = CarFileAdapter(context, list)
        findViewById<SwipeRecyclerView>(R.id.recyclerViewCarList)!!.setLayoutManager(
            LinearLayoutManager(
                context
            )
        )

        /**
         * 菜单创建器，在Item要创建菜单的时候调用。
         */
        val mSwipeMenuCreator: SwipeMenuCreator =
            object : SwipeMenuCreator {
                // Each row gets a single right-side menu item, 160 by 160 in size, with white text
                // at size 17.
                override fun onCreateMenu(leftMenu: SwipeMenu?, rightMenu: SwipeMenu, viewType: Int) {
                    val closeItem: SwipeMenuItem =
                        SwipeMenuItem(context) // 各种文字属性设置。
                            .setText("解绑") // 文字。
                            .setTextSize(17) // 字体大小。
                            .setTextColor(ContextCompat.getColor(context, R.color.white)) // 文字颜色。
                            .setHeight(160) // 高度。
                            .setWidth(160) // 宽度。
                            .setBackground(R.drawable.bg_delect) // 背景。
                    rightMenu.addMenuItem(closeItem) // 添加一个按钮到右边。
                }
            }


        findViewById<SwipeRecyclerView>(R.id.recyclerViewCarList).setSwipeMenuCreator(mSwipeMenuCreator)


        /**
         * 菜单点击监听。
         */
        val mMenuItemClickListener: OnItemMenuClickListener =
            object : OnItemMenuClickListener {
                // The swipe menu is closed first so the row is not left open behind the dialog;
                // adapterPosition is used as the index into list.
                override fun onItemClick(menuBridge: SwipeMenuBridge?, adapterPosition: Int) {
                    menuBridge!!.closeMenu()
                    showUnBindDialog(adapterPosition)
                }
            }
        findViewById<SwipeRecyclerView>(R.id.recyclerViewCarList)
            .setOnItemMenuClickListener(mMenuItemClickListener)
        findViewById<SwipeRecyclerView>(R.id.recyclerViewCarList).adapter = adapterCarFile
        adapterCarFile!!.setOnItemClickListener(MyCarItemClickListener)
    }

    private fun showUnBindDialog(position: Int) {
        var dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_unbind, null, false)
        // A new dialog and view are inflated on each call, so each dialog captures its own
        // position.
        dialog = AlertDialog.Builder(context, com.seldenia.base.R.style.Dialog)
            .setView(dialogView).create()
        dialog!!.window!!.setWindowAnimations(com.seldenia.base.R.style.take_photo_anim)
        dialogView.findViewById<TextView>(R.id.tvCancle)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dialog!!.dismiss()
                }
            })
        dialogView.findViewById<TextView>(R.id.tvSure)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // unBind reads list[position] only when confirm is tapped, so the list must
                    // not have changed since the dialog opened.
                    unBind(position)
                    dialog!!.dismiss()
                }
            })
        dialog!!.show()
        // The size is set after show(). The width is three quarters of the screen, with integer
        // division applied first: for example, 1080 gives 270, then 810.
        dialog!!.window!!.setLayout(
            ScreenUtils.getScreenWidth(context) / 4 * 3,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun unBind(position: Int) {
        // Only the car's id, converted to a string, is sent to unbind it.
        val param = DelectCarParam(list[position].id.toString())
        val json = gson.toJson(param)
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.unBindCar(body)
    }

    private fun updateCarInfo(position: Int) {
        val id = list[position].id.toString()
        // A null plate date is sent as an empty string, so the !! below cannot fail on it; mileage
        // goes through toString, and the final 1 is passed as given.
        val licensePlateDate = if (list[position].onLicensePlateDate == null) {
            ""
        } else {
            list[position].onLicensePlateDate
        }
        val mileage = list[position].mileage.toString()
        val param = UpdateCarParam(id, licensePlateDate!!, mileage, 1)
        val json = gson.toJson(param)
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.updateCarInfo(body)
        // This observer is registered each time a default is set; on a zero code it requests the
        // car list again.
        viewModel.updateCarInfoFrg.observe(this, object : Observer<BaseResponse<String>> {
            override fun onChanged(response: BaseResponse<String>?) {
                if (response!!.code == 0) {
                    initCarList()
                }
            }
        })
    }
}
