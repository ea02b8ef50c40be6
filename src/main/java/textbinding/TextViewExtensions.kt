package textbinding

import android.widget.TextView

/**
 * Each call wraps this TextView in a new observable.
 */
fun TextView.textChanges(): dh.a_2<CharSequence> {
    return TextViewTextChangesObservable(this)
}
