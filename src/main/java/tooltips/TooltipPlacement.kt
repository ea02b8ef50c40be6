package tooltips

/**
 * Where the tooltip screen puts its arrow and text (in its own frame's pixels): [width] is the text's
 * new width when it has to wrap to stay within the screen's margins, else null; [isAbove] says the
 * text sits above the anchor, so its height after wrapping moves it up.
 */
data class TooltipPlacement(
    val arrowX: Float,
    val arrowY: Float,
    val textX: Float,
    val textY: Float,
    val width: Int?,
    val isAbove: Boolean
)
