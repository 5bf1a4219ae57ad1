/*
 * Keeps the user's cars in one in-memory list and a "current show car" LiveData, and answers
 * lookups by VIN, id or position against that list. queryCarList fetches the archive from the
 * server when an account is logged in, maps each entry to ICarService.Car and hands the result to
 * setCarList. setCarList replaces the list, fires the change signal that observer() callbacks
 * listen to, and re-points the current show car. setDefaultCar and setDefaultCarById send an
 * update and then reload the whole list, so local default flags change only after that reload.
 */
package com.module.basemvvm.impl

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ICarService
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.bean.GetCarListParam
import com.seldenia.base.util.SharedPreferencesUtils
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ktx.launch
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

class CarService : ICarService {
    override fun initSDK(application: Application) {}
    /**
     * Returns false when carModelId is null or empty.
     */
    override fun hasCarModelId(car: ICarService.Car): Boolean {
        return car?.carModelId.orEmpty().isNotEmpty()
    }

    /**
     * The Date carries no meaning; posting a fresh Date on each update() makes every observer fire
     * even when the list contents look the same.
     */
    private val cars: MutableLiveData<Date> by lazy { MutableLiveData<Date>() }
    override fun hasDefaultCar(): Boolean = getDefaultCar() != null
    override fun hasCar(): Boolean = getCarListCount() != 0 //是否拥有车辆
    override fun getCarListCount(): Int = list.size //车辆个数
    override fun getCarByVin(vin: String): ICarService.Car? {
        // An empty VIN falls back to the default car instead of searching.
        if (vin.isNullOrEmpty()) return getDefaultCar()
        return list.firstOrNull { vin == it.vin }
    }

    override fun getCarById(id: String): ICarService.Car? {
        return list.firstOrNull { id == it.id.toString() }
    }

    /**
     * Scans the whole list, so the last match wins; when nothing matches the result is 0, the same
     * as a match on the first car.
     */
    override fun getPositionByCar(vin: String): Int {
        var result = 0
        list.forEachIndexed { index, car ->
            if (car.vin != null && isCurrentShowCar(car.vin!!, vin)) result = index
        }
        return result
    }

    override fun getPositionById(id: String): Int {
        var result = 0
        list.forEachIndexed { index, car ->
            if (isCurrentShowCar(car.id.toString(), id)) result = index
        }
        return result
    }

    override fun getCarByPosition(position: Int): ICarService.Car? {
        // Example: with 3 cars, positions 0 to 2 return a car and 3 or -1 returns null.
        if (list.isNotEmpty() && (position in 0..list.size - 1)) {
            return list[position]
        }
        return null
    }

    override fun isCurrentShowCar(currentShowCarVin: String, vin: String): Boolean {
        return currentShowCarVin == vin
    }

    override fun isCurrentShowCarById(currentShowCarId: String, id: String): Boolean {
        return currentShowCarId == id
    }

    private val currentShowCar = MutableLiveData<ICarService.Car?>()
    /**
     * postValue delivers on the main thread later, so getCurrentShowCar called right after this
     * may still return the previous car.
     */
    override fun setCurrentShowCar(car: ICarService.Car?) {
        currentShowCar.postValue(car)
    }

    override fun getCurrentShowCar(): ICarService.Car? = currentShowCar.value

    /**
     * 获取默认车辆
     */
    override fun getDefaultCar(): ICarService.Car? {
        // If several cars are flagged default, the later one in the list is returned.
        return list.lastOrNull { car ->
            car.isDefault
        }
    }

