/*
 * Defines the string keys under which values are put into and read back from Android Intent
 * extras, gathered in the companion of an annotation that can mark only value parameters. Because
 * the annotation has source retention, it is dropped at compile time and cannot be read by
 * reflection at runtime.
 */
package com.baidu.convert

/**
 * 说明：Intent 跳转时的Key
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class IntentKey {

    /**
     * Each value is a const, so the compiler copies it into every place that uses it. All keys
     * must stay distinct, or one extra overwrites another in the same Intent.
     */
    companion object {
        /**
         * 身份证+姓名+身份证号码
         */
        const val INTENT_DATA_STRING_IMG_PATH = "IMG_PATH"
        const val INTENT_DATA_BYTE_ARRAY_IMG_BITMAP = "IMG_BITMAP"
        const val INTENT_DATA_STRING_ID_CARD_NUMBER = "ID_CARD_NUMBER"
        const val INTENT_DATA_STRING_ID_CARD_NAME = "ID_CARD_NAME"
        const val INTENT_DATA_BYTE_ARRAY_ID_CARD_NUMBER_BITMAP = "ID_CARD_NUMBER_BITMAP"
        /**
         * 车牌+图片+单位名称+车牌号码
         */
        const val INTENT_DATA_STRING_PLATE_USERNAME = "PLATE_USERNAME"
        const val INTENT_DATA_STRING_PLATE_NO = "PLATE_NO"
        const val INTENT_DATA_BYTE_ARRAY_PLATE_NO_BITMAP = "PLATE_NO_BITMAP"
        /**
         * 车辆行驶证+图片+车辆类型+开始时间+结束时间+车辆型号+车辆VIN码
         */
        const val INTENT_DATA_STRING_VEHICLE_TYPE = "VEHICLE_TYPE"
        const val INTENT_DATA_STRING_ISSUE_DATE = "ISSUE_DATE"
        const val INTENT_DATA_STRING_REGISTER_DATE = "REGISTER_DATE"
        const val INTENT_DATA_STRING_MODEL = "MODEL"
        const val INTENT_DATA_STRING_VIN = "VIN"
        const val INTENT_DATA_BYTE_ARRAY_VIN_BITMAP = "VIN_BITMAP"
        const val INTENT_DATA_STRING_ENGINE_NO = "ENGINE_NO"
        const val INTENT_DATA_BYTE_ARRAY_ENGINE_NO_BITMAP = "ENGINE_NO_BITMAP"
        /**
         * 网络上传
         */
        const val INTENT_DATA_NETWORK_UPLOAD_STRING_IMG_URL = "IMG_URL"
    }
}
