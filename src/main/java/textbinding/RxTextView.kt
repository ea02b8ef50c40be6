package textbinding

import android.widget.TextView

/**
 * Static entry point, callable from Java, that delegates to the textChanges extension.
 */
object RxTextView {
    @JvmStatic
    fun textChanges(view: TextView): com.jakewharton.rxbinding3.InitialValueObservable<CharSequence> {
        return view.textChanges()
    }
}
