/*
 * Shows the user's cars in a swipeable list and reloads it through CarFileModel, sending each
 * request as a Gson-built JSON body. When a car-list response arrives, its observer shows either
 * the list or the two add-car panels, copies the cars into the list shared with the adapter, and
 * records the first car and the count in shared preferences. Setting a default car or unbinding
 * one sends its own request, and a success reloads the list. The list is also reloaded when the
 * view is created, on every resume, and when an "update_carinfo" event arrives.
 */
package com.calrafen.module_main.fragment

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.calrafen.module_main.R
import com.calrafen.module_main.carfile.CarFileAdapter
import com.calrafen.module_main.viewmodel.CarFileModel
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.DelectCarParam
import com.seldenia.base.bean.GetCarListParam
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.UpdateCarParam
import com.seldenia.base.util.GsonUtil
import com.seldenia.base.util.ScreenUtils
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.StatusBarUtils
import com.seldenia.base.util.ToastUtil
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem


import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.yanzhenjie.recyclerview.SwipeRecyclerView

// The views of fragment_maintenancerecord, looked up by id.
private val MaintenanceRecordsFragment.recyclerViewCarBind get() = requireView().findViewById<SwipeRecyclerView>(R.id.recyclerViewCarBind)
/**
 * Each of these runs findViewById on requireView() every time it is read, so it is only valid
 * between onCreateView and the view's destruction; requireView throws outside that window.
 */
private val MaintenanceRecordsFragment.rlEnterprise get() = requireView().findViewById<View>(R.id.rlEnterprise)
private val MaintenanceRecordsFragment.rlPersonal get() = requireView().findViewById<View>(R.id.rlPersonal)
private val MaintenanceRecordsFragment.tvAddCar get() = requireView().findViewById<TextView>(R.id.tvAddCar)

class MaintenanceRecordsFragment : Fragment() {

    private lateinit var viewModel: CarFileModel
    // The adapter holds this same list instance, and the click, menu and dialog handlers index it
    // by adapter position, so it must be changed in place rather than replaced.
    private lateinit var list: MutableList<GetCarListResult.DataBean>
    private var adapterCarFile: CarFileAdapter? = null
    private val gson = Gson()
    private val MyCarItemClickListener = object : CarFileAdapter.OnItemClickListener{
        override fun onItemClick(v: View?, viewName: CarFileAdapter.ViewName?, position: Int) {

            // A tap on the tvSetDefault view inside a row marks that row's car as default, and any
            // other tap opens the detail route with the car's id.
            if (v!!.id == com.calrafen.module_main.R.id.tvSetDefault){
                /*
         *设为默认车辆
         * */
                updateCarInfo(position)
            }else{
                ARouter.getInstance().build("/carfile/detail")
                    .withInt("id", list[position].id).navigation()
            }
        }

        override fun onItemLongClick(v: View?) {
        }

    }

    // Holds the most recent unbind dialog; every showUnBindDialog call overwrites it, and the
    // button listeners dismiss whatever it holds at the time they are clicked.
    private var dialog: AlertDialog? = null
    init {
        list = arrayListOf()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_maintenancerecord, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViewModel must assign viewModel before initCarList uses it, and the
        // observers are registered before the first request is sent.
        initClick()
        initRecycler()
        initViewModel()
        initCarList()
        initObserve()
    }

