/*
 * Serves a fixed list of fragments to a ViewPager. It can also give one title per page from an
 * optional list.
 */
package com.seldenia.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * By default, only the visible fragment reaches the resumed state.
 */
class BaseViewPaggerAdapter(
    val fragments: List<Fragment>,
    val titles: List<String>?=null,
    fragmentManager: FragmentManager,
    behavior: Int = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) : FragmentStatePagerAdapter(fragmentManager, behavior) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? {
        // When titles are given, the list needs at least as many entries as fragments, or this
        // index throws.
        if (titles != null) return titles[position]
        return super.getPageTitle(position)
    }
}
