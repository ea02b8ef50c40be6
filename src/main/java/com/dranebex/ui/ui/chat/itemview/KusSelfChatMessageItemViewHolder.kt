/*
 * Binds one chat message sent by the local user into a RecyclerView row, showing a Markdown text
 * bubble, a document attachment row or a Glide-loaded image. bind is the only entry point: it
 * dispatches on the message type to a helper that switches which views are visible, then sets the
 * timestamp line and fades or restores the content by delivery state. View properties are set
 * again on each bind because holders are reused for different messages. User actions go out
 * through the supplied ChatMessageItemListener.
 */
package com.dranebex.ui.ui.chat.itemview

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ck.MarkdownRenderer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dranebex.ui.R
import com.dranebex.ui.databinding.KusItemSelfChatMessageBinding
import com.dranebex.ui.model.ChatMessageItemListener
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUIChatMessageState
import com.dranebex.ui.model.KusUiChatMessageType
import com.dranebex.ui.utils.extensions.asMessageTimestampText
import com.dranebex.ui.utils.extensions.getColorFromAttr
import com.dranebex.ui.utils.extensions.remove
import app.map.show
import com.dranebex.ui.utils.helpers.KusFileUtil

/**
 * Built only through from, so the binding is always inflated against a parent.
 */
internal class KusSelfChatMessageItemViewHolder private constructor(
    val binding: KusItemSelfChatMessageBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Text and attachment containers are mutually exclusive; each helper flips both so a reused
     * row does not keep the other container visible.
     */
    private fun hideAttachmentLayout() {
        binding.tvMessage.show()
        binding.attachmentLayout.root.remove()
    }

    private fun showAttachmentLayout() {
        binding.tvMessage.remove()
        binding.attachmentLayout.root.show()
    }

    private fun showDocumentAttachmentLayout() {
        showAttachmentLayout()
        binding.attachmentLayout.apply {
            tvAttachmentNameSelf.show()
            tvAttachmentNameSelf.paintFlags =
                tvAttachmentNameSelf.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            ivAttachmentType.show()
            imageAttachmentLayout.remove()
            root.setBackgroundResource(R.drawable.kus_self_chat_message_bubble)
        }
    }

    private fun showImageAttachmentLayout() {
        showAttachmentLayout()
        binding.attachmentLayout.apply {
            tvAttachmentNameSelf.remove()
            ivAttachmentType.remove()
            imageAttachmentLayout.show()
        }
    }

    private fun updateAttachmentDetailsForMessage(
        messageItem: KusUIChatMessage.SelfChatMessage,
        clickListener: ChatMessageItemListener
    ) {
        val attachment = messageItem.attachment
        if (attachment != null) {
            // Substring match, so any content type containing "image", such as "image/png", takes
            // the image path; everything else is shown as a named document.
            if (attachment.contentType.contains("image")) {
                updateImageForMessage(attachment.link, clickListener)
            } else {
                showDocumentAttachmentLayout()
                binding.attachmentLayout.apply {
                    ivAttachmentType.setImageDrawable(
                        KusFileUtil.getFileTypeDrawable(
                            attachment.contentType, this@KusSelfChatMessageItemViewHolder.itemView.context
                        )
                    )
                    // The other-party name view is hidden and only the trimmed self name is shown;
                    // tapping it hands the whole message to onAttachmentClicked.
                    tvAttachmentNameOther.remove()
                    tvAttachmentNameSelf.show()
                    tvAttachmentNameSelf.text = attachment.name.trim()
                    tvAttachmentNameSelf.setOnClickListener { clickListener.onAttachmentClicked(messageItem) }
                }
            }
        }
    }

    /**
     * Loads with a placeholder while loading and an error icon on failure, center-cropped with
     * 30-pixel rounded corners; imageUrl may be null and reaches Glide and the tap callback
     * unchanged.
     */
    private fun updateImageForMessage(imageUrl: String?, clickListener: ChatMessageItemListener) {
        showImageAttachmentLayout()
        Glide.with(binding.root)
            .load(imageUrl)
            .error(R.drawable.ic_kus_error_outline)
            .placeholder(R.drawable.ic_kus_image_placeholder)
            .apply(RequestOptions.centerCropTransform().transform(RoundedCorners(30)))
            .listener(object : RequestListener<Drawable> {
                // On failure the error icon is left unscaled on a surface-variant backdrop;
                // returning false lets Glide still place the error drawable.
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    binding.attachmentLayout.imageAttachment.scaleType = ImageView.ScaleType.CENTER
                    binding.attachmentLayout.imageAttachmentLayout.setBackgroundColor(
                        itemView.context.getColorFromAttr(R.attr.kusColorSurfaceVariant)
                    )
                    return false
                }

                // A loaded image fills the frame and clears the failure backdrop, which a reused
                // row may still carry.
                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    binding.attachmentLayout.imageAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                    binding.attachmentLayout.imageAttachmentLayout.setBackgroundColor(Color.TRANSPARENT)
                    return false
                }

            })
            .into(binding.attachmentLayout.imageAttachment)
        binding.attachmentLayout.imageAttachment.setOnClickListener { clickListener.onImageClicked(imageUrl) }
    }

    /**
     * Renders the trimmed message as Markdown, then wires a long press that reports the rendered
     * text.
     */
    private fun updateTextForMessage(
        messageItem: KusUIChatMessage.SelfChatMessage,
        clickListener: ChatMessageItemListener
    ) {
        hideAttachmentLayout()
        messageItem.message?.trim()?.let {
            MarkdownRenderer.get(itemView.context).render(binding.tvMessage, it)
        }
        // Read after rendering, so the long-press callback gets the displayed text rather than the
        // Markdown source.
        val messageText = binding.tvMessage.text.toString()
        // Shared by the two listeners below; it is created per bind, since each bind replaces both
        // listeners.
        var isLongClick = false
        binding.tvMessage.setOnLongClickListener {
            clickListener.onTextLongClicked(messageText)
            isLongClick = true
            true
        }
        // Swallow the release that ends a long click so it does not also count as a tap
        binding.tvMessage.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // Returning true keeps this UP from reaching onTouchEvent, which would otherwise
                // also fire a click after the long press.
                if (isLongClick) {
                    isLongClick = false
                    return@setOnTouchListener true
                }
            }
            // A new press clears the flag, so a flag left set by a long press that ended without
            // ACTION_UP cannot swallow the next tap's release.
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                isLongClick = false
            }
            view.onTouchEvent(motionEvent)
        }
    }

    fun bind(data: KusUIChatMessage.SelfChatMessage, clickListener: ChatMessageItemListener) {
        when (data.type) {
            KusUiChatMessageType.TEXT -> {
                updateTextForMessage(data, clickListener)
            }

            KusUiChatMessageType.ATTACHMENT -> {
                updateAttachmentDetailsForMessage(data, clickListener)
            }

            KusUiChatMessageType.IMAGE_LINK -> {
                // For IMAGE_LINK the message text itself is used as the image URL.
                updateImageForMessage(data.message, clickListener)
            }

            else -> {

            }
        }

        // Without createdAt the timestamp line is hidden. For attachments the line is the
        // formatted contentLength, then " • ", then the time text; a missing length is formatted
        // as zero bytes.
        data.createdAt.let {
            if (it == null) {
                binding.tvTimestamp.remove()
            } else {
                binding.tvTimestamp.show()
                binding.tvTimestamp.text = if (data.type == KusUiChatMessageType.ATTACHMENT) {
                    Formatter.formatFileSize(
                        itemView.context, data.attachment?.contentLength ?: 0
                    ) + " • " + it.asMessageTimestampText(itemView.context)
                } else it.asMessageTimestampText(itemView.context)
            }
        }
        // SENDING and FAILED both dim the content to half opacity and SENT restores it; only
        // FAILED shows the error line, and tapping it asks the listener to retry this message.
        when (data.state) {
            KusUIChatMessageState.SENDING -> {
                binding.tvErrorMessage.remove()
                binding.tvMessage.alpha = 0.5f
                binding.attachmentLayout.root.alpha = 0.5f
            }

            KusUIChatMessageState.SENT -> {
                binding.tvErrorMessage.remove()
                binding.tvMessage.alpha = 1f
                binding.attachmentLayout.root.alpha = 1f
            }

            KusUIChatMessageState.FAILED -> {
                binding.tvErrorMessage.show()
                binding.tvErrorMessage.setOnClickListener { clickListener.onRetryClicked(data) }
                binding.tvMessage.alpha = 0.5f
                binding.attachmentLayout.root.alpha = 0.5f
            }
        }
    }


    companion object {
        /**
         * Inflates with attachToRoot false, because RecyclerView attaches the row itself.
         */
        fun from(parent: ViewGroup): KusSelfChatMessageItemViewHolder {
            return KusSelfChatMessageItemViewHolder(
                KusItemSelfChatMessageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

}
