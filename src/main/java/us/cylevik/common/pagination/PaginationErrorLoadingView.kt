/*
 * Footer view for a paged list: it shows a progress bar while loading, and an error message with a
 * retry button on failure.
 */
package us.cylevik.common.pagination

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.paging.LoadState
import app.ui.binding.PaginationErrorLoadingBinding
import app.map.displayMessage
import androidx.core.view.isVisible

class PaginationErrorLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding =
        PaginationErrorLoadingBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Visibility follows the state on each call. Loading shows only the progress bar, Error shows
     * the message and the retry button, and NotLoading hides all three. The message text is
     * replaced only on Error.
     */
    fun setLoadState(state: LoadState) {
        val isError = state is LoadState.Error
        if (isError) {
            binding.errorMessage.text = (state as LoadState.Error).error.displayMessage(context)
        }
        binding.progressBar.isVisible = state is LoadState.Loading
        binding.errorMessage.isVisible = isError
        binding.retryButton.isVisible = isError
    }

    /**
     * Only this constructor wires the retry callback; a view built from XML has a retry button
     * with no click action.
     */
    constructor(context: Context, retry: () -> Unit) : this(context) {
        binding.retryButton.setOnClickListener { retry() }
    }
}
