/*
 * Every setTitle call goes through titleShown: a title set before showTitle(true), or after
 * showTitle(false), is replaced with null.
 */
package pickers

import android.app.DatePickerDialog
import android.content.Context

/** A [DatePickerDialog] in the context's theme; its title shows only after [showTitle] (true). */
class ThemedDatePickerDialog(
    context: Context, listener: OnDateSetListener?, year: Int, month: Int, day: Int
) : DatePickerDialog(context, listener, year, month, day) {

    private var titleShown = false

    fun showTitle(show: Boolean) {
        titleShown = show
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(if (titleShown) title else null)
    }
}
