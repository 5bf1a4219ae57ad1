/*
 * Shows the user's profile area and car list, switching panels on whether a non-empty "token" is
 * stored through SharedPreferencesUtils. Click handlers and a horizontal car list are set up once
 * after the view is created. Every onResume then re-reads the stored name, phone and image URL
 * and, for a logged-in user, requests the car list through MineViewModel. The LiveData result
 * refills the list given to CarInfoAdapter, saves the first car as JSON under "deFaultCar" and
 * posts on the "update_carinfo" event. Each handler in initClick except tvSet's sends users
 * without a token to "/login/wechat" through ARouter.
 */
package com.calrafen.module_main.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.calrafen.module_main.R
import com.calrafen.module_main.adapter.CarInfoAdapter
import com.calrafen.module_main.viewmodel.MineViewModel
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.bean.GetCarListParam
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.util.GsonUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.StatusBarUtils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class MineFragment : Fragment() {
    private lateinit var viewModel: MineViewModel
    private var mCarInfoAdapter: CarInfoAdapter? = null
    private var licenseInfo: String? = null
    /**
     * Used only to serialize the car-list request parameters into a JSON body.
     */
    var gson = Gson()
    private var vin = ""
    /**
     * The observer in getCarInfo clears and refills this list, then notifies the adapter that was
     * built with it.
     */
    private   val list: MutableList<GetCarListResult.DataBean> = mutableListOf<GetCarListResult.DataBean>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both setup calls use requireView, so they must run here, after onCreateView has returned
        // the inflated layout.
        initClick()
        initCarList()

    }
    private fun initCarList() {
        mCarInfoAdapter = CarInfoAdapter(activity, list)
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recyclerviewCarInfo).layoutManager = manager
        requireView().findViewById<RecyclerView>(R.id.recyclerviewCarInfo).adapter = mCarInfoAdapter
        // Every item goes to the same "/car/file" route; the clicked position is not passed on.
        mCarInfoAdapter!!.setOnItemClickListener(object : CarInfoAdapter.OnItemClickListener {    //添加点击事件
            override fun onItemClick(view: View, position: Int) {
                ARouter.getInstance().build("/car/file")
                    .navigation()
            }
        })
    }


    private fun initStatusBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarColor(activity, R.color.cl_ff813b)
        }
    }

    /**
     * Runs each time the fragment returns to the foreground, so a login or logout done on another
     * screen shows up here.
     */
    override fun onResume() {
        super.onResume()
        initStatusBar()
        initView()
        // Resets the stored "isUpdate" flag to false on every resume.
        SharedPreferencesUtils.setParam(activity,"isUpdate",false)
    }

    private fun initView() {
        // The profile block and the login prompt are toggled in opposite ways, so exactly one of
        // the two is visible for any token value.
        requireView().findViewById<RelativeLayout>(R.id.rlMyInfo).visibility = if (SharedPreferencesUtils.getParam(activity,"token","").toString().equals("")) View.GONE else View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_login).visibility = if (SharedPreferencesUtils.getParam(activity,"token","").toString().equals("")) View.VISIBLE else View.GONE

        // Without a token, the add-car panel is shown and no car request is sent.
        if (SharedPreferencesUtils.getParam(activity, "token", "").toString() == "") {
            requireView().findViewById<RelativeLayout>(R.id.rlAdd).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlCarInfo).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvName).text =
                SharedPreferencesUtils.getParam(activity, "name", "").toString()
            requireView().findViewById<TextView>(R.id.tvNumber).text =
                SharedPreferencesUtils.getParam(activity, "phone", "")
                    .toString()

            // An empty stored image URL falls back to the bundled default avatar; both paths are
            // circle-cropped and skip Glide's memory cache, so a changed image at the same URL is
            // loaded again.
            if (SharedPreferencesUtils.getParam(activity, "imgUrl", "").toString() != "") {
                Glide.with(this).load(SharedPreferencesUtils.getParam(activity, "imgUrl", "").toString())
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .skipMemoryCache(true)
                    .into(requireView().findViewById<ImageView>(R.id.ivHeadPortrait))
            }else{
                Glide.with(this).load(R.drawable.iv_default_avator)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .skipMemoryCache(true)
                    .into(requireView().findViewById<ImageView>(R.id.ivHeadPortrait))
            }
            getCarInfo()
        }
        // This also covers the logged-out case, where the Glide branches above are not reached, so
        // the avatar never keeps an earlier user's picture.
        if(SharedPreferencesUtils.getParam(activity,"imgUrl","").toString() == ""){
            requireView().findViewById<ImageView>(R.id.ivHeadPortrait).setImageResource(R.drawable.iv_default_avator)
        }
    }

    private fun getCarInfo() {

        // The lateinit viewModel is assigned only here, so it exists only after a resume with a
        // token. ViewModelProvider scoped to this fragment returns the same instance on later
        // resumes, which keeps the hasObservers check on one LiveData.
        viewModel = ViewModelProvider(this).get(MineViewModel::class.java)
        // The two values are serialized to JSON and sent as a UTF-8 "application/json" request
        // body.
        var data = GetCarListParam(1, 100)
        var str = gson.toJson(data)
        val route = str.toRequestBody("application/json;charset=utf-8".toMediaType())
        //发起请求
        viewModel.getCarList(route)

        // Registered once, on the first resume with a token, and the fragment is used as the lifecycle
        // owner, so delivery stops once the fragment is destroyed.
        if (!viewModel.getCarList.hasObservers())
        viewModel.getCarList.observe(this, Observer { it ->
            if (it.code == 0) {
                // A null or empty car list clears "deFaultCar" to an empty string and returns
                // before the list or adapter are touched.
                if (it.data!!.data == null || it.data!!.data!!.size == 0) {
                    requireView().findViewById<RelativeLayout>(R.id.rlAdd).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rlCarInfo).visibility = View.GONE
                    SharedPreferencesUtils.setParam(activity,"deFaultCar","")
                    return@Observer
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rlAdd).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rlCarInfo).visibility = View.VISIBLE
                    list.clear()
                    list.addAll(it.data!!.data)
                    mCarInfoAdapter!!.notifyDataSetChanged()

                    // The first car in the server's order becomes the stored default. For example,
                    // with cars A and B returned, A's JSON is saved and "update_carinfo" is posted
                    // with true for any subscribers.
                    SharedPreferencesUtils.setParam(activity,"deFaultCar",GsonUtil.toJson(list[0]))
                    LiveEventBus.get<Any>("update_carinfo").post(true);
                }
            }else{
                requireView().findViewById<RelativeLayout>(R.id.rlAdd).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rlCarInfo).visibility = View.GONE
            }
        })}


    private fun initClick() {
        // Without a token this leads to login; with one it opens "/mine/userInfo".
        requireView().findViewById<RelativeLayout>(R.id.rlAddCar).setOnClickListener {
            ARouter.getInstance()
                .build(if (SharedPreferencesUtils.getParam(activity,"token","").toString()=="") "/login/wechat" else "/mine/userInfo" )
                .navigation()
        }
        // The settings entry is the only one here with no token check.
        requireView().findViewById<TextView>(R.id.tvSet).setOnClickListener{
            ARouter.getInstance()
                .build("/set/car")
                .navigation()
        }
        requireView().findViewById<TextView>(R.id.tvAppointment).setOnClickListener {
            // This compares the raw stored value with an empty string, without the toString call
            // used elsewhere.
            if (SharedPreferencesUtils.getParam(
                    activity,
                    "token",
                    ""
                ) == ""
            ) {
                ARouter.getInstance()
                    .build("/login/wechat")
                    .navigation()
            } else {
                //我的预约
                ARouter.getInstance()
                    .build("/my/appointment")
                    .navigation()
            }
        }
        requireView().findViewById<TextView>(R.id.tvQuestion).setOnClickListener {
            if (SharedPreferencesUtils.getParam(
                    activity,
                    "token",
                    ""
                ) == ""
            ) {
                ARouter.getInstance()
                    .build("/login/wechat")
                    .navigation()
            } else {
                ARouter.getInstance()
                    .build("/ask/consultation")
                    .navigation()
            }

        }
        requireView().findViewById<TextView>(R.id.tvRecord).setOnClickListener {
            if (SharedPreferencesUtils.getParam(
                    activity,
                    "token",
                    ""
                ) == ""
            ) {
                ARouter.getInstance()
                    .build("/login/wechat")
                    .navigation()
            } else {
                ARouter.getInstance()
                    .build("/mainter/record")
                    .navigation()
            }

        }
        // Tapping the add-car panel opens "/car/file" for a logged-in user, the same route as
        // tapping a car item.
        requireView().findViewById<RelativeLayout>(R.id.rlAdd).setOnClickListener {
            if (SharedPreferencesUtils.getParam(
                    activity,
                    "token",
                    ""
                ) == ""
            ) {
                ARouter.getInstance()
                    .build("/login/wechat")
                    .navigation()
            } else {
                ARouter.getInstance()
                    .build("/car/file")
                    .navigation()
            }

        }
    }
}
