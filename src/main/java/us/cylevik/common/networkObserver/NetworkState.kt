/*
 * Models connectivity as Online, or Offline with an icon and message.
 */
package us.cylevik.common.networkObserver

import androidx.annotation.DrawableRes

sealed interface NetworkState {
    object Online : NetworkState
    data class Offline(@DrawableRes val iconResId: Int, val message: String) : NetworkState
}
