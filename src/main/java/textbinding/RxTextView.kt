package textbinding

import android.widget.TextView

/**
 * Static entry point so Java callers can reach the textChanges extension.
 */
object RxTextView {
    @JvmStatic
    fun textChanges(view: TextView): dh.a_2<CharSequence> {
        return view.textChanges()
    }
}
