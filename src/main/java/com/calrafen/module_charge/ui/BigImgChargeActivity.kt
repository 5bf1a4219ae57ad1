/*
 * Shows one image on a black background, with a close icon in place of the back icon and a white
 * title. The image address is read from the "imageUrl" intent extra.
 */
package com.calrafen.module_charge.ui

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.calrafen.module_charge.R
import com.seldenia.base.base.BaseActivityNew

/**
 * 查看大图
 */
class BigImgChargeActivity : BaseActivityNew() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bigimg_charge)
        changeBackRes(R.drawable.ic_close)
        changeBg(R.color.cl_000)
        changeTitleColor(R.color.cl_white)
        var imageUrl=intent.getStringExtra("imageUrl")
        // TextUtils.isEmpty is true for both null and "", so a missing or blank extra makes Glide
        // load the fixed URL; otherwise it loads the passed address.
        Glide.with(this)
            .load(if(TextUtils.isEmpty(imageUrl)) "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3535338527,4000198595&fm=23&gp=0.jpg" else imageUrl)
            .into(findViewById<ImageView>(R.id.ivBigImgCharge))
    }
}
