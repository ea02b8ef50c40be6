/*
 * Collects an optional rider photo, either picked through PhotoHelper or loaded from a URL with
 * Picasso. A picked bitmap is shown and encoded into photoData for getPhotoData. It is kept in
 * photoBitmap, and a URL in photoUrl, so setupViews can restore them when the view is recreated.
 * Picks arrive through LiveData observed from onCreate. A granted permission, whether relayed by
 * the activity or received in onRequestPermissionsResult, reopens the picker.
 */
package com.teltanix.hsd_android_v2.addRider.fragment

import analytics.ToastUtils
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addRider.view.AddRiderFormActivity
import com.teltanix.hsd_android_v2.databinding.FragmentAddRiderPhotoBinding
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import helpers.GenderPlaceholders
import helpers.StringUtils
import permissions.PermissionHelper
import us.cylevik.common.helper.PhotoHelper
import util.BitmapUtils
import util.SpanFormatter

class AddRiderPhotoFragment : BaseAddRiderFragment() {

    private var photoHelper: PhotoHelper? = null
    /**
     * photoBitmap, photoUrl and photoData outlive the view, letting setupViews show the last
     * choice again after onDestroyView.
     */
    private var photoBitmap: Bitmap? = null
    private var photoUrl: String? = null
    private var photoData: String? = null

    private val binding: FragmentAddRiderPhotoBinding by viewBinding(FragmentAddRiderPhotoBinding::bind)

    /**
     * Falls back to the female drawable when there is no listener or no gender.
     */
    private val placeholderRes: Int
        get() = interactionListener?.gender?.let { GenderPlaceholders.placeholderRes(it) }
                ?: R.drawable.ic_female

    /**
     * The photo is optional, so this page never blocks moving on.
     */
    override fun canProceed(): Boolean {
        return true
    }

    private fun setupViews() {
        binding.addPhotoBtn.text = SpanFormatter.format(lifecycleActivity, "%1\n%2", arrayOf(
                getString(R.string.add_rider_pic),
                getString(R.string.optional_in_parenthesis)
        ), intArrayOf(
                R.style.Body_SM_White,
                R.style.Body_XSM_White
        ))

        // A picked bitmap wins over a URL; with neither, only the hint is personalised with the
        // rider's name.
        if (photoBitmap != null) {
            applyPhoto(photoBitmap, null)
        } else if (photoUrl != null) {
            loadPhotoUrl(photoUrl!!)
        } else if (interactionListener?.riderName != null) {
            val riderName = interactionListener?.riderName
            binding.photoTextHint.text = getString(R.string.add_rider_photo_hint, riderName)
        }

        binding.addPhotoBtn.setOnClickListener { openPhotoPicker() }
        binding.riderPhoto.setOnClickListener { openPhotoPicker() }
        binding.photoTextHint.setOnClickListener { openPhotoPicker() }
    }

    private fun applyPhoto(bm: Bitmap?, uri: Uri?) {
        // A null bitmap returns at once and leaves all state as it was; the uri is not used.
        photoBitmap = bm ?: return

        // Checked before photoData is overwritten below, so only a photo that replaces nothing
        // counts as the first one.
        val isEmpty = photoData == null && photoUrl == null
        binding.riderPhoto.setBitmap(bm)
        photoData = BitmapUtils.encode(bm)
        updatePhotoViews(isEmpty)
    }

    /**
     * Held in a field so the same instance can be cancelled in onDestroyView; a failed load shows
     * the gender placeholder instead.
     */
    private val picassoTarget = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            binding.riderPhoto?.setBitmap(bitmap)
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            binding.riderPhoto?.setImageResource(placeholderRes)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }
    }

    private fun observeSelections() {
        // Registered once per fragment instance from onCreate, with the fragment as lifecycle
        // owner; the result is destructured into bitmap and uri.
        photoHelper?.result?.observe(this) { (bitmap, uri) -> applyPhoto(bitmap, uri) }

        // The activity relays permission results; only a non-null true with a PhotoHelper present
        // reopens the picker, and null or false is ignored.
        val lifecycleActivity = lifecycleActivity as AddRiderFormActivity?
        lifecycleActivity?.permissionResult?.observe(this, Observer { granted ->
            if (granted != null && granted && photoHelper != null) {
                photoHelper?.requestPhoto()
            }
        })
    }

    private fun openPhotoPicker() {
        photoHelper?.requestPhoto()
    }

    private fun updatePhotoViews(isEmpty: Boolean) {
        // Swaps the add button for the photo and then asks the listener to refresh the current
        // page.
        binding.riderPhoto.visibility = View.VISIBLE
        binding.addPhotoBtn.visibility = View.INVISIBLE
        binding.photoTextHint.setText(R.string.add_rider_change_photo)
        interactionListener?.refreshCurrentPage()

        if (interactionListener != null && isEmpty) {
            // Only the first photo notifies the listener, PHOTO_UPLOAD_DELAY milliseconds later,
            // posted on the hint view.
            binding.photoTextHint.postDelayed({
                interactionListener?.onPhotoUpdated()
            }, PHOTO_UPLOAD_DELAY)
        }
    }

    override fun onPageHidden() {
    }

    override fun onPageSelected(position: Int) {
        ToastUtils.logScreenView(lifecycleActivity, "Rider Photo")
    }

    fun getPhotoData(): String? {
        return photoData
    }

    fun loadPhotoUrl(photoUrl: String) {
        // Empty URLs are ignored, so state and views stay unchanged.
        if (StringUtils.isEmpty(photoUrl)) {
            return
        }

        // In edit mode a loaded URL never counts as a first photo, so no delayed onPhotoUpdated
        // fires; this is computed before photoUrl is overwritten.
        val wasEmpty = photoData == null && this.photoUrl == null && !isEditing()
        this.photoUrl = photoUrl
        Picasso.get().load(photoUrl).into(picassoTarget)
        updatePhotoViews(wasEmpty)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without an activity the result goes to the base class; otherwise PhotoHelper alone
        // handles it.
        if (lifecycleActivity == null) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        photoHelper?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        photoHelper = PhotoHelper(this)
        observeSelections()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_rider_photo, container, false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result array, which Android sends when the request is interrupted, is passed to
        // super untouched.
        if (grantResults.isEmpty()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            return
        }

        when (requestCode) {
            97 -> {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED && permissions.isNotEmpty()) {
                    val showRationale = shouldShowRequestPermissionRationale(permissions[0])
                    // If request is denied and dont ask again is checked, explain user that setup from System Settings
                    if (!showRationale) {
                        PermissionHelper.showStoragePermissionSettings("android.permission-group.STORAGE", true, lifecycleActivity)
                    }
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    photoHelper?.requestPhoto()
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        // A pending load would otherwise deliver into a view that no longer exists; setupViews
        // loads photoUrl again when the view is recreated.
        Picasso.get().cancelRequest(picassoTarget)
        super.onDestroyView()
    }

    companion object {

        private const val PHOTO_UPLOAD_DELAY = 1000L
    }
}
