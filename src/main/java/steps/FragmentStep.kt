package steps

import androidx.annotation.StringRes

/** One page of a pager or wizard: the fragment class to show and its title (a string or a string resource). */
class FragmentStep(
    val fragmentClassName: String,
    val title: String? = null,
    @StringRes val titleRes: Int = 0
) {
    constructor(fragmentClassName: String, @StringRes titleRes: Int) : this(fragmentClassName, null, titleRes)
}
