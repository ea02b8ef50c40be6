/*
 * Empty scroll callbacks, so subclasses of this ViewPager listener only implement onPageSelected.
 */
package listeners2

import androidx.viewpager.widget.ViewPager

abstract class PageSelectionListener : ViewPager.OnPageChangeListener {
  override fun onPageScrollStateChanged(state: Int) {
    // no op
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    // no op
  }
}
