/*
 * Describes a page as data only. withId and withIndex return the same step, so the calls chain.
 */
package steps

import androidx.annotation.StringRes

/**
 * One page of a pager or wizard: the fragment class to show, its title (a string or a string
 * resource), the arguments it is created with, and the id and position a dynamic pager keys it by.
 */
class FragmentStep(
    val fragmentClassName: String,
    val title: String? = null,
    @StringRes val titleRes: Int = 0,
    val data: Map<String, Any>? = null
) {
    /**
     * Defaults to the hash of the class name, so two steps of one fragment class share an id until
     * withId sets one.
     */
    var id: Long = fragmentClassName.hashCode().toLong()
        private set
    var index: Int = 0
        private set

    constructor(fragmentClassName: String, @StringRes titleRes: Int) : this(fragmentClassName, null, titleRes)

    fun withId(id: Long) = apply { this.id = id }

    fun withIndex(index: Int) = apply { this.index = index }
}
