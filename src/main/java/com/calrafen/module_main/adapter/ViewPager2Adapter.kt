/*
 * Serves fragments to a ViewPager2 from a mutable list, with the count equal to the list size. add
 * and removeAll only change the list, so callers must notify the adapter themselves.
 */
package com.calrafen.module_main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    val list: MutableList<Fragment> = mutableListOf()

    override fun getItemCount(): Int {
        return list.size
    }

    fun add(fragment: Fragment) {
        list.add(fragment)
    }

    fun removeAll() {
        list.clear()
    }

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }
}