    private fun initObserve() {
        // Observing with viewLifecycleOwner ties the subscription to the view, so events stop
        // arriving once the view is destroyed.
        LiveEventBus.get<Any>("update_carinfo").observe(viewLifecycleOwner, Observer {
            initCarList()
        })
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(CarFileModel::class.java)
        viewModel.loadState.observe(viewLifecycleOwner, Observer {
            if (it is LoadState.Success) {

            } else if (it is LoadState.Fail) {

            } else if (it is LoadState.Loading) {

            }
        })

        viewModel.getCarList.observe(viewLifecycleOwner, Observer {
            // Code 0 with a non-empty data list shows the cars; code 0 with a null or empty list
            // clears the stored values; any other code only swaps the visible panels.
            if (it.code == 0) {
                if (it.data!!.data != null && it.data!!.data.size != 0) {
                    tvAddCar.visibility = View.VISIBLE
                    recyclerViewCarBind.visibility = View.VISIBLE
                    rlEnterprise.visibility = View.GONE
                    rlPersonal.visibility = View.GONE
                    // clear() followed by addAll() refills the instance the adapter already holds
                    // before updateList is called.
                    list.clear()
                    list.addAll(it.data!!.data)
                    adapterCarFile!!.updateList(list)
                    // The first car in response order becomes deFaultCar. For example, a response
                    // with three cars stores cars[0] as JSON and sets carAmount to 3.
                    SharedPreferencesUtils.setParam(activity, "deFaultCar", GsonUtil.toJson(list[0]))
                    SharedPreferencesUtils.setParam(activity, "carAmount", it.data!!.data.size)
                } else {
                    tvAddCar.visibility = View.GONE
                    recyclerViewCarBind.visibility = View.GONE
                    rlEnterprise.visibility = View.VISIBLE
                    rlPersonal.visibility = View.VISIBLE
                    // An empty list clears the stored default car and car count, so no stale entry
                    // from an earlier response remains.
                    SharedPreferencesUtils.setParam(activity, "deFaultCar", "")
                    SharedPreferencesUtils.setParam(activity, "carAmount", 0)
                }
            }else{
                // A non-zero code leaves deFaultCar and carAmount as they were.
                tvAddCar.visibility = View.GONE
                recyclerViewCarBind.visibility = View.GONE
                rlEnterprise.visibility = View.VISIBLE
                rlPersonal.visibility = View.VISIBLE
            }
        })
        viewModel.unBindCarInfo.observe(viewLifecycleOwner, Observer {
            if (it.code==0){
                // Emptying the list at once removes the unbound row from the screen before
                // initCarList refills it.
                list.clear()
                adapterCarFile!!.updateList(list)
                Log.e("11","11")
                this.initCarList()
            }else{
                ToastUtil.showToast(context,it.message)

            }

        })
        // Only code 0 triggers a reload; any other code is ignored without a message.
        viewModel.updateCarInfoFrg.observe(viewLifecycleOwner,{
            if (it.code==0){
                Log.e("22","22")
                this.initCarList()
            }
        })
    }


    private fun initRecycler() {
        adapterCarFile = CarFileAdapter(activity, list)
        recyclerViewCarBind.setLayoutManager(LinearLayoutManager(activity))
        // The creator adds a single fixed-size item to each row's right-side menu, with white text
        // on bg_delect.
        val swipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, viewType ->

                val deleteItem =
                    SwipeMenuItem(context) // 各种文字和图标属性设置。
                    .setText("解绑").setTextSize(17).setTextColor(
                            ContextCompat.getColor(activity!!, com.calrafen.module_main.R.color.white)
                        )
                        .setHeight(160).setWidth(160).setBackground(R.drawable.bg_delect)
                rightMenu!!.addMenuItem(deleteItem)
        }

        recyclerViewCarBind.setSwipeMenuCreator(swipeMenuCreator)

