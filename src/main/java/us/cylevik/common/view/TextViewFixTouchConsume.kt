/*
 * Text view that lets clicks outside clickable spans fall through to parent views. When its nested
 * LinkTouchHandler is installed as the movement method, it finds the span under the finger and
 * marks linkHit on this view. onTouchEvent clears linkHit before delegating to super, then returns
 * it in place of the normal result when dontConsumeNonUrlClicks is set.
 */
package us.cylevik.common.view

import android.content.Context
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class TextViewFixTouchConsume @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Flag to indicate if the clicked information was consumed, or if the outer view should
     * try and consume the click.
     */
    var dontConsumeNonUrlClicks = true

    var linkHit = false

    /**
     * A tap on plain text returns false, so the parent gets the gesture, and a tap on a link
     * returns true; super runs in both cases for its side effects.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        linkHit = false
        val res = super.onTouchEvent(event)

        return if (dontConsumeNonUrlClicks) {
            linkHit
        } else {
            res
        }
    }

    /**
     * Locate a link that was pressed for the event.
     */
    class LinkTouchHandler : LinkMovementMethod() {
        companion object {
            private var instance: LinkTouchHandler? = null

            /**
             * Creates the shared handler on the first call; after setInstance(null), the next call
             * creates a new one.
             */
            fun getInstance(): LinkTouchHandler? {
                if (peekInstance() == null) {
                    setInstance(LinkTouchHandler())
                }
                return peekInstance()
            }

            fun peekInstance(): LinkTouchHandler? {
                return instance
            }

            fun setInstance(requestBus: LinkTouchHandler?) {
                instance = requestBus
            }
        }

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                    // Converts the touch into layout coordinates: for example, x 120 with
                    // totalPaddingLeft 20 and scrollX 0 becomes 100. The line and character offset
                    // at that point come next.
                    var x: Int = event.x.toInt()
                    var y: Int = event.y.toInt()

                    x -= widget.totalPaddingLeft
                    y -= widget.totalPaddingTop

                    x += widget.scrollX
                    y += widget.scrollY

                    val layout: Layout = widget.layout
                    val line = layout.getLineForVertical(y)
                    val offset = layout.getOffsetForHorizontal(line, x.toFloat())

                    val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)

                    return if (spans.isNotEmpty()) {
                        // A press only selects the span's range; the click fires on release, on
                        // the first span found.
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                Selection.setSelection(
                                    buffer,
                                    buffer.getSpanStart(spans.first()),
                                    buffer.getSpanEnd(spans.first())
                                )
                            }
                            MotionEvent.ACTION_UP -> {
                                spans.first().onClick(widget)
                            }
                        }

                        if (widget is TextViewFixTouchConsume) {
                            widget.linkHit = true
                        }

                        true
                    } else {
                        // With no span, the selection is cleared and Touch handles scrolling, but
                        // false is still returned so the view does not claim the touch.
                        Selection.removeSelection(buffer)
                        Touch.onTouchEvent(widget, buffer, event)

                        false
                    }
                }
            }

            // Other actions, such as moves and cancels, go straight to Touch.
            return Touch.onTouchEvent(widget, buffer, event)
        }
    }
}
