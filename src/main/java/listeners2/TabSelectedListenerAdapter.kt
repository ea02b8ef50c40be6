package listeners2

import com.google.android.material.tabs.TabLayout

/**
 * Subclasses supply the remaining callbacks, because onTabUnselected and onTabReselected do nothing here.
 */
abstract class TabSelectedListenerAdapter : TabLayout.OnTabSelectedListener {

  override fun onTabUnselected(tab: TabLayout.Tab) {

  }

  override fun onTabReselected(tab: TabLayout.Tab) {

  }

}