        // 监听Item中的侧滑菜单的点击事件。
        val mMenuItemClickListener =
            OnItemMenuClickListener { menuBridge, position ->
                // 先关闭菜单。
                menuBridge.closeMenu()

                // The menu's position is passed through to the dialog and is only used to index
                // list if the user confirms.
                showUnBindDialog(position)

        }
        recyclerViewCarBind.setOnItemMenuClickListener(mMenuItemClickListener)
        recyclerViewCarBind.setAdapter(adapterCarFile)
        adapterCarFile!!.setOnItemClickListener(MyCarItemClickListener)
    }

    /*
    *解绑车辆
    * */
    private fun showUnBindDialog(position:Int) {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_unbind, null, false)
        dialog = AlertDialog.Builder(activity!!, com.seldenia.base.R.style.Dialog)
            .setView(view).create()
        // A new dialog view and window are built every time the menu is used, instead of reusing
        // an earlier dialog.
        dialog!!.getWindow()!!.setWindowAnimations(com.seldenia.base.R.style.take_photo_anim)

        val tvCancle2 =
            view.findViewById<TextView>(R.id.tvCancle)
        tvCancle2.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                dialog!!.dismiss()

            }
        })

        // 确定
        val tvSure2 =
            view.findViewById<TextView>(R.id.tvSure)
        // Confirming sends the unbind request and then dismisses the dialog, while tvCancle only
        // dismisses it.
        tvSure2.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
               unBind(position)
                dialog!!.dismiss()
            }
        })



        dialog!!.show()
        val win = dialog!!.getWindow()
        // The width is set after show() and uses integer division before multiplying, so a screen
        // 1080 wide gives 1080 / 4 * 3 = 810.
        win!!.setLayout((ScreenUtils.getScreenWidth(activity) / 4 * 3),  WindowManager.LayoutParams.WRAP_CONTENT)
    }
   /*
   *解绑车辆
   * */
    private fun unBind(position: Int) {
        // The car id is sent as a string inside DelectCarParam; the reply comes back through the
        // unBindCarInfo observer.
        val unBind = DelectCarParam(list[position].id.toString())
        val json: String = gson.toJson(unBind)
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.unBindCar(body)
    }
    /*
   *设为默认车辆
   * */
    private fun updateCarInfo(position: Int) {
        val id = list[position].id.toString()
        // A null onLicensePlateDate is sent as an empty string, so Gson always writes this field
        // into the body.
        val markPlateDate = if (list[position].onLicensePlateDate == null){
            ""
        }else{
            list[position].onLicensePlateDate
        }
        val mileage = list[position].mileage.toString()
        // Passing 1 asks for this car to become the default; the result arrives in
        // updateCarInfoFrg, which reloads the list.
        val isDeFaultCar = 1
        val updateCarParam = UpdateCarParam(id, markPlateDate,mileage,isDeFaultCar)
        val json: String = gson.toJson(updateCarParam)
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.updateCarInfo(body)
    }

    /*
   *获取车辆列表
   * */
    private fun initCarList() {
        // The same parameters are used for every load, so each call fetches the list again from
        // scratch.
        val carParam = GetCarListParam(1,100)
        val json: String = gson.toJson(carParam)
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.getCarList(body)
    }

    override fun onResume() {
        super.onResume()
        initStatusBar()
        // Because onResume follows onViewCreated, the first display sends two list requests, and
        // every later return to this fragment sends another.
        initCarList()
    }
    private fun initStatusBar() {
        // The status bar colour is only changed on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarColor(activity,com.calrafen.module_main.R.color.cl_white)
        }
    }

    private fun initClick() {
        tvAddCar.setOnClickListener {
            ARouter.getInstance().build("/addCar/file").navigation()
        }

        rlPersonal.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                val token = SharedPreferencesUtils.getParam(activity, "token", "")
                // An empty stored token sends the user to the login route; otherwise they go to
                // license information with addType set to 1 for the personal panel.
                if (token=="")
                {
                    ARouter.getInstance().build("/login/wechat").navigation()
                }else{
                    ARouter.getInstance().build("/license/information").navigation()
                    SharedPreferencesUtils.setParam(activity, "addType", 1)
                }


            }
        })

        rlEnterprise.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                val token = SharedPreferencesUtils.getParam(activity, "token", "")
                if (token=="")
                {
                    ARouter.getInstance().build("/login/wechat").navigation()
                }else{
                    ARouter.getInstance().build("/license/information").navigation()
                    // The enterprise panel follows the same token check as the personal one but
                    // stores addType 2.
                    SharedPreferencesUtils.setParam(activity, "addType", 2)
                }

            }
        })

    }

}
