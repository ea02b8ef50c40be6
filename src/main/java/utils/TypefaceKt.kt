package utils

import android.graphics.Typeface
import android.widget.TextView

/** Sets one typeface on each of the text views. */
fun applyTypeface(typeface: Typeface?, vararg views: TextView) = views.forEach { it.typeface = typeface }
