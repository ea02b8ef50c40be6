package app.scoped

/** A screen a presenter or view model talks to. */
interface BaseScreen
