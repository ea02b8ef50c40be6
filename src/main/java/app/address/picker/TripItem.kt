/*
 * Plain holder for one trip row's display data; the Int fields start at -1.
 */
package app.address.picker

import androidx.annotation.ColorRes

class TripItem(val groupName: CharSequence, val address: String?, val time: String) {

    @JvmField
    var label: String? = null

    var secondaryText: CharSequence? = null

    @JvmField
    var rowIndex: Int = -1

    var timeColor: Int = -1
        private set

    /**
     * Stores the color resource id and returns this same item so calls can chain.
     */
    fun withTimeColor(@ColorRes colorId: Int): TripItem {
        timeColor = colorId
        return this
    }
}
