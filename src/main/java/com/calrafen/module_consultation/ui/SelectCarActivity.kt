/*
 * Shows the user's car list and hands back the car the user taps. Each time the screen resumes it
 * sends one list request through the view model, and the observer replaces the shared list and
 * pushes it to the adapter. Tapping a row serializes that car to JSON, posts it on the
 * "select_car" LiveEventBus channel, returns it as the "deFaultCar" extra with RESULT_OK, and
 * closes the screen. The header button set up by showCommintBT opens the bind-car route through
 * AppRouteService.
 */
package com.calrafen.module_consultation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.component.service.ServiceManager
import com.calrafen.module_consultation.R
import com.calrafen.module_consultation.adapter.SelectCarAdapter
import com.calrafen.module_consultation.viewmodel.SelectCarModel
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.GetCarListParam
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.util.ToastUtil

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SelectCarActivity : BaseActivityNew() {
    private var adapterCarFile: SelectCarAdapter? = null
    /**
     * The adapter receives this same instance and the observer refills it in place, so the row
     * positions passed to item clicks index into it.
     */
    private var list: MutableList<GetCarListResult.DataBean> = ArrayList()
    private var gson: Gson = Gson()
    private lateinit var viewModel: SelectCarModel
    private var context: Context? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selectcar)
        setTitle(resources.getString(R.string.car_file))
        context = this
        showCommintBT(resources.getString(R.string.add_car), ContextCompat.getColor(context!!, R.color.cl_fd5b20))
        // The view model must exist before initViewModel observes it and before onResume issues
        // the first request.
        viewModel = ViewModelProvider(this).get(SelectCarModel::class.java)
        initRecycler()
        initClick()
        initViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again every time the screen comes back to the foreground, not only
        // once in onCreate.
        initCarList()
    }

    private fun initCarList() {
        // There is no paging here: one request with fixed values is sent, and the list holds
        // whatever that response returns.
        val coxInfoBodyMap = GetCarListParam(1, 100)
        val toJson = gson.toJson(coxInfoBodyMap)
        val requestBody: RequestBody = toJson.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.getCarList(requestBody)

    }

    private fun initViewModel() {
        viewModel.getCarList.observe(this) { getCarListResultBaseResponse ->
            if (getCarListResultBaseResponse.code == 0) {
                // A null or empty list both clear the rows, so cars from an earlier response are
                // not left on screen.
                if (getCarListResultBaseResponse.data!!.data == null || getCarListResultBaseResponse.data!!.data!!.size == 0) {
                    list.clear()
                    adapterCarFile!!.updateList(list)
                } else {
                    list.clear()
                    list.addAll(getCarListResultBaseResponse.data!!.data!!)
                    adapterCarFile!!.updateList(list)
                }
            } else {
                // On a non-zero code the previous rows stay as they were and only the message is
                // shown.
                ToastUtil.showToast(this, getCarListResultBaseResponse.message)
            }
        }
    }

    private fun initClick() {
        commint_tv?.setOnClickListener {
            ServiceManager.getInstant().AppRouteService?.selectBindCar(true, null, true)
        }
    }

    private fun initRecycler() {
        adapterCarFile = SelectCarAdapter(this, list)
        val recyclerViewCarList = findViewById<RecyclerView>(R.id.recyclerViewCarList)
        recyclerViewCarList.layoutManager = LinearLayoutManager(this)
        recyclerViewCarList.adapter = adapterCarFile
        adapterCarFile!!.setOnItemClickListener { v, position ->
            val intent = Intent()
            // The same JSON string goes to both the event bus and the result intent.
            val defaultCar = Gson().toJson(list[position])
            intent.putExtra("deFaultCar", defaultCar)
            LiveEventBus.get<String>("select_car").post(defaultCar)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

}
