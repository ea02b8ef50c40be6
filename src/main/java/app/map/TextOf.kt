package app.map

import android.widget.TextView

/** The text a field holds, as a String ("" when empty). */
fun TextView.textOf(): String = text?.toString().orEmpty()
