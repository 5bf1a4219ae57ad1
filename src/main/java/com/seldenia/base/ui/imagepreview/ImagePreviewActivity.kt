/*
 * Shows a full-screen, swipeable gallery of image URLs passed in through an Intent. The
 * companion's startActivity packs the list and the starting index into extras. onCreate reads them
 * back, gives the list to ImagePreviewAdapter on a ViewPager2, jumps to the chosen page and keeps
 * a "current/total" counter in step with page changes. Any exception during setup is printed, and
 * the screen is left as far as it got.
 */
package com.seldenia.base.ui.imagepreview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.seldenia.base.R
import java.util.ArrayList

class ImagePreviewActivity : AppCompatActivity() {
    companion object ImagePre {
        fun startActivity(context: Context, imagelist: ArrayList<String>, selectPosition: Int) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            // NEW_TASK lets callers launch this from a Context that is not an Activity, such as
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("imagelist", imagelist)
            intent.putExtra("selectposition", selectPosition)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )//全屏模式
        setContentView(R.layout.activity_previewimage)
        try {
            if (supportActionBar != null){
                supportActionBar?.hide()
            }
            // These keys must match the ones written in startActivity. A missing list makes the
            // cast throw, and the catch below absorbs it.
            val imagelist = intent.getSerializableExtra("imagelist") as ArrayList<String>
            val selectposition = intent.getIntExtra("selectposition",0)
            val count = imagelist.size
            val pager = findViewById<ViewPager2>(R.id.vp_content)
            val backbtn = findViewById<ImageView>(R.id.iv_back)
            val tv_collection = findViewById<TextView>(R.id.tv_collection)

            pager.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // Positions start at zero, so page 0 of 5 shows "1/5".
                    tv_collection.text = "${position + 1}/${count}"
                }
            })
            if (count > 0) {
                tv_collection.text = "${selectposition + 1}/${count}"
                tv_collection.visibility = View.VISIBLE
            } else {
                tv_collection.visibility = View.GONE
            }
            pager.overScrollMode = View.OVER_SCROLL_NEVER
            backbtn.setOnClickListener {
                finish()
            }
            val imagePreviewAdapter = ImagePreviewAdapter(imagelist)
            pager.adapter = imagePreviewAdapter
            // Jumps without a scroll animation, so the requested page is the first one seen.
            pager.setCurrentItem(selectposition,false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
