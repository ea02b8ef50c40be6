/*
 * Wraps a tab layout as a segmented control: setTabs rebuilds the tabs from Tab entries, storing
 * each entry's Parcelable key as the tab's tag. The selection listener added in init pushes the
 * tag of each newly selected tab into a LiveData that callers observe through tabSelected. An
 * optional scHeight styled attribute overrides the tab layout's height once, at construction.
 */
package us.cylevik.common.view.segmentedControl

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.binding.SegmentedControlBinding
import com.google.android.material.tabs.TabLayout
import listeners2.TabSelectedListenerAdapter
import com.teltanix.hsd_android_v2.R
import app.map.nullIfZero

/**
 * A segmented control view built on a tab layout
 */
class SegmentedControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /* region Private fields *************************************************************************/

    private val binding = SegmentedControlBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Written only from the tab selection callback, so values arrive on the main thread as
     * setValue requires; a tab whose tag is not Parcelable emits nothing.
     */
    private val mutableTabSelected = MutableLiveData<Parcelable>()

    /* endregion *************************************************************************************/


    /* region Public methods/members *****************************************************************/

    /**
     * The selected tab corresponding tab tag key
     */
    val tabSelected: LiveData<Parcelable> = mutableTabSelected

    init {
        applyStyle(attrs)
        // Registered once and never removed, so it also reports selections made while setTabs is
        // adding tabs.
        binding.tabLayout.addOnTabSelectedListener(object : TabSelectedListenerAdapter() {

            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.tag as? Parcelable)?.let { mutableTabSelected.value = it }
            }
        })
    }

    /**
     * Sets the tabs
     */
    fun setTabs(tabs: List<Tab>) {
        with(binding.tabLayout) {
            // Clearing first keeps repeated calls from appending copies of the earlier tabs.
            removeAllTabs()
            tabs.forEach {
                val tabItem = newTab()
                    .setText(it.text)
                    .setTag(it.key)
                // TabLayout selects the first tab added to an empty layout, so for tabs A and B
                // with only B marked selected, observers receive A's key and then B's.
                addTab(tabItem)
                if (it.selected) tabItem.select()
            }
        }
    }

    /* endregion *************************************************************************************/


    /* region Other **********************************************************************************/

    /**
     * @property text the tab text
     * @property key a unique key for set the corresponding tab
     * @property selected true if this tab is the selected tab
     */
    class Tab(
        val text: String,
        val key: Parcelable,
        val selected: Boolean
    ) : Parcelable {

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents() = 0

        /**
         * Field order here must match the read order in createFromParcel: text, key, then selected
         * as 1 or 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
            out.writeParcelable(key, flags)
            out.writeInt((if (selected) 1 else 0))
        }

        companion object CREATOR : Parcelable.Creator<Tab> {
            /**
             * Each read is asserted non-null, and the key's class must be loadable by Tab's class
             * loader.
             */
            override fun createFromParcel(parcel: Parcel): Tab {
                return Tab(
                    parcel.readString()!!,
                    parcel.readParcelable(Tab::class.java.classLoader)!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Tab?> {
                return arrayOfNulls(size)
            }
        }
    }


  /* endregion *************************************************************************************/


    /* region Private methods ************************************************************************/


    private fun applyStyle(attrs: AttributeSet?) {
        if (attrs == null) return
        // The TypedArray is recycled at the end of this block and must not be read after that.
        with (context.obtainStyledAttributes(attrs, R.styleable.SegmentedControlView)) {
            // An absent attribute reads as 0; when nullIfZero yields null, the inflated height is
            // kept.
            getDimensionPixelSize(R.styleable.SegmentedControlView_scHeight, 0).nullIfZero()?.let {
                binding.tabLayout.layoutParams.height = it
            }
            recycle()
        }
    }

  /* endregion *************************************************************************************/
}
