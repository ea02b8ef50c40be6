/*
 * Declares three callbacks its implementer supplies: one returns a CharSequence, the other two
 * return plain String values.
 */
package app.booking

/** What the booking summary's trip rows ask of their screen: styled and plural texts, and the no-time label. */
interface PromoCodeListener {
    fun formatWithStyles(value: String, toParseValue: Array<String>, styledAppearance: IntArray): CharSequence
    fun pluralString(id: Int, quantity: Int): String
    fun noTimeLabel(): String
}
