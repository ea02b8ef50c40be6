package us.cylevik.common.tooltip

import androidx.annotation.Keep

/**
 * RIGHT selects rightPlacement; BOTTOM selects bottomPlacement and rotates the arrow.
 */
@Keep
enum class PointerSide {
    RIGHT, BOTTOM
}
