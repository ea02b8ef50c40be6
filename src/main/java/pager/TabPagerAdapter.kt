/*
 * Shows one tab per FragmentStep, building each fragment by class name. instantiateItem and
 * destroyItem keep registeredFragments matched to the pages the pager holds, so
 * getRegisteredFragment gives null for a page not yet made or already destroyed.
 */
package pager

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import steps.FragmentStep

/** Tabs built from FragmentSteps; keeps the fragments it has created so callers can reach them by position. */
class TabPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val steps: Array<FragmentStep>,
    private val context: Context?
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val registeredFragments = SparseArray<Fragment>()

    override fun getCount(): Int = steps.size

    override fun getItem(position: Int): Fragment {
        val className = steps[position].fragmentClassName
        return fragmentManager.fragmentFactory.instantiate(Fragment::class.java.classLoader!!, className)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val step = steps[position]
        // An explicit title wins; titleRes 0 means none, and without a context no resource title
        // can be read, so the tab gets null.
        return step.title ?: if (step.titleRes != 0) context?.getString(step.titleRes) else null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // super returns the fragment the manager already holds for this page when there is one, so
        // the map also records fragments not built by getItem.
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, item)
    }

    fun getRegisteredFragment(position: Int): Fragment? = registeredFragments.get(position)
}
