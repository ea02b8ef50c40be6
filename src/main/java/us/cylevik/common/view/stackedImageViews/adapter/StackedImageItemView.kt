/*
 * Binds a StackedImageItem into one square cell that shows a remote photo loaded by Picasso,
 * initials on a background, or a drawable resource. setData first stores and applies the item's
 * ColorTheme, then shows the first source that is present. reset hides all three views and
 * reapplies the stored theme. onMeasure makes the cell square.
 */
package us.cylevik.common.view.stackedImageViews.adapter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.squareup.picasso.Picasso
import app.ui.binding.StackedImageItemBinding
import kotlin.math.max
import app.resources.ColorResources
import com.teltanix.hsd_android_v2.R.dimen as Dimen
import app.resources.DrawableResources
import app.location2.CircleTransform
import app.map.getColorCompat
import app.map.hide
import app.map.lazyColor
import app.map.nullIfBlank
import app.map.show
import us.cylevik.common.contract.BindableView
import us.cylevik.common.model.ColorTheme

class StackedImageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<StackedImageItem> {

    override fun isSelectable(): Boolean = false

    private val binding = StackedImageItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val darkColor by lazyColor(ColorResources.mine_shaft)

    private var colorTheme: ColorTheme = ColorTheme.LIGHT

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    // Keep the item square, using the larger of the measured sides
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the larger side: a 32 x 40 px measurement becomes 40 x 40.
        val max = max(measuredHeight, measuredWidth)
        setMeasuredDimension(max, max)
    }

    override fun reset() {
        binding.initialsTextView.hide()
        binding.userImage.hide()
        binding.initialsBackground.hide()

        // colorTheme is not cleared here, so reset reapplies whatever theme the last setData
        // stored.
        applyTheme()
    }

    override fun setData(data: StackedImageItem?) {
        // A null item leaves the views unchanged. Nothing here hides a view, so views shown for a
        // previous item stay visible unless reset ran first.
        data?.also { item ->
            colorTheme = item.theme
            // Applied before the branches so that a textConfig in the initials branch can override
            // the theme's background and text colour.
            applyTheme()

            when {
                // The URL is used only when nullIfBlank gives non-null for it. A failed load shows
                // the error drawable instead.
                item.imageUrl?.nullIfBlank() != null -> {
                    Picasso.get()
                        .load(item.imageUrl)
                        .resizeDimen(Dimen.profile_image_max_size, Dimen.profile_image_max_size)
                        .centerCrop()
                        .transform(CircleTransform())
                        .error(DrawableResources.profile_non_binary_with_background)
                        .into(binding.userImage)

                    binding.userImage.show()

                }
                item.initials != null -> {
                    binding.initialsTextView.text = item.initials
                    binding.initialsTextView.show()
                    binding.initialsBackground.show()

                    item.textConfig?.also { config ->
                        binding.initialsBackground.setBackgroundResource(config.backgroundResId)
                        binding.initialsTextView.setTextColor(
                            context.getColorCompat(
                                config.textColor
                            )
                        )
                    }
                }
                item.drawable != null -> {
                    // Cancels any Picasso load still aimed at this ImageView, so a late result
                    // from an earlier URL cannot replace the resource image.
                    Picasso.get().cancelRequest(binding.userImage)
                    binding.userImage.setImageResource(item.drawable)
                    binding.userImage.show()
                }
            }
        }
    }

    private fun applyTheme() {
        // Each theme maps to a pair of an outline drawable and a text colour. The same drawable
        // goes behind both the initials and the photo.
        val (background, textColor) = when (colorTheme) {
            ColorTheme.LIGHT ->
                DrawableResources.circle_outline_silver_white_1 to Color.WHITE
            ColorTheme.DARK ->
                DrawableResources.circle_outline_silver_mine_shaft_1 to colorThemeDark
        }

        binding.initialsBackground.setBackgroundResource(background)
        binding.initialsTextView.setTextColor(textColor)
        binding.userImage.setBackgroundResource(background)
    }

    private val colorThemeDark: Int
        get() = darkColor

}
