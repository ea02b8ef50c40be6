/*
 * Emits a TextView's text on every change. Subscribing creates a watcher, hands it to the observer
 * as its disposable, then registers it on the view. initialValue supplies the text already
 * present. Disposing removes the watcher from the view, and MainThreadDisposable runs that removal
 * on the main thread.
 */
package textbinding

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observer

internal class TextViewTextChangesObservable(private val view: TextView) : com.jakewharton.rxbinding3.InitialValueObservable<CharSequence>() {
    override fun subscribeListener(observer: Observer<in CharSequence>) {
        val listener = TextViewTextChangesListener(view, observer)
        // onSubscribe runs first, so the observer holds the disposable before any change can reach
        // it.
        observer.onSubscribe(listener)

        view.addTextChangedListener(listener)
    }

    override val initialValue: CharSequence
        get() = view.text

    private class TextViewTextChangesListener(
        private val view: TextView,
        private val observer: Observer<in CharSequence>
    ) : io.reactivex.android.MainThreadDisposable(), TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Stops emissions from changes that arrive after disposal but before the watcher is
            // removed.
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        override fun afterTextChanged(s: Editable) {}
        override fun onDispose() {
            view.removeTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    }
}
