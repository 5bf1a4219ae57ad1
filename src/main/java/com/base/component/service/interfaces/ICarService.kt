/*
 * Declares the car contract: the service holds a mutable list of Car, one car currently on display
 * and one default car, with lookups by id, VIN or list position. Default and current cars are
 * chosen by id or VIN, logout clears the data on sign-out, and observer ties change callbacks to a
 * LifecycleOwner. Car is the plain record kept in that list, with text helpers for mileage and
 * registration date.
 */
package com.base.component.service.interfaces

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.TimeUtils
import java.math.BigDecimal

/**
 * 车辆服务
 */
interface ICarService : IBaseService {

    /**
     * 车辆列表
     */
    fun getCarList(): MutableList<Car>

    /**
     * 是否可以滑动的livedata
     */
    fun getIsCanScroll(): MutableLiveData<Boolean>

    /**
     * 设置当前车辆列表
     */
    fun setCarList(list: MutableList<Car>)

    /**
     * 车辆列表大小
     */
    fun getCarListCount(): Int

    /**
     * 当前显示车辆
     */
    fun getCurrentShowCar(): Car?

    /**
     * 设置当前显示车辆
     */
    fun setCurrentShowCar(car: Car?)

    /**
     * 是否有车
     */
    fun hasCar(): Boolean

    /**
     * 是否有默认车辆
     */
    fun hasDefaultCar(): Boolean

    /**
     * 获取列表中位置
     */
    fun getPositionById(id: String): Int

    /**
     * 获取列表中位置
     */
    fun getPositionByCar(vin: String): Int

    /**
     * 车辆是否有车型ID
     */
    fun hasCarModelId(car: Car): Boolean

    /**
     * 按车辆id获取车辆信息
     */
    fun getCarById(id: String): Car?

    /**
     * 按车架号获取车辆信息
     */
    fun getCarByVin(vin: String): Car?

    fun getCarByPosition(position: Int): Car?

    /**
     * 是否是当前显示车辆（按车辆id）
     */
    fun isCurrentShowCarById(currentShowCarId: String, id: String): Boolean

    /**
     * 是否是当前车辆车架号
     */
    fun isCurrentShowCar(currentShowCarVin: String, vin: String): Boolean

    /**
     * 按车辆id设置默认车辆
     */
    fun setDefaultCarById(id: String)

    /**
     * 按车架号设置默认车辆
     * VIN（车架号）
     */
    fun setDefaultCar(vin: String)

    /**
     * 获取默认车辆
     */
    fun getDefaultCar(): Car?

    fun queryCarList()

    fun update()

    /**
     * 退出登录时清除
     */
    fun logout()

    /**
     * 监听车辆信息变化
     */
    fun observer(lifecycleOwner: LifecycleOwner, block: () -> Unit): ICarService

    class Car {

        var carModelId: String? = null//车型ID
        var vin: String? = null//车辆唯一标识
        var brandName: String? = null//品牌名称
        var brandDetail: String? = null//品牌详细信息
        var licensePlate: String? = null//牌照
        var logoUrl: String? = null//logo地址
        var regDateStr: String? = null
        var engine: String? = null//发动机
        /**
         * Int here, while getCarById and getPositionById take the id as a String.
         */
        var id: Int? = null
        var isDefault: Boolean = false//是否默认车辆
        var isCompany: Boolean = false//是否为单位车
        var valuable: Boolean = false
        var mileage: BigDecimal? = null//里程数
        /** The mileage as a number; callers in Kotlin read it under this name, beside getMileage()'s text. */
        val mileage_2: BigDecimal? get() = mileage

        /**
         * BigDecimal equality counts scale: null or a zero of scale 0 gives "0.0", 12.5 gives
         * "12.5", but a zero of scale 2 is not equal to BigDecimal(0.0) and prints "0.00".
         */
        fun getMileage(): String =
            if (mileage != null && mileage != BigDecimal(0.0)) mileage.toString() else "0.0"

        /**
         * Null when regDateStr is null; a yyyy-MM-dd string parses to that day's midnight in the
         * default time zone, with a zero offset added.
         */
        val regDateTime: Long? get() = regDateStr?.let {
            //注册日期（yyyy-MM-dd）的时间戳，单位毫秒
            val date = TimeUtils.getDate(it, TimeUtils.getSafeDateFormat("yyyy-MM-dd"), 0L, 1000)
            date.time
        }

        /**
         * Only null gets the "未设置" placeholder; an empty string is returned unchanged.
         */
        fun getRegDate(): String = regDateStr ?: "未设置"

    }

}
