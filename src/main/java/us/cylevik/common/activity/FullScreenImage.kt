/*
 * Shows the image from the "image_url" extra in a full-screen activity. It is cropped to a circle
 * unless "circular" is passed as false, and resized to a square of profile_image_max_size. Tapping
 * the image or its container closes the screen.
 */
package us.cylevik.common.activity

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.squareup.picasso.Picasso
import com.teltanix.hsd_android_v2.R.dimen as Dimen
import com.teltanix.hsd_android_v2.R.layout as Layout2
import app.resources.ResourceIds
import app.location2.CircleTransform

class FullScreenImage : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout2.activity_full_screen_image)
        val circle = intent.getBooleanExtra("circular", true)
        val fullScreenImage = findViewById<ImageView>(ResourceIds.fullScreenImage)
        val imageContainer = findViewById<ViewGroup>(ResourceIds.imageContainer)

        // With no URL, no image is loaded, but the tap listeners are still set so the screen can
        // be closed.
        intent.getStringExtra("image_url")?.let {
            val requester = Picasso.get().load(it)
            if (circle) {
                requester.transform(CircleTransform())
            }
            val imageSize = resources.getDimensionPixelSize(Dimen.profile_image_max_size)
            // The same size for both sides gives a square.
            requester.resize(imageSize, imageSize).into(fullScreenImage)
        }

        fullScreenImage.setOnClickListener { closeImage() }
        imageContainer.setOnClickListener { closeImage() }
    }

    private fun closeImage() {
        // Plays the reverse shared-element transition if there is one; otherwise it finishes
        // normally.
        supportFinishAfterTransition()
    }

    companion object
}
