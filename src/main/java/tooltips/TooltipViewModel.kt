/*
 * Computes placements from the sizes and the anchor alone, with no stored state, so each call
 * returns a new TooltipPlacement. Integer halves round down.
 */
package tooltips

import android.app.Application
import android.graphics.Point
import us.cylevik.common.tooltip.PointerPosition
import viewmodel.BaseViewModel

/**
 * Places the tooltip: the arrow ([arrowSize] square) with its tip on the anchor [Point], the text on
 * the arrow's other side, with the arrow at the text's beginning, middle or end ([PointerPosition]),
 * and the text within the screen's margins ([margin] on each side of [maxWidth]).
 */
class TooltipViewModel(application: Application) : BaseViewModel(application) {

    /** The pointer on the text's bottom side: the text above the anchor, the arrow below it pointing down. */
    fun bottomPlacement(arrowSize: Int, margin: Int, maxWidth: Int, textWidth: Int, textHeight: Int,
                        point: Point, position: PointerPosition): TooltipPlacement {
        // Capping the width at maxWidth keeps the clamp range below from being empty.
        val width = minOf(textWidth, maxWidth)
        val arrowX = point.x - arrowSize / 2
        val arrowY = point.y - arrowSize
        val textX = when (position) {
            PointerPosition.BEGIN -> arrowX
            PointerPosition.MIDDLE -> point.x - width / 2
            PointerPosition.END -> arrowX + arrowSize - width
        }.coerceIn(margin, margin + maxWidth - width)
        // The text sits textHeight above the arrow's top edge.
        return TooltipPlacement(arrowX.toFloat(), arrowY.toFloat(), textX.toFloat(), (arrowY - textHeight).toFloat(),
            width.takeIf { it < textWidth }, isAbove = true)
    }

    /** The pointer on the text's right side: the text left of the anchor, the arrow pointing right. */
    fun rightPlacement(arrowSize: Int, margin: Int, maxWidth: Int, textWidth: Int, textHeight: Int,
                       point: Point, position: PointerPosition): TooltipPlacement {
        val arrowX = point.x - arrowSize
        val arrowY = point.y - arrowSize / 2
        // The width is also capped by the room left of the arrow: with the anchor at x 100,
        // arrowSize 20, margin 16 and text 200 wide, 64 is left, so the text starts at 16.
        val width = minOf(textWidth, maxWidth, arrowX - margin)
        val textY = when (position) {
            PointerPosition.BEGIN -> arrowY
            PointerPosition.MIDDLE -> point.y - textHeight / 2
            PointerPosition.END -> arrowY + arrowSize - textHeight
        }
        return TooltipPlacement(arrowX.toFloat(), arrowY.toFloat(), (arrowX - width).toFloat(), textY.toFloat(),
            width.takeIf { it < textWidth }, isAbove = false)
    }
}
