/*
 * Holds one integer field, isSuccess, as a request result value.
 */
package com.calrafen.module_main.bean.msg

class ResultBean (
    var isSuccess: Int
)
