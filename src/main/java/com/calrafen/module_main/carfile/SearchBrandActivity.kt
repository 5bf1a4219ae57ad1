/*
 * Sets the activity_searchbrand layout as its content on creation and adds no other behavior of
 * its own.
 */
package com.calrafen.module_main.carfile

import android.os.Bundle
import com.calrafen.module_main.R
import com.seldenia.base.base.BaseActivityNew

/*
   品牌搜索页
*/
class SearchBrandActivity :BaseActivityNew() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_searchbrand)
    }
}
