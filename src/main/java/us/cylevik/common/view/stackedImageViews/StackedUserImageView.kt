/*
 * Shows a horizontal row of overlapping user images in a RecyclerView, stacked according to
 * StackOrder. Callers build a UiModel and pass it to setData. setData skips a model equal to the
 * last one; otherwise it rebuilds the item decoration and layout manager, then submits the list to
 * StackedImageAdapter. UiModel and StackOrder implement Parcelable by hand, writing fields in a
 * fixed order that the matching CREATOR reads back.
 */
package us.cylevik.common.view.stackedImageViews

import adapters.StackedImageAdapter
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.StackedUserImageBinding
import decorations.StackOffsetDecoration
import app.map.getDimensionPixels
import app.map.removeAllItemDecorations
import us.cylevik.common.view.stackedImageViews.adapter.StackedImageItem

class StackedUserImageView : FrameLayout {
    enum class StackOrder : Parcelable {
        FIRST_ON_TOP, LAST_ON_TOP;

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Stored by name, so the value survives reordering the enum but not renaming it. On
            // read, valueOf throws for an unknown name and the !! throws if the string is null.
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StackOrder> =
                object : Parcelable.Creator<StackOrder> {
                    override fun createFromParcel(source: Parcel): StackOrder {
                        return valueOf(source.readString()!!)
                    }

                    override fun newArray(size: Int): Array<StackOrder?> = arrayOfNulls(size)
                }
        }
    }

    data class UiModel(
        val images: List<StackedImageItem>,
        val stackOrder: StackOrder,
        @DimenRes val imageOffsetResId: Int
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Write order is the item count, each item, the stack order, then the offset resource id.
         * createFromParcel reads in exactly this order, so both must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(images.size)
            images.forEach { it.writeToParcel(dest, flags) }
            stackOrder.writeToParcel(dest, flags)
            dest.writeInt(imageOffsetResId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UiModel> {
                override fun createFromParcel(parcel: Parcel): UiModel {
                    val size = parcel.readInt()

                    // The count written first tells how many items to read: for a count of 3,
                    // three StackedImageItem records are read before the stack order.
                    val images = ArrayList<StackedImageItem>(size).apply {
                        for (i in 0 until size) {
                            add(StackedImageItem.CREATOR.createFromParcel(parcel))
                        }
                    }

                    return UiModel(
                        images = images,
                        stackOrder = StackOrder.CREATOR.createFromParcel(parcel),
                        imageOffsetResId = parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<UiModel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    private val binding = StackedUserImageBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = StackedImageAdapter()
    private var currentData: UiModel? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding.riderImageList.adapter = adapter
    }

    fun setData(data: UiModel) {
        // UiModel is a data class, so this compares images, stackOrder and imageOffsetResId by
        // value. Setting an equal model again leaves the list, decorations and layout untouched.
        if (data != currentData) {
            currentData = data

            with(binding.riderImageList) {
                // Old decorations are cleared first; addItemDecoration appends, so otherwise every
                // call would add another StackOffsetDecoration on top of the earlier ones.
                removeAllItemDecorations()

                // A negative margin makes neighbouring images overlap
                val elementSize = context.getDimensionPixels(data.imageOffsetResId)
                // For an offset dimension of 12 px this gives -12 px.
                val horizontalMargin = -elementSize

                val list: List<StackedImageItem> = when (data.stackOrder) {
                    StackOrder.FIRST_ON_TOP -> {
                        addItemDecoration(
                            StackOffsetDecoration(
                                horizontalMargin = horizontalMargin,
                                totalItemCount = data.images.lastIndex
                            )
                        )
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
                        // Reversing the list and using reverseLayout together keep the input's
                        // on-screen order, with the first image still leftmost in a left-to-right
                        // layout, while adapter positions run the opposite way.
                        data.images.toList().reversed()
                    }
                    StackOrder.LAST_ON_TOP -> {
                        addItemDecoration(
                            StackOffsetDecoration(
                                horizontalMargin = horizontalMargin
                            )
                        )
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        data.images.toList()
                    }
                }

                // Layout suppression is lifted only while the new list is submitted. It is then
                // turned back on, so the row ignores later layout and scroll calls.
                suppressLayout(false)
                this@StackedUserImageView.adapter.submitList(list)
                suppressLayout(true)
            }
        }
    }
}
