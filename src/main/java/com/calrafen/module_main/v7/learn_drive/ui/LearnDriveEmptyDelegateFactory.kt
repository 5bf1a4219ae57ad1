/*
 * Builds the school list's empty-state delegate with a fixed image and a no-match message.
 */
package com.calrafen.module_main.v7.learn_drive.ui

import com.calrafen.module_main.R
import com.seldenia.base.bean.QuerySchoolListResult
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl

internal class LearnDriveEmptyDelegateFactory(private val owner: LearnDriveHomePagerFragment) : (List<QuerySchoolListResult.DataBean>?) -> BaseDelegateInterFace {
    override fun invoke(list: List<QuerySchoolListResult.DataBean>?): BaseDelegateInterFace {
        return NormalImageTextEmptyDelegateImpl(
                owner.requireContext(), list?.isNotEmpty() ?: false,
                R.drawable.img_empty_bg_1_v3, "暂时没有符合条件的驾校"
        )
    }
}
