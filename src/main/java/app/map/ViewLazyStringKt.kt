package app.map

import android.view.View
import androidx.annotation.StringRes

/** A string resource read from the view's context on first use. */
fun View.lazyString(@StringRes stringResId: Int): Lazy<String> = lazy { context.getString(stringResId) }
