/*
 * Base for multi-page forms on a ViewPager: subclasses supply the pages, the action button and the
 * presenter, and call init once their views exist. The action button validates the
 * BaseFormFragment on screen. A valid page goes to onPageValidated, and then the pager moves one
 * page on or, on the last page, onFormComplete runs. An invalid page shows its errors and stays.
 */
package com.teltanix.hsd_android_v2.form

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.extensions.intOrZero
import pager.TabPagerAdapter
import steps.FragmentStep
import us.cylevik.common.view.ButtonWithProgressView

/**
 * A form paged one step at a time: the action button checks the shown page and moves on, and on
 * the last page completes the form. [V] is the screen's view, [P] its presenter, [L] the pages' host.
 */
abstract class FormActivity<V, P : Any, L> : AppCompatActivity(), ViewPager.OnPageChangeListener {

    lateinit var presenter: P
        private set

    var pagerAdapter: TabPagerAdapter? = null
        private set

    /** The rules the pages check their fields against. */
    open val formModel: Any? = null

    abstract fun getActionButton(): ButtonWithProgressView

    abstract fun getViewPager(): ViewPager

    abstract fun createPageDefinitions(): Array<FragmentStep>

    abstract fun createPresenter(): P

    abstract fun onFormComplete()

    abstract fun onPageValidated(fragment: BaseFormFragment<*>)

    open fun registerSyncReceiver() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is created before super.onCreate, so it is already set when fragments
        // restored there read it.
        presenter = createPresenter()
        super.onCreate(savedInstanceState)
    }

    /**
     * onCreate does not call this; a subclass calls it after setting its content view, since it
     * reads getViewPager and getActionButton.
     */
    open fun init() {
        val adapter = TabPagerAdapter(supportFragmentManager, createPageDefinitions(), this)
        pagerAdapter = adapter
        getViewPager().adapter = adapter
        getViewPager().addOnPageChangeListener(this)
        getActionButton().setListener { onNextClicked() }
        registerSyncReceiver()
    }

    /** Checks the shown page: a valid page is kept and the form moves on, or completes on the last page. */
    private fun onNextClicked() {
        val page = getViewPager().currentItem
        // If the page on screen is not a registered BaseFormFragment, the click does nothing.
        val fragment = pagerAdapter?.getRegisteredFragment(page) as? BaseFormFragment<*> ?: return
        if (!fragment.validate()) {
            fragment.showValidationErrors()
            return
        }
        onPageValidated(fragment)
        if (isLastIndex(page)) onFormComplete() else getViewPager().currentItem = page + 1
    }

    /**
     * With three pages the count is 3, so only page 2 is last.
     */
    fun isLastIndex(page: Int) = page == pagerAdapter?.count.intOrZero() - 1

    /** Shows the rule the given page fails. */
    fun showError(page: Int) {
        (pagerAdapter?.getRegisteredFragment(page) as? BaseFormFragment<*>)?.showValidationErrors()
    }

    /**
     * Both page hooks get the same index; the subclass's own onPageSelected, which it must supply
     * for the listener, can call this.
     */
    fun notifyPageShown(page: Int) {
        (pagerAdapter?.getRegisteredFragment(page) as? BaseFormFragment<*>)?.apply {
            onPageSelected(page)
            onPageShown(page)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit
}
