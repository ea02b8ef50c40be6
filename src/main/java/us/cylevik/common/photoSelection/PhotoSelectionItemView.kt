/*
 * Row view for one Selection in the selection list; it shows the description text and fills the
 * parent's width.
 */
package us.cylevik.common.photoSelection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import app.ui.binding.PhotoSelectionItemBinding
import us.cylevik.common.contract.BindableView

class PhotoSelectionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle),
    BindableView<FileSelectionDialogFragment.Selection> {

    private val binding: PhotoSelectionItemBinding =
        PhotoSelectionItemBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    init {
        // Set in code because SelectionAdapter creates this view from a context alone, without XML
        // attributes.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(selection: FileSelectionDialogFragment.Selection?) {
        // A null selection shows empty text, so a reused row does not keep the text of the item it
        // showed before.
        binding.textView.text = selection?.description ?: ""
    }
}
