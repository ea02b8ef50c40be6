/*
 * Turns an array of steps into pager pages, using each step's id as the page's stable id so that
 * FragmentStateAdapter can keep fragments for steps that survive a setTabs call and drop the rest.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.map.putAny
import steps.FragmentStep

/** Pager pages built from FragmentSteps that can be replaced; each page is keyed by its step id, its data are the fragment's arguments. */
class DynamicFragmentStateAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragmentFactory = fragmentManager.fragmentFactory
    private var tabs: Array<FragmentStep> = emptyArray()

    fun setTabs(tabs: Array<FragmentStep>) {
        this.tabs = tabs
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * Ids must be unique across the steps, since fragments are kept and restored by this id.
     */
    override fun getItemId(position: Int): Long = tabs[position].id

    override fun containsItem(itemId: Long): Boolean = tabs.any { it.id == itemId }

    override fun createFragment(position: Int): Fragment {
        val step = tabs[position]
        // The fragment is built by class name through the manager's FragmentFactory; a null data
        // map gives it an empty argument Bundle.
        return fragmentFactory.instantiate(Fragment::class.java.classLoader!!, step.fragmentClassName).apply {
            arguments = Bundle().apply { step.data?.forEach { (key, value) -> putAny(key, value) } }
        }
    }
}
