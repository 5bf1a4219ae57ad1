/*
 * Shows or hides order action views from an integer status code, compared against OrderStatusEnum
 * codes. The comment buttons also depend on an isAppraise flag. Each method does nothing for a
 * null view and hides the view for a null status.
 */
package com.calrafen.module_main.v3.order.enum_

import android.view.View

object OrderVis {
    fun setViewInvoiceVis(view: View?, orderStatus: Int?) {
        if (view != null) {
            view.visibility =
                if (orderStatus == null || orderStatus != OrderStatusEnum.SUCCESS.code) View.GONE
                else View.VISIBLE
        }
    }

    fun setCloseOrderVis(view: View?, orderStatus: Int?) {
        if (view != null) {
            // The view is hidden only when the status is neither PAY nor NOT_PAY, so it shows
            // exactly for 6 or 0. For example, status 11 gives GONE.
            view.visibility = if (
                (orderStatus == null || orderStatus != OrderStatusEnum.PAY.code)
                &&
                (orderStatus == null || orderStatus != OrderStatusEnum.NOT_PAY.code)
            )
                View.GONE
            else View.VISIBLE
        }
    }

    fun setStartPayVis(view: View?, orderStatus: Int?) {
        if (view != null) {
            view.visibility =
                if (orderStatus == null || orderStatus != OrderStatusEnum.NOT_PAY.code) View.GONE
                else View.VISIBLE
        }
    }

    fun setPostCommentsVis(view: View?, orderStatus: Int?, isAppraise: Int?) {
        if (view != null) {
            // Posting a comment shows only for a completed order (11) with isAppraise 0. Viewing
            // comments below needs isAppraise 1, so at most one of the two views is visible.
            view.visibility =
                if (orderStatus == null || orderStatus != OrderStatusEnum.SUCCESS.code || isAppraise == null || isAppraise != 0)
                    View.GONE
                else View.VISIBLE
        }
    }

    fun setViewCommentsVis(view: View?, orderStatus: Int?, isAppraise: Int?) {
        if (view != null) {
            view.visibility =
                if (orderStatus == null || orderStatus != OrderStatusEnum.SUCCESS.code || isAppraise == null || isAppraise != 1)
                    View.GONE
                else View.VISIBLE
        }
    }
}
