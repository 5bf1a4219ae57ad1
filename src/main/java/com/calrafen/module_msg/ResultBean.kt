/*
 * Holds a single mutable integer success flag.
 */
package com.calrafen.module_msg

class ResultBean constructor(var isSuccess: Int
){
}
