/*
 * Extension functions on Activity and Fragment find the screen's TitleBar and pass title text,
 * icons, colour, visibility and click listeners on to it. The Activity forms search from the
 * window's decor view. The Fragment forms search from requireView(), so they only work while the
 * fragment has a view. Each call walks the view tree again, with no caching, and takes the first
 * TitleBar found. When none is found, the safe calls make every setter do nothing. The @JvmName
 * forms that take the activity or fragment as an argument give those overloads their own JVM
 * names.
 */
package com.module.basemvvm.widget

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Searching from the decor view covers the whole window, including views added by fragments, so a
 * TitleBar inside a fragment can be found here.
 */
fun Activity.getTitleBar(): TitleBar? {
    return getTitleBar(window.decorView)
}

// Many callers pass the activity or fragment as the first argument instead of calling the
// extension; these forms serve them.
@JvmName("getTitleBarOf")
fun getTitleBar(activity: Activity): TitleBar? = activity.getTitleBar()

@JvmName("setTitleTextOf")
fun setTitleText(activity: Activity, string: String, color: Int = Color.parseColor("#FFFFFF")) =
    activity.setTitleText(string, color)

@JvmName("setStatusBarColorOf")
fun setStatusBarColor(activity: Activity, color: Int) = activity.setStatusBarColor(color)

@JvmName("setStatusBarColorOfFragment")
fun setStatusBarColor(fragment: Fragment, color: Int) = fragment.setStatusBarColor(color)

@JvmName("setLeftIconOf")
fun setLeftIcon(activity: Activity, icon: Int?) = activity.setLeftIcon(icon)

@JvmName("setLeftClickOf")
fun setLeftClick(activity: Activity, onClick: () -> Unit) = activity.setLeftClick(onClick)

@JvmName("setRightTextOf")
fun setRightText(activity: Activity, string: String, color: Int) = activity.setRightText(string, color)

@JvmName("setRightClickOf")
fun setRightClick(activity: Activity, onClick: (View) -> Unit) = activity.setRightClick(onClick)

/**
 * The default colour is opaque white.
 */
fun Activity.setTitleText(string: String, color: Int = Color.parseColor("#FFFFFF")) {
    getTitleBar(window.decorView)?.setTitleText(string, color)
}

fun Activity.setLeftClick(onClick: () -> Unit) {
    // setOnClickListener replaces any listener set before, so only the latest onClick runs, and
    // the clicked view is not passed on.
    getTitleBar(window.decorView)?.leftView?.view?.setOnClickListener {
        onClick()
    }
}

fun Activity.setMidClick(onClick: () -> Unit) {
    getTitleBar(window.decorView)?.midView?.view?.setOnClickListener {
        onClick()
    }
}

/**
 * Unlike the left and middle forms, this one passes the clicked view to onClick.
 */
fun Activity.setRightClick(onClick: (View) -> Unit) {
    getTitleBar(window.decorView)?.rightView?.view?.setOnClickListener {
        onClick(it)
    }
}

fun Activity.setRightText(string: String, color: Int) {
    getTitleBar(window.decorView)?.setRightText(string, color)
}

fun Activity.setStatusBarColor(color: Int) {
    getTitleBar(window.decorView)?.setTitleBarColor(color)
}

fun Activity.setTitleVisibility(isShow: Boolean) {
    getTitleBar(window.decorView)?.setVisibility(isShow)
}

fun Activity.setLeftIcon(icon: Int?) {
    getTitleBar(window.decorView)?.setLeftIcon(icon)
}

fun Activity.setRightIcon(leftIcon: Int?, rightIcon: Int?) {
    getTitleBar(window.decorView)?.setRightIcon(leftIcon, rightIcon)
}

/**
 * requireView() throws IllegalStateException before the fragment's view is created or after it is
 * destroyed, and so does every Fragment setter below.
 */
fun Fragment.getTitleBar(): TitleBar? {
    return getTitleBar(requireView())
}

// The title bar as the kind of bar the caller names, null where the screen's bar is another kind.
@JvmName("getTitleBarAs")
inline fun <reified T> Fragment.getTitleBar(): T? = getTitleBar() as? T

@JvmName("getTitleBarAs")
inline fun <reified T> Activity.getTitleBar(): T? = getTitleBar() as? T

@JvmName("getTitleBarAsOf")
inline fun <reified T> getTitleBar(fragment: Fragment): T? = fragment.getTitleBar() as? T

/**
 * No colour is passed here, so the colour is whatever TitleBar.setTitleText uses when none is
 * given, not the white default of the Activity form.
 */
fun Fragment.setTitleText(string: String) {
    getTitleBar(requireView())?.setTitleText(string)
}

fun Fragment.setLeftClick(onClick: () -> Unit) {
    getTitleBar(requireView())?.leftView?.view?.setOnClickListener {
        onClick()
    }
}

fun Fragment.setMidClick(onClick: () -> Unit) {
    getTitleBar(requireView())?.midView?.view?.setOnClickListener {
        onClick()
    }
}

/**
 * Unlike the Activity form, the callback gets no view.
 */
fun Fragment.setRightClick(onClick: () -> Unit) {
    getTitleBar(requireView())?.rightView?.view?.setOnClickListener {
        onClick()
    }
}

fun Fragment.setRightText(string: String, color: Int) {
    getTitleBar(requireView())?.setRightText(string, color)
}

fun Fragment.setStatusBarColor(color: Int) {
    getTitleBar(requireView())?.setTitleBarColor(color)
}

fun Fragment.setTitleVisibility(isShow: Boolean) {
    getTitleBar(requireView())?.setVisibility(isShow)
}

fun Fragment.setLeftIcon(icon: Int?) {
    getTitleBar(requireView())?.setLeftIcon(icon)
}

fun Fragment.setRightIcon(leftIcon: Int?, rightIcon: Int?) {
    getTitleBar(requireView())?.setRightIcon(leftIcon, rightIcon)
}

/**
 * The root may itself be the bar. A root that is neither a TitleBar nor a ViewGroup has no
 * children to search, so the result is null.
 */
private fun getTitleBar(rootView: View): TitleBar? {
    return when (rootView) {
        is TitleBar -> {
            rootView
        }

        is ViewGroup -> {
            findTitleBar(rootView)
        }

        else -> {
            null
        }
    }
}

/**
 * This is a depth-first search that checks each child before going into it. For children [A, Y],
 * where group A holds TitleBar X and Y is a TitleBar, it returns X, because A's subtree is
 * searched before Y is reached.
 */
private fun findTitleBar(group: ViewGroup): TitleBar? {
    val count = group.childCount
    for (i in 0 until count) {
        val childAt = group.getChildAt(i)
        if (childAt is TitleBar) return childAt
        if (childAt is ViewGroup) {
            val titleBar = findTitleBar(childAt)
            if (titleBar != null) {
                return titleBar
            }
        }
    }

    return null
}
