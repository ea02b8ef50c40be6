package textbinding

import android.widget.TextView

/**
 * Wraps this TextView in an observable that emits its current text first.
 */
fun TextView.textChanges(): com.jakewharton.rxbinding3.InitialValueObservable<CharSequence> {
    return TextViewTextChangesObservable(this)
}
