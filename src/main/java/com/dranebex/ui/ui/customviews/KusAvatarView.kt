/*
 * Shows a user avatar as a circle-cropped image loaded by Glide, falling back to a letter on a
 * circle background. setAvatarView is the entry point: with a URL it hides the initials and starts
 * a load, and with no URL it shows initials at once. The shared listener keeps both paths
 * consistent, showing initials when a load fails and clearing the circle background when an image
 * arrives. It reads _displayName for this, so the name must be stored before the load starts.
 */
package com.dranebex.ui.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.dranebex.ui.R
import com.dranebex.ui.databinding.KusViewAvatarBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

internal class KusAvatarView : ConstraintLayout {

    private val binding: KusViewAvatarBinding
    private var _displayName: String? = null
    /**
     * One listener is reused for every load, and it reads _displayName only when Glide calls back.
     */
    private val glideImageListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            setInitials(_displayName)
            // Returning false leaves Glide to finish its own failure handling on the target after
            // initials are shown.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Removes the circle background that setInitials may have set, so it does not show
            // behind the loaded image.
            binding.imgAvatar.background = null
            return false
        }
    }

    constructor(context: Context) : super(context) {
        binding = KusViewAvatarBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = KusViewAvatarBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        binding = KusViewAvatarBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )
    }

    private fun setImageView(imageUrl: String) {
        // Initials are hidden before loading and only come back through setInitials if the load
        // fails.
        binding.tvAvatarInitials.visibility = View.GONE
        Glide.with(binding.imgAvatar)
            .load(imageUrl)
            .apply(RequestOptions().circleCrop())
            .listener(glideImageListener)
            .into(binding.imgAvatar)
    }

    fun setInitialTextSize(size: Float) {
        binding.tvAvatarInitials.textSize = size
    }

    fun setAvatarView(displayName: String?, avatarUrl: String?) {
        // Stored first because the listener reads it when a load fails.
        _displayName = displayName
        avatarUrl?.let { url ->
                if (url.contains("d=blank")) {
                    setImageView(url.replace("d=blank", "d=404"))
                } else {
                    setImageView(url)
                }
        } ?: kotlin.run { setInitials(displayName) }
    }

    fun setInitials(name: String?) {
        binding.tvAvatarInitials.visibility = View.VISIBLE
        // Resource id 0 clears any drawable left from an earlier image load.
        binding.imgAvatar.setImageResource(0)
        binding.imgAvatar.setBackgroundResource(R.drawable.kus_avatar_circle)
        binding.tvAvatarInitials.text = name?.getOrNull(0).toString()
    }
}
