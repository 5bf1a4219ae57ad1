/*
 * Opens a school's photo screen by route and directly, and checks two things: that photos are
 * listed, and that the training-ground fragment's kind survives recreation. shownItems adds up the
 * adapter item counts of the visible RecyclerViews under a view. It recurses through visible
 * groups and counts 0 for any hidden branch, so a list inside an invisible page adds nothing.
 */
package com.calrafen.module_main.v2.ui.learndrive

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.Jobs.waitFor
import com.therouter.TheRouter
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A driving school's photos, opened from the school detail's training-ground list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class TrainingGroundImageActivityTest {
    companion object {
        /** The stand-in server runs before the application starts and reads its settings. */
        @BeforeClass
        @JvmStatic
        fun server() {
            Jobs.server
        }
    }

    @Before
    fun start() = Jobs.start()

    /**
     * Example: a visible root holding a hidden RecyclerView with 5 items and a visible one with 3
     * gives 3, and a RecyclerView with no adapter gives 0.
     */
    private fun shownItems(view: View): Int = when {
        view.visibility != View.VISIBLE -> 0
        view is RecyclerView -> view.adapter?.itemCount ?: 0
        view is ViewGroup -> (0 until view.childCount).sumOf { shownItems(view.getChildAt(it)) }
        else -> 0
    }

    @Test
    fun trainingGroundPhotosAreListed() {
        Jobs.home()
        // The path is used as written, double slash included. id and index go as ints and title as
        // a string.
        TheRouter.build("/learnSchool//img").withInt("id", 1).withInt("index", 1)
            .withString("title", "徐汇安顺驾校").navigation()
        val photos = Jobs.next<TrainingGroundImageActivity>()
        Jobs.shows(photos, "训练场")
        waitFor { shownItems(photos.window.decorView) > 0 }
    }

    @Test
    fun thePhotosTabKeepsItsKindWhenTheScreenIsRecreated() {
        Jobs.home()
        // Built from the same extras without the router, and setup takes it to the resumed state.
        val photos = Robolectric.buildActivity(TrainingGroundImageActivity::class.java, Intent().putExtra("id", 1).putExtra("index", 1)).setup()
        // The test waits until at least one fragment is attached. recreate then rebuilds the
        // activity, and the kinds are read from the new instance's fragments.
        waitFor { photos.get().supportFragmentManager.fragments.isNotEmpty() }
        photos.recreate()
        val types = photos.get().supportFragmentManager.fragments.filterIsInstance<TrainGroundImageFragment>().map { it.type }
        // Passes if any restored TrainGroundImageFragment has type 训练场, whatever other kinds are
        // present.
        assertTrue(types.toString(), TrainGroundImageFragment.Type.训练场 in types)
    }
}
