/*
 * Cuts a TextView's text to its maximum line count and appends an ellipsis. It waits for the first
 * layout pass, so that line positions are known.
 */
package com.dranebex.ui.utils.extensions

import android.view.ViewTreeObserver
import android.widget.TextView

internal fun TextView.ellipsizeSpannableTextView() {
    this.getViewTreeObserver().addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the cut run only once; otherwise setText would
                // trigger another layout and another pass.
                this@ellipsizeSpannableTextView.getViewTreeObserver().removeOnGlobalLayoutListener(
                    this
                )
                val maxLines = this@ellipsizeSpannableTextView.getMaxLines()
                val layout = this@ellipsizeSpannableTextView.getLayout()
                if (layout.getLineCount() > maxLines) {
                    val ellipsisText = "..."
                    // Example: with maxLines 2 and the second line ending at offset 80, characters
                    // 0 to 76 are kept and three dots are appended, so the text ends where the
                    // last visible line did.
                    val end = layout.getLineEnd(maxLines - 1)
                    val text = this@ellipsizeSpannableTextView.getText()
                        .subSequence(0, end - ellipsisText.length)
                    this@ellipsizeSpannableTextView.setText(
                        text,
                        TextView.BufferType.SPANNABLE
                    )
                    this@ellipsizeSpannableTextView.append(ellipsisText)
                }
            }
        }
    )
}
