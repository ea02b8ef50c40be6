/*
 * Switches a TextView between bold and normal weight and keeps its typeface family.
 */
package app.map

import android.graphics.Typeface
import android.widget.TextView

/** Shows the text bold or in its normal weight. */
fun TextView.setBoldIndicator(bold: Boolean) {
    typeface = Typeface.create(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
}
