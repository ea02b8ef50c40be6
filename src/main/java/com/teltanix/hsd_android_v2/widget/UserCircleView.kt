/*
 * Draws a filled circle in the theme colour behind a centred CircleImageView and fills that image
 * with a user's profile photo or a gender placeholder. setUser cancels any pending Picasso load
 * and stores the user. It then picks the medium or small URL and hands real URLs to setImageUrl. A
 * missing URL, or one containing the default photo file name, gets the placeholder instead.
 * setImageUrl reports success or failure to the ImageLoadListener, and on failure falls back to
 * the placeholder for the stored user.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.teltanix.hsd_android_v2.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import app.map.genderPlaceholder
import app.map.lazyString
import us.cylevik.client.util.AppLog
import us.cylevik.client.data.User
import us.cylevik.client.data.UserGender

/**
 * Draws a circular background and a image on top of it. Handles downloading
 * and setting the users profile picture.
 */
class UserCircleView : RelativeLayout {

    var imageView: CircleImageView? = null
        protected set
    /**
     * Created in init; onDraw dereferences it with !!, so init must have run first.
     */
    protected var fillPaint: Paint? = null
    private var listener: ImageLoadListener? = null

    /**
     * Kept so that a failed load can still choose the placeholder for this user's gender.
     */
    protected var user: User? = null
        private set

    private val defaultPhotoFile by lazyString(R.string.default_photo_file)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    protected fun init(context: Context) {
        // ViewGroups skip onDraw by default; without this the background circle would never be
        // painted.
        setWillNotDraw(false)
        fillPaint = Paint().apply {
            style = Paint.Style.FILL
        }
        fillPaint?.flags = Paint.ANTI_ALIAS_FLAG
        fillPaint?.color = ContextCompat.getColor(context, R.color.theme)

        imageView = CircleImageView(context)
        val layoutParams = RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        imageView?.layoutParams = layoutParams
        addView(imageView)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius is half the width, so a view 48px wide gets a circle of radius 24 centred
        // vertically; a view that is not square is either clipped at the top and bottom or leaves
        // empty space.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f, fillPaint!!)
    }

    /**
     * Sets a drawable resource depending on the provided gender, or the non-binary
     * image when no gender is given.
     */
    fun setDefaultImage(userType: UserGender?) {
        imageView?.setImageResource(userType?.genderPlaceholder() ?: R.drawable.profile_non_binary_white)
    }

    fun setFillColor(color: Int) {
        fillPaint?.color = color
        // Repaints so the new colour shows at once.
        invalidate()
    }

    fun setImageUrl(imageUrl: String?) {
        // A null URL leaves the current image as it is and never notifies the listener.
        imageUrl?.let { url ->
            Picasso.get()
                .load(url)
                .into(imageView, object : Callback {
                    override fun onSuccess() {
                        AppLog.logDebug("onSuccess")
                        listener?.onImageLoaded(true)
                    }

                    override fun onError(e: Exception) {
                        // The placeholder depends on the user last passed to setUser; with no user
                        // it falls back to non-binary.
                        imageView?.setImageResource(user?.userGender?.genderPlaceholder() ?: R.drawable.profile_non_binary_white)
                        AppLog.logWarning("Attempted to set image url $imageUrl")
                        AppLog.logErrorThrowable(e)
                        AppLog.logDebug("onError")
                        listener?.onImageLoaded(false)
                    }
                })
        }
    }

    fun setListener(listener: ImageLoadListener?) {
        this.listener = listener
    }

    @JvmOverloads
    fun setUser(user: User?, getMedium: Boolean = false) {
        AppLog.logDebug("setUser")
        // Cancels the previous request, so a slow response for an earlier user cannot overwrite
        // this one.
        imageView?.let { Picasso.get().cancelRequest(it) }
        this.user = user
        user?.profilePhotoUrls?.let {
            AppLog.logDebug("Get profile photo")
            val url = if (getMedium) it.getMedium() else it.getSmall()
            AppLog.logDebug("url: $url")
            // For example, with getMedium false and a small URL that contains the default file
            // name, the placeholder is set and no download starts.
            if (url == null || url.contains(defaultPhotoFile!!)) {
                AppLog.logDebug("Ignore default url")
                // The listener is notified only from Picasso callbacks, not from this placeholder
                // path.
                imageView?.setImageResource(user.userGender.genderPlaceholder())
            } else {
                setImageUrl(url)
            }
        } ?: setDefaultImage(user?.userGender)
    }

    fun setUserDrawable(drawableId: Int) {
        imageView?.setImageResource(drawableId)
    }

    interface ImageLoadListener {

        fun onImageLoaded(success: Boolean)
    }
}
