package views

/** Base of the MVP view interfaces. */
interface BaseView