    override fun setDefaultCar(vin: String) {
        // The second block receives the failure and shows its message as a toast.
        GlobalScope.launch({
            // The car must already be in the local list; an unknown VIN ends quietly without a
            // request.
            val car = getCarByVin(vin = vin) ?: return@launch
            val params = mutableMapOf<String, Any>()
            params["id"] = "${car.id}"
            params["isDefault"] = 1
            val response = withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.updateCarArchive(
                    GsonUtils.toJson(params).toRequestBody()
                )
            }
            // Only code 0 triggers a reload; any other code leaves the list and flags unchanged.
            if (response.code==0){
                queryCarList()
            }
        }, {
            ToastUtils.showShort(it.message)
        })
    }

    override fun setDefaultCarById(id: String) {
        GlobalScope.launch({
            val car = getCarById(id = id) ?: return@launch
            val params = mutableMapOf<String, Any>()
            params["id"] = "${car.id}"
            params["isDefault"] = 1
            val response = withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.updateCarArchive(
                    GsonUtils.toJson(params).toRequestBody()
                )
            }
            if (response.code==0){
                queryCarList()
            }
        }, {
            ToastUtils.showShort(it.message)
        })
    }

    /**
     * 查询车辆列表
     */
    override fun queryCarList() {
        val accountService = ServiceManager.instant.AccountService
        // A missing account service or a logged-out user empties the list.
        if (accountService != null && accountService.isLogin()) {
            GlobalScope.launch({
                val param = GetCarListParam(1, 100)
                val response = withContext(Dispatchers.IO) {
                    ApiServiceManager.apiService.queryCarArchive(
                        GsonUtils.toJson(param).toRequestBody()
                    )
                }
                // A non-zero code or null data reaches the return below, leaving the current list
                // untouched.
                val carList = (if (response.code == 0) response.data?.data else null)
                    ?.mapIndexed { index, carInfo ->
                        ICarService.Car().apply {
                            id = carInfo.id
                            isDefault = carInfo.isDefault == 1
                            isCompany = carInfo.bindType == 2
                            licensePlate = carInfo.licensePlateNumber ?:""
                            logoUrl = carInfo.logoUrl?:""
                            mileage = carInfo.mileage?.toBigDecimal() ?: BigDecimal.ZERO
                            regDateStr = carInfo.onLicensePlateDate?:""
                            vin = carInfo.vin?:""
                            engine = carInfo.engineNum?:""
                            brandName = carInfo.brandName?:""
                            brandDetail = carInfo.carType?:""
                            carModelId = carInfo.carModelId?:""
                            valuable = carInfo.valuable?:false

                            // Both writes use the same key and run in list order, so the last
                            // write wins. Example: for [A, B(default)], A is stored at index 0,
                            // then B overwrites it. With no default car, the first car stays
                            // stored.
                            if (carInfo.isDefault == 1){
                                withContext(Dispatchers.IO) {
                                    SharedPreferencesUtils.setParam(
                                        DataCenter.instant.application,
                                        "deFaultCar",
                                        GsonUtils.toJson(carInfo))
                                }
                            }

                            if (index == 0){
                                withContext(Dispatchers.IO) {
                                    SharedPreferencesUtils.setParam(
                                        DataCenter.instant.application,
                                        "deFaultCar",
                                        GsonUtils.toJson(carInfo))
                                }
                            }
                        }
                    }?.toMutableList() ?: return@launch
                // Guarantees a non-empty list has a default, so getDefaultCar returns the first
                // car in that case.
                if (carList.none { it.isDefault }){
                    carList.firstOrNull()?.isDefault = true
                }
                setCarList(carList)
            }, {
                ToastUtils.showShort(it.message)
            })
        } else {
            setCarList(mutableListOf())
        }
    }

    /**
     * Serializes replacements. getCarList hands out this same list instance, so callers see every
     * change and their own edits affect this service.
     */
    @Synchronized
    override fun setCarList(list: MutableList<ICarService.Car>) {
        this.list.clear()
        this.list.addAll(list)
        update()
        // An existing current car is swapped for the object with the same VIN from the new list.
        // If no car matches, the old object stays current.
        if (getCurrentShowCar() != null) {
            //更新当前显示车辆
            val car = this.list.lastOrNull {
                it.vin == currentShowCar.value?.vin
            }
            car?.let { currentShowCar.postValue(car) }
        } else {
            //设置当前车辆
            val defCar = getDefaultCar()
            // Can post null when the list is empty.
            currentShowCar.postValue(defCar)
        }
    }

    private val list: MutableList<ICarService.Car> by lazy { mutableListOf() }
    /**
     * Starts as true. The same mutable LiveData is returned to callers, so any of them can change
     * it.
     */
    private val isCanScroll: MutableLiveData<Boolean> = MutableLiveData(true)
    override fun getCarList(): MutableList<ICarService.Car> = list
    override fun update() {
        cars.postValue(Date())
    }

    override fun observer(lifecycleOwner: LifecycleOwner, block: () -> Unit): ICarService {
        // Each call adds another observer. The block gets no data and must read the list itself.
        cars.observe(lifecycleOwner, Observer {
            block()
        })
        return this
    }

    override fun logout() {
        // On an empty list this already posts null. The next line posts null again explicitly.
        setCarList(mutableListOf())
        setCurrentShowCar(null)
    }

    override fun getIsCanScroll(): MutableLiveData<Boolean> {
        return isCanScroll
    }


}
