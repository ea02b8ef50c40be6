package us.cylevik.common.tooltip

import androidx.annotation.Keep

/**
 * Where along the tooltip's edge the arrow sits; TooltipConfig defaults to MIDDLE.
 */
@Keep
enum class PointerPosition {
    BEGIN, MIDDLE, END
}
