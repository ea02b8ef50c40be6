package app.map

import android.view.View
import android.view.ViewGroup

/** The child at [index], or null when there is none. */
fun ViewGroup.childAtOrNull(index: Int): View? = if (index in 0 until childCount) getChildAt(index) else null
