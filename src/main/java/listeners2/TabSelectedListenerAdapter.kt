package listeners2

import com.google.android.material.tabs.TabLayout

/**
 * Subclasses supply the remaining callbacks, because a and c do nothing here.
 */
abstract class TabSelectedListenerAdapter : TabLayout.d_2 {

  override fun a(tab: TabLayout.Tab) {

  }

  override fun c(tab: TabLayout.Tab) {

  }

}
