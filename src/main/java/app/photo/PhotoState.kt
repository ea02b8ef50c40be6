/*
 * A photo is either absent or loaded, and a loaded one has a nullable url and bitmap.
 */
package app.photo

import android.graphics.Bitmap

sealed interface PhotoState {
    object EmptyPhotoState : PhotoState

    class LoadedPhotoState(val url: String?, val image: Bitmap?) : PhotoState
}
