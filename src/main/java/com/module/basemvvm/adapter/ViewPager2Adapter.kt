/*
 * Serves a caller-built list of fragment instances to ViewPager2 and uses each fragment's hashCode
 * as its stable item id. This lets FragmentStateAdapter match saved pages to list entries.
 */
package com.module.basemvvm.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
	/**
	 * list and listHashCode stay index-aligned because add and removeAll change both together.
	 */
	val list: MutableList<Fragment> = mutableListOf<Fragment>()
	val listHashCode: MutableList<Long> = mutableListOf<Long>()
	override fun getItemCount(): Int {
		return list.size
	}
	fun add(fragment: Fragment) {
		list.add(fragment)
		listHashCode.add(fragment.hashCode().toLong())
	}
	fun removeAll() {
		list.clear()
		listHashCode.clear()
	}
	/**
	 * Returns the stored instance instead of building a new one per position.
	 */
	override fun createFragment(position: Int): Fragment {
		return list.get(position)
	}
	override fun getItemId(position: Int): Long {
		return listHashCode.get(position)
	}
	/**
	 * FragmentStateAdapter uses this to drop fragments whose ids are no longer listed after the
	 * data changes.
	 */
	override fun containsItem(itemId: Long): Boolean {
		return listHashCode.contains(itemId)
	}
}
