/*
 * Backs a state-saving pager with a replaceable page list. Each fragment is built from its class
 * name and tagged with its item's key for getItemPosition to match. findItemIndex carries a
 * position from an old list to a rebuilt one.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import scheduling.ScheduleTagHolder

/** Pages a list of fragments named by class; each page's fragment carries its item's key as its tag. */
class ItemList(private val fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** One page: the fragment class to show and the key that tells this page from the others. */
    class Item(val className: String, val key: String?)

    var items: List<Item> = emptyList()
        set(value) {
            field = value
            /**
             * Without this the pager keeps showing the old pages after items is replaced.
             */
            notifyDataSetChanged()
        }

    override fun getCount() = items.size

    override fun getItem(position: Int): Fragment {
        val item = items[position]
        // A null key is stored as an empty tag, which never equals a null key in getItemPosition.
        val fragment = fragmentManager.fragmentFactory.instantiate(Fragment::class.java.classLoader!!, item.className)
        (fragment as? ScheduleTagHolder)?.scheduleTag = item.key.orEmpty()
        return fragment
    }

    /** A page whose key is gone from the list is dropped and made again. */
    override fun getItemPosition(item: Any): Int {
        val index = items.indexOfFirst { it.key == (item as? ScheduleTagHolder)?.scheduleTag }
        return if (index < 0) POSITION_NONE else index
    }
}

/**
 * Where the page with [key] in [previous] stands in [items]: keys change on every rebuild, so the
 * page is found by its element name and by which of the pages of that name it was; -1 if gone.
 */
fun findItemIndex(items: List<ItemList.Item>?, previous: List<ItemList.Item>?, key: String?): Int {
    if (items == null || previous == null || key == null) return -1
    val index = previous.indexOfFirst { it.key == key }
    if (index < 0) return -1
    // For example, previous keys a_1, b_2, a_3 with key a_3 give index 2, name a and occurrence 1.
    // If the new items have keys a_7 and a_8, the a pages sit at 0 and 1, so the result is 1; with
    // only one a page it is -1.
    val name = key.substringBeforeLast('_')
    val occurrence = previous.take(index).count { it.key?.substringBeforeLast('_') == name }
    return items.withIndex().filter { it.value.key?.substringBeforeLast('_') == name }.getOrNull(occurrence)?.index ?: -1
}
