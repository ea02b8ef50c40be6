/*
 * Lets an activity or fragment offer a dialog of photo or file sources, get the needed runtime
 * permission, capture or pick the content, optionally crop it, and publish the outcome through
 * LiveData. showSelectionDialog shows the dialog and stores a caller key. The dialog's fragment
 * result reaches onDialogResult, which records the chosen source and calls launchCamera,
 * launchGallery or launchBrowse. Each launch function first requests its permission and runs again
 * from the grant callback. The activity-result callbacks then go to startCrop or
 * decodeSelectedPhoto, and postResult emits the result with pendingKey and lastSelectionType,
 * which are shared across these steps.
 */
package us.cylevik.common.helper

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import dialog.AlertDialogBuilder
import dialog.AlertDialogData
import dialog.AlertDialogListener
import app.resources.ColorResources
import app.resources.StringResources
import app.map.getColorCompat
import us.cylevik.client.util.AppLog
import us.cylevik.common.photoSelection.FileSelectionDialogFragment
import app.location2.ImageUriProvider
import app.location2.PermissionUtils

/**
 * Takes a fragment or an activity; when both are given, every lookup below (launcher registration,
 * lifecycle, fragment manager, context) uses the activity.
 */
class FileSelectionHelper constructor(private var fragment: Fragment? = null, private var activity: AppCompatActivity? = null, private val properties: SelectionOptions = SelectionOptions()) : LifecycleObserver {

    /**
     * bitmap stays null for BROWSE results, which carry only the uri; key is the value passed to
     * showSelectionDialog and type is the source chosen in the dialog.
     */
    inner class SelectionResult(val bitmap: Bitmap?, val uri: Uri?, val key: Parcelable?, val type: PhotoSource)

    /**
     * The crop ratio is fixed only when both axes are non-null; fileTypes sets which dialog
     * entries appear and in what order.
     */
    class SelectionOptions(val cropAspectRatioX: Int? = 1,
                           val cropAspectRatioY: Int? = 1,
                           val allowImageCrop: Boolean = true,
                           val fileTypes: Array<PhotoSource> = arrayOf(PhotoSource.TAKE_PHOTO, PhotoSource.OPEN_GALLERY, PhotoSource.CANCEL))

    enum class PhotoSource(val descriptionResId: Int) {
        TAKE_PHOTO(StringResources.take_photo),
        OPEN_GALLERY(StringResources.photo_library),
        BROWSE(StringResources.browse),
        CANCEL(StringResources.cancel)
    }

    /**
     * Set by showSelectionDialog, attached to the next posted result, then cleared so a later
     * selection does not reuse it.
     */
    private var pendingKey: Parcelable? = null
    /**
     * Camera output target; TakePicture reports only success, so the callback reads the uri from
     * here.
     */
    private var pendingUri: Uri? = null
    /**
     * Assigned in onDialogResult before any launch and read by postResult.
     */
    private lateinit var lastSelectionType: PhotoSource

    //Data required for observers;
    private val resultData = MutableLiveData<SelectionResult>() //Bitmap / URI data
    val result: LiveData<SelectionResult> = resultData
    private val selectionData = MutableLiveData<PhotoSource>() //Type of photo selection
    val selectionType: LiveData<PhotoSource> = selectionData
    private val dismissData = MutableLiveData<Boolean>() // Selection dialog was dismissed without a choice
    val dismissed: LiveData<Boolean> = dismissData

