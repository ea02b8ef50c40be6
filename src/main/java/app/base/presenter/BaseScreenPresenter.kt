package app.base.presenter

import app.base.BasePresenter
import app.booking.view.ScreenView

/**
 * Screens with a presenter must support refresh.
 */
abstract class BaseScreenPresenter<T: ScreenView>: BasePresenter<T>() {

    abstract fun refresh()

    /** Whether the screen's data is loaded (the step then needs no reload on resume). */
    var isDataLoaded = false

}
