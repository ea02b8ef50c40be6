/*
 * Robolectric job tests of the rider editor's picture. pickInPhotoSheet registers camera and photo
 * apps so that the test application lets their intents start, then opens the editor and taps the
 * picture and a row of the photo sheet; each test reads the intents the editor recorded. The
 * gallery test answers both the gallery request and the crop request by hand with a content Uri
 * that the content resolver serves, saves, and polls the server until the rider has photo URLs.
 * The camera test only checks the Uri handed to the camera.
 */
package com.teltanix.hsd_android_v2.addEditRider

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import app.api.RestServiceV2
import com.canhub.cropper.CropImage
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderActivity
import com.teltanix.hsd_android_v2.layOutTall
import com.teltanix.hsd_android_v2.pngPhoto
import com.teltanix.hsd_android_v2.signedInParent
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.cylevik.client.data.Passenger
import us.cylevik.common.photoSelection.FileSelectionDialogFragment

/** Editing a rider: the rider editor takes a new name and a picture from the gallery (a content Uri the test supplies), crops it and saves both with the rider; "Take photo" hands the camera a content Uri of the app's file provider. */
@RunWith(RobolectricTestRunner::class)
class RiderPhotoJobTest {
    /** Opens the rider editor, taps the picture and the photo sheet's row [position]. */
    private fun pickInPhotoSheet(rider: Passenger, position: Int): EditRiderActivity {
        val app = RuntimeEnvironment.getApplication()
        // the phone's camera and photo apps
        listOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE), Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")).forEach {
            shadowOf(app.packageManager).addResolveInfoForIntent(it, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "Photos" } })
        }
        val screen = Robolectric.buildActivity(EditRiderActivity::class.java, EditRiderActivity.createIntent(app, rider)).setup().get()
        screen.findViewById<View>(R.id.profileImage).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("FileSelectionDialogFragment") as FileSelectionDialogFragment
        // Rows are bound only within the laid-out height, so 1000 px makes the wanted row's holder
        // exist before it is looked up.
        sheet.binding.selectionList.layOutTall(1000)
        // Position 0 is "Take photo" and position 1 is the gallery, as the callers use them.
        sheet.binding.selectionList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test fun editRiderNameAndPhoto() {
        val app = RuntimeEnvironment.getApplication()
        val server = signedInParent(app)
        try {
            val api = RestServiceV2.getInstance()!!.api!!
            val rider = runBlocking { api.getPassengers() }!!.passengers!!.first()
            val picture = Uri.parse("content://media/external/images/media/7")
            // Each open of the Uri yields a fresh stream of the PNG bytes.
            shadowOf(app.contentResolver).registerInputStreamSupplier(picture) { ByteArrayInputStream(pngPhoto()) }
            // The gallery path runs with image-read permission already granted.
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

            val screen = pickInPhotoSheet(rider, 1) // the gallery

            val gallery = shadowOf(screen).nextStartedActivityForResult
            // Answers the gallery request with the picture Uri as its data.
            shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picture))
            val crop = shadowOf(screen).nextStartedActivityForResult
            // The editor then starts the cropper, and this answer hands the same picture Uri back
            // as the crop result.
            shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK,
                Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(picture, picture, null, FloatArray(0), null, 0, null, 1)))
            screen.findViewById<EditText>(R.id.firstNameEt).setText("Samuel")
            // Saves the new name and the picture together.
            screen.findViewById<View>(R.id.saveButton).performClick()

            var saved: Passenger? = null
            // Polls until the rider read back has photo URLs; saved starts null, so the first
            // round always fetches, and once the URLs exist the remaining rounds do nothing.
            repeat(500) {
                if (saved?.profilePhotoUrls == null) {
                    shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
                    saved = runBlocking { api.getPassengers() }!!.passengers!!.single { it.uuid == rider.uuid }
                }
            }
            // Fails if the upload never reached the server within the rounds.
            assertNotNull(saved!!.profilePhotoUrls)
            assertEquals("Samuel", saved!!.firstName)
        } finally {
            // Runs even when an assertion fails, so the server never outlives the test.
            server.shutdown()
        }
    }

    @Test fun takePhotoGivesTheCameraAContentUri() {
        val app = RuntimeEnvironment.getApplication()
        val server = signedInParent(app)
        try {
            val rider = runBlocking { RestServiceV2.getInstance()!!.api!!.getPassengers() }!!.passengers!!.first()
            // The camera path runs with camera permission already granted.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            val screen = pickInPhotoSheet(rider, 0) // "Take photo"

            val camera = shadowOf(screen).nextStartedActivityForResult.intent
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
            // EXTRA_OUTPUT is where the camera app writes its picture; the checks require the
            // content scheme and the file provider's authority.
            val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            assertEquals("content", output.scheme)
            assertEquals("com.teltanix.hsd_android_v2.fileprovider.images", output.authority)
        } finally {
            // Shuts the server down whether or not the checks pass.
            server.shutdown()
        }
    }
}
