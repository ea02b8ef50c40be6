package textbinding

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import mk.d_2

internal class TextViewTextChangesObservable(private val view: TextView) : dh.a_2<CharSequence>() {
    /**
     * The watcher is handed to the observer before it is attached, so a dispose can detach it.
     */
    override fun j(observer: d_2<in CharSequence>) {
        val listener = TextViewTextChangesListener(view, observer)
        observer.b(listener)

        view.addTextChangedListener(listener)
    }

    /**
     * The current text is given as the initial value.
     */
    override fun i(): CharSequence {
        return view.text
    }

    private class TextViewTextChangesListener(
        private val view: TextView,
        private val observer: d_2<in CharSequence>
    ) : nk.a_2(), TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Once disposed, later edits are no longer forwarded.
            if (!a()) {
                observer.d(s)
            }
        }

        override fun afterTextChanged(s: Editable) {}
        /**
         * Runs on dispose and detaches the watcher from the TextView.
         */
        override fun b() {
            view.removeTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    }
}
