/*
 * Writes the count as is: zero shows as "0", with no cap.
 */
package com.dranebex.ui.ui.chathistory

import android.widget.TextView

/** Shows a conversation's unread message count in its bubble. */
internal fun TextView.setCount(count: Int) {
    text = count.toString()
}
