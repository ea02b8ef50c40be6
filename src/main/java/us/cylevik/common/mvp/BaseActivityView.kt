/*
 * Binds an activity to a presenter for the activity's whole life. The subclass builds the
 * presenter in createPresenter, onCreate attaches the activity as its view, and onDestroy detaches
 * it again.
 */
package us.cylevik.common.mvp

import android.os.Bundle
import app.base.BasePresenter
import us.cylevik.common.activity.BaseHsdActivity

/** An MVP screen: creates its presenter and attaches itself as the presenter's view for its lifetime. */
abstract class BaseActivityView<V, P : BasePresenter<V>> : BaseHsdActivity() {

    lateinit var presenter: P
        private set

    abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = createPresenter()
        // The presenter gets its view before super.onCreate runs. The cast is unchecked, so a
        // subclass must itself implement V.
        presenter.attachView(this as V)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
