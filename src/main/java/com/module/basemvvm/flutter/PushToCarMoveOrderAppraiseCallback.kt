/*
 * No-argument callback that opens the order evaluation route from the current top activity.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.ActivityUtils
import com.module.basemvvm.ui.ExFlutterActivity
import com.therouter.TheRouter

/**
 * 去评价
 */
class PushToCarMoveOrderAppraiseCallback(private val orderId:Int?):()->Unit{
    override fun invoke() {
        // Started for a result with the flutter-to-native request code, so the top activity
        // receives the return.
        TheRouter.build("/order/evaluate")
            .withString("orderId","$orderId")
            .navigation(ActivityUtils.getTopActivity(),
                ExFlutterActivity.REQUEST_CODE_FLUTTER_TO_NATIVE)
    }
}
