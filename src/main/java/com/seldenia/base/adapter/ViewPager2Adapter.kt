package com.seldenia.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Holds fragments in a list and hands them to ViewPager2 by position.
 */
class ViewPager2Adapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val list: MutableList<Fragment> = mutableListOf()
    override fun getItemCount(): Int = list.size
    fun add(fragment: Fragment) {
        // Does not notify the adapter, so fragments should be added before the pager uses the
        // adapter.
        list.add(fragment)
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance instead of creating a new one.
        return list[position]
    }

    fun getList(): List<Fragment> {
        return list
    }
}
