/*
 * Builds the school list's empty-state delegate from the fragment's context, a fixed image and a
 * fixed text.
 */
package com.calrafen.module_main.v6.learn_drive.ui

import com.calrafen.module_main.R
import com.seldenia.base.bean.QuerySchoolListResult
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl

class SchoolListEmptyDelegate(private val fragment: LearnDriveHomePagerFragment) :
    ((List<QuerySchoolListResult.DataBean>?) -> BaseDelegateInterFace) {
    /**
     * The flag is true only for a non-empty list; null or empty gives false. requireContext needs
     * the fragment to be attached.
     */
    override fun invoke(list: List<QuerySchoolListResult.DataBean>?): BaseDelegateInterFace {
        return NormalImageTextEmptyDelegateImpl(
            fragment.requireContext(),
            list?.isNotEmpty() == true,
            R.drawable.img_empty_bg_1_v3,
            "暂时没有符合条件的驾校"
        )
    }
}