    /**
     * Launchers are registered while the helper is being built, which the Activity Result API only
     * allows before the host reaches STARTED, so create the helper early (for example as a field).
     * On a false result nothing is decoded and CANCEL is posted on selectionType.
     */
    private val cameraLauncher: ActivityResultLauncher<Uri>? =
        (activity ?: fragment)?.registerForActivityResult(ActivityResultContracts.TakePicture()) { granted ->
            if (granted)
                if (properties.allowImageCrop) startCrop(pendingUri)
                else decodeSelectedPhoto(pendingUri)
            else selectionData.postValue(PhotoSource.CANCEL) //Indicate cancel of photo
        }
    /**
     * A null uri means the picker closed without a choice.
     */
    private val galleryLauncher: ActivityResultLauncher<String>? =
        (activity ?: fragment)?.registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri == null) selectionData.postValue(PhotoSource.CANCEL)
            else
                if (properties.allowImageCrop) startCrop(uri) else decodeSelectedPhoto(uri)
        }
    /**
     * Browsed content is neither cropped nor decoded; only its uri is posted.
     */
    private val browseLauncher: ActivityResultLauncher<String>? =
        (activity ?: fragment)?.registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri == null) selectionData.postValue(PhotoSource.CANCEL)
            else postResult(null, uri)
        }
    /**
     * On grant, the launch function runs again, checks the permission again, and this time starts
     * the picker or camera.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String>? =
        (activity ?: fragment)?.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) launchCamera() else showPermissionDeniedDialog()
        }
    private val galleryPermissionLauncher: ActivityResultLauncher<String>? =
        (activity ?: fragment)?.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) launchGallery() else showPermissionDeniedDialog()
        }
    private val browsePermissionLauncher: ActivityResultLauncher<String>? =
        (activity ?: fragment)?.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) launchBrowse() else showPermissionDeniedDialog()
        }
    /**
     * Crop results go to onCropResult.
     */
    private val cropLauncher = (activity ?: fragment)?.registerForActivityResult(CropImageContract(), ::onCropResult)

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so the launchers
        // above are set up before this check; with no host they all end up null.
        if (activity == null && fragment == null)
            throw NullPointerException("Must supply either one Fragment or one Activity in PhotoHelper2.")
        val lifecycle = (activity?.lifecycle ?: fragment?.lifecycle)!!
        lifecycle.addObserver(this)
        // Fragment results are delivered only while the owner is at least STARTED and stop when it
        // is destroyed.
        registerDialogListener()
    }

    /**
     * Decodes the whole stream into one Bitmap. Any exception is logged and no result is posted.
     */
    private fun decodeSelectedPhoto(uri: Uri?) {
        if (null == uri) return
        try {
            val cr = hostActivity?.contentResolver
            val `is` = cr?.openInputStream(uri)
            val src = `is`.use { BitmapFactory.decodeStream(it) }
            postResult(src, uri)
        } catch (e: Exception) {
            AppLog.logFormatted("PhotoHelper.handlePhotoDataSelected.error = " + e.message)
            AppLog.logThrowable(e, e.message ?: "")
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; observers get the result immediately.
     */
    private fun postResult(bitmap: Bitmap?, uri: Uri?) {
        resultData.value = SelectionResult(bitmap, uri, pendingKey, lastSelectionType)
        pendingKey = null
    }

    /**
     * The default options (1 and 1) give a fixed square crop; with 16 and 9 the crop box is fixed
     * at 16:9; if either axis is null the user can crop freely.
     */
    private fun startCrop(uri: Uri?) {
        val options = CropImageOptions(toolbarColor = context!!.getColorCompat(ColorResources.mine_shaft))
        val aspectX = properties.cropAspectRatioX
        val aspectY = properties.cropAspectRatioY
        if (aspectX != null && aspectY != null) {
            options.aspectRatioX = aspectX
            options.aspectRatioY = aspectY
            options.fixAspectRatio = true
        }
        val cropContractOptions = CropImageContractOptions(uri, options)
        cropLauncher?.launch(cropContractOptions)
    }

    private fun getDialogResultOwner(): LifecycleOwner? =
            (activity ?: fragment) as? LifecycleOwner

    /**
     * The listener is attached to the same fragment manager that showSelectionDialog shows the
     * dialog on, so the dialog's result reaches onDialogResult.
     */
    private fun registerDialogListener() {
        val fm = fragmentManager ?: return
        val dialogResultOwner = getDialogResultOwner() ?: return
        fm.setFragmentResultListener("PhotoSelectionDialogFragment_request", dialogResultOwner, ::onDialogResult)
    }

    private fun onDialogResult(key: String, bundle: Bundle) {
        // A dismissal takes priority and no source is launched.
        if (bundle.getBoolean("dialog_dismissed", false)) {
            dismissData.postValue(true)
            return
        }
        // From API 33 the typed getParcelable overload is used; older versions use the untyped
        // call with a safe cast.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            bundle.getParcelable("selection_type", FileSelectionDialogFragment.SelectionType::class.java)
        else @Suppress("DEPRECATION") bundle.getParcelable("selection_type") as? FileSelectionDialogFragment.SelectionType
        // A missing type returns without posting anything. CANCEL falls into else, so nothing is
        // posted or launched. In the other branches lastSelectionType is set before launching, so
        // postResult can read it.
        when (type ?: return) {
            FileSelectionDialogFragment.SelectionType.TAKE_PHOTO -> {
                selectionData.postValue(type.toPhotoSource())
                lastSelectionType = type.toPhotoSource()
                launchCamera()
            }

            FileSelectionDialogFragment.SelectionType.OPEN_GALLERY -> {
                selectionData.postValue(type.toPhotoSource())
                lastSelectionType = type.toPhotoSource()
                launchGallery()
            }

            FileSelectionDialogFragment.SelectionType.BROWSE -> {
                selectionData.postValue(type.toPhotoSource())
                lastSelectionType = type.toPhotoSource()
                launchBrowse()
            }

            else -> { }
        }
    }

    /**
     * Its positive button opens the app's system settings page. Nothing is posted on result or
     * selectionType from here.
     */
    private fun showPermissionDeniedDialog() {
        val host = hostActivity ?: return
        AlertDialogBuilder(host)
                .setData(AlertDialogData(context.getStringSafe(StringResources.photo_permissions),
                        context.getStringSafe(StringResources.open_settings),
                        context.getStringSafe(StringResources.photo_permissions_body),
                        context.getStringSafe(StringResources.cancel)))
                .setListener(object : AlertDialogListener {
                    override fun onPositive() {
                        PermissionUtils.openAppSettings(host)
                    }
                }).show()
    }

    /**
     * Entries follow properties.fileTypes in order. Without a fragment manager the method returns
     * before showing anything or storing the key.
     */
    fun showSelectionDialog(key: Parcelable? = null) {
        val fm = fragmentManager ?: return
        val s = properties.fileTypes.map { FileSelectionDialogFragment.Selection(context.getStringSafe(it.descriptionResId), it.toDialogType()) }
        val dialog = FileSelectionDialogFragment.newInstance(s)
        dialog.show(fm, "FileSelectionDialogFragment")
        pendingKey = key
    }

    private fun launchCamera() {
        val permission = Manifest.permission.CAMERA
        // If the permission is missing, the method only requests it and returns;
        // cameraPermissionLauncher calls this method again after the grant.
        if (!PermissionUtils.isGranted(context!!, permission)) {
            cameraPermissionLauncher?.launch(permission)
            return
        }
        // Each capture attempt gets a new timestamped uri for the camera to write into.
        val uri = ImageUriProvider.createTimestampedImageUri(context)
        pendingUri = uri
        cameraLauncher?.launch(uri)
    }

    private fun launchBrowse() {
        // Uses the same permission as launchGallery: READ_MEDIA_IMAGES on API 33 and up,
        // READ_EXTERNAL_STORAGE below.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        if (!PermissionUtils.isGranted(context!!, permission)) {
            browsePermissionLauncher?.launch(permission)
            return
        }
        pendingUri = null
        browseLauncher?.launch("*/*")
    }

    private fun launchGallery() {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        if (!PermissionUtils.isGranted(context!!, permission)) {
            galleryPermissionLauncher?.launch(permission)
            return
        }
        pendingUri = null
        galleryLauncher?.launch("image/*")
    }

    /**
     * Returns an empty string when there is no context.
     */
    private fun Context?.getStringSafe(resId: Int): String = this?.getString(resId) ?: ""

    /**
     * The activity's supportFragmentManager, or the fragment's childFragmentManager when only a
     * fragment is set.
     */
    private val fragmentManager: FragmentManager? get() = activity?.supportFragmentManager ?: fragment?.childFragmentManager

    /**
     * On success the cropped output uri is decoded and posted. On failure the error is only
     * logged.
     */
    private fun onCropResult(cropResult: CropImageView.CropResult) {
        if (cropResult.isSuccessful)
            decodeSelectedPhoto(cropResult.uriContent)
        else {
            val error = cropResult.error ?: Exception("An error occurred")
            AppLog.logFormatted("PhotoHelper.cropImage.cropError = ${error.message}")
        }
    }

    private val context get() = activity ?: fragment?.context

    /**
     * Used for the content resolver and the alert dialog; for a fragment it is null when the
     * fragment is not attached.
     */
    private val hostActivity: FragmentActivity? get() = activity ?: fragment?.activity

    /**
     * Stops observing the host and drops both host references, so later calls that look up the
     * context or fragment manager find none.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyed() {
        fragment?.lifecycle?.removeObserver(this)
        activity?.lifecycle?.removeObserver(this)
        activity = null
        fragment = null
    }
}
