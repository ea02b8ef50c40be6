package us.cylevik.common.tooltip

import android.graphics.Point
import androidx.annotation.Keep

/**
 * Tooltip text, anchor point and arrow side and position, read by TooltipActivity from its
 * "config" extra.
 */
@Keep
class TooltipConfig(val text: String,
                    val anchor: Point,
                    val pointerSide: PointerSide,
                    val pointerPosition: PointerPosition = PointerPosition.MIDDLE)
