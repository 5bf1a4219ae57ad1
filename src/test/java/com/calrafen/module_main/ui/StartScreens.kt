package com.calrafen.module_main.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * Shows each screen the start reaches: its visible text on standard output and in
 * target/start/screens.txt (started afresh by each run), and a PNG of it (Robolectric's native graphics) in target/start/.
 */
object StartScreens {

    private val dir = File("target/start").apply { mkdirs(); File(this, "screens.txt").delete() }
    private var count = 0

    fun reset(title: String) {
        File(dir, "screens.txt").appendText("# $title\n")
        println("# $title")
    }

    fun show(activity: Activity) {
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collect(root, texts)
        val name = "%02d-%s".format(++count, activity.javaClass.simpleName)
        val block = "== ${activity.javaClass.name} ($name.png)\n" + texts.joinToString("\n") { "   $it" } + "\n"
        File(dir, "screens.txt").appendText(block)
        print(block)
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File(dir, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Texts of the views that are shown, in layout order. */
    fun visibleTexts(activity: Activity): List<String> =
        mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && !view.text.isNullOrBlank()) out.add(view.text.toString().replace("\n", " "))
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
