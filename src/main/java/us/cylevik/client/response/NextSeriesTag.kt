package us.cylevik.client.response

/**
 * Stores the tag info for a series.
 *
 */
internal class NextSeriesTag(
    /** Stores the tag label used for a series.  */
    val text: String?,

    /** Stores the hexadecimal color value for the tag of the series.  */
    val hexColor: String?,
)
