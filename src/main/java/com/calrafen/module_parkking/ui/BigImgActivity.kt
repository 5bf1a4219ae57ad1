/*
 * Shows one fixed remote image on a black background with a close icon as the back button, opened
 * through the /park/bigimg route.
 */
package com.calrafen.module_parkking.ui

import android.os.Bundle
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calrafen.module_parkking.R
import com.seldenia.base.base.BaseActivityNew

@Route(path = "/park/bigimg")
class BigImgActivity : BaseActivityNew() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigimg)
        changeBackRes(R.drawable.ic_close)
        ARouter.getInstance().inject(this)
        changeBg(R.color.cl_000)
        changeTitleColor(R.color.cl_white)
        // Glide loads the image asynchronously into the ImageView, and no route extras are read,
        // so every launch shows the same picture.
        Glide.with(this).load("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3535338527,4000198595&fm=23&gp=0.jpg").into(findViewById<ImageView>(R.id.ivBigImg))
    }
}
