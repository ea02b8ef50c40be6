/*
 * Renders a chat message from another participant in a recycled row, then fills in the timestamp
 * and agent avatar. The message type decides whether the content is markdown text, a document
 * attachment link or a Glide-loaded image. The update paths switch between the message text view
 * and the shared attachment layout before they fill views. For images, the request listener
 * adjusts scale type and background after the load succeeds or fails. For text, a long-click
 * handler and a touch listener share one flag so that a long press does not also end as a tap.
 */
package com.dranebex.ui.ui.chat.itemview

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dranebex.ui.R
import com.dranebex.ui.databinding.KusItemOtherChatMessageBinding
import com.dranebex.ui.model.ChatMessageItemListener
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUiChatMessageType
import com.dranebex.ui.utils.extensions.asMessageTimestampText
import com.dranebex.ui.utils.extensions.getColorFromAttr
import app.map.hide
import com.dranebex.ui.utils.extensions.remove
import app.map.show
import com.dranebex.ui.utils.helpers.KusFileUtil
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.linkify.LinkifyPlugin

internal class KusOtherChatMessageItemViewHolder private constructor(val binding: KusItemOtherChatMessageBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: KusUIChatMessage.OtherChatMessage, clickListener: ChatMessageItemListener, lifecycleOwner: LifecycleOwner) {
        // Types other than TEXT, ATTACHMENT and IMAGE_LINK change no content views; only the
        // timestamp and avatar below are updated.
        when (data.type) {
            KusUiChatMessageType.TEXT -> {
                updateTextForMessage(data, clickListener)
            }
            KusUiChatMessageType.ATTACHMENT -> {
                updateAttachmentDetailsForMessage(data, clickListener)
            }
            // For IMAGE_LINK the message text itself is used as the image URL.
            KusUiChatMessageType.IMAGE_LINK -> {
                updateImageForMessage(data.message, clickListener)
            }
            else -> {}
        }

        if (data.createdAt == null) {
            binding.tvTimestamp.remove()
        } else {
            binding.tvTimestamp.show()
            val timestamp: CharSequence
            // Attachments put a readable file size before the time, giving text of the form
            // "<size> • <time>"; a missing attachment or length is formatted as 0 bytes.
            if (data.type == KusUiChatMessageType.ATTACHMENT) {
                val fileSize = android.text.format.Formatter.formatFileSize(itemView.context, data.attachment?.contentLength ?: 0)
                val tempTimestamp = data.createdAt.asMessageTimestampText(itemView.context)
                timestamp = "$fileSize • $tempTimestamp"
            } else {
                timestamp = data.createdAt.asMessageTimestampText(itemView.context)
            }

            binding.tvTimestamp.text = timestamp
        }

        val agent = data.user
        // Both branches set visibility explicitly, because a recycled row may still carry the
        // previous message's avatar state.
        if (agent == null) {
            binding.agentAvatar.hide()
        } else {
            binding.agentAvatar.show()
            binding.agentAvatar.setAvatarView(agent.displayName, agent.avatarUrl)
        }
    }

    private fun hideAttachmentLayout() {
        binding.tvMessage.show()
        binding.attachmentLayout.root.remove()
    }

    private fun showAttachmentLayout() {
        binding.tvMessage.remove()
        binding.attachmentLayout.root.show()
    }

    private fun updateAttachmentDetailsForMessage(message: KusUIChatMessage.OtherChatMessage, clickListener: ChatMessageItemListener) {
        // A message without an attachment changes nothing here.
        val attachment = message.attachment ?: return
        // Any content type containing "image", such as image/png, is shown inline through the same
        // path as IMAGE_LINK, using the attachment link; every other type gets the document
        // layout.
        if (attachment.contentType.contains("image")) {
            updateImageForMessage(attachment.link, clickListener)
        } else {
            showDocumentAttachmentLayout()
            binding.attachmentLayout.ivAttachmentType.setImageDrawable(
                KusFileUtil.getFileTypeDrawable(attachment.contentType, itemView.context)
            )
            binding.attachmentLayout.tvAttachmentNameSelf.remove()
            binding.attachmentLayout.tvAttachmentNameOther.show()
            binding.attachmentLayout.tvAttachmentNameOther.text = attachment.name.trim()

            // For documents only the file name is clickable, and it reports the whole message
            // rather than a URL.
            binding.attachmentLayout.tvAttachmentNameOther.setOnClickListener {
                clickListener.onAttachmentClicked(message)
            }
        }
    }

    /**
     * The file name is underlined by OR-ing UNDERLINE_TEXT_FLAG into the existing paint flags, so
     * other flags survive and repeated binds leave it underlined. The image area is swapped out
     * for the type icon on the other-message bubble background.
     */
    private fun showDocumentAttachmentLayout() {
        showAttachmentLayout()
        binding.attachmentLayout.tvAttachmentNameOther.show()
        binding.attachmentLayout.tvAttachmentNameOther.paintFlags =
            binding.attachmentLayout.tvAttachmentNameOther.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.attachmentLayout.ivAttachmentType.show()
        binding.attachmentLayout.imageAttachmentLayout.remove()
        binding.attachmentLayout.root.setBackgroundResource(R.drawable.kus_other_chat_message_bubble)
    }

    private fun updateImageForMessage(url: String?, clickListener: ChatMessageItemListener) {
        showImageAttachmentLayout()
        // Glide shows the placeholder while loading and the error icon on failure. A loaded image
        // is center-cropped and then given corners rounded with a 30 pixel radius.
        Glide.with(binding.root)
            .load(url)
            .error(R.drawable.ic_kus_error_outline)
            .placeholder(R.drawable.ic_kus_image_placeholder)
            .apply(RequestOptions.centerCropTransform().transform(
                RoundedCorners(30)
            ))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure the error icon is centered without scaling instead of being
                    // cropped, over the theme's kusColorSurfaceVariant color.
                    binding.attachmentLayout.imageAttachment.scaleType = ImageView.ScaleType.CENTER
                    binding.attachmentLayout.imageAttachmentLayout.setBackgroundColor(
                        itemView.context.getColorFromAttr(R.attr.kusColorSurfaceVariant)
                    )
                    // Returning false lets Glide still put the error drawable into the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Success restores crop scaling and a transparent background, undoing any
                    // failure styling left from an earlier bind of this recycled view.
                    binding.attachmentLayout.imageAttachment.scaleType = ImageView.ScaleType.CENTER_CROP
                    binding.attachmentLayout.imageAttachmentLayout.setBackgroundColor(Color.TRANSPARENT)
                    // Returning false lets Glide set the loaded drawable on the ImageView as
                    // usual.
                    return false
                }
            })
            .into(binding.attachmentLayout.imageAttachment)

        // The tap handler passes the url given to this method, which may be null.
        binding.attachmentLayout.imageAttachment.setOnClickListener {
            clickListener.onImageClicked(url)
        }
    }

    private fun showImageAttachmentLayout() {
        showAttachmentLayout()
        binding.attachmentLayout.tvAttachmentNameOther.remove()
        binding.attachmentLayout.ivAttachmentType.remove()
        binding.attachmentLayout.imageAttachmentLayout.show()
    }

    private fun updateTextForMessage(message: KusUIChatMessage.OtherChatMessage, clickListener: ChatMessageItemListener) {
        hideAttachmentLayout()
        // A null message leaves the text view's content as it was; otherwise surrounding
        // whitespace is trimmed first. The link mask evaluates left to right as (EMAIL_ADDRESSES
        // or WEB_URLS) and not PHONE_NUMBERS, so emails and web URLs become links and phone
        // numbers do not. The soft-break plugin renders single newlines as line breaks. A new
        // Markwon instance is built on every bind.
        message.message?.trim()?.let { markdown ->
            val markwon = Markwon.builder(itemView.context)
                .usePlugin(LinkifyPlugin.create(Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS and Linkify.PHONE_NUMBERS.inv()))
                .usePlugin(SoftBreakAddsNewLinePlugin.create())
                .build()

            markwon.setMarkdown(binding.tvMessage, markdown)
        }

        // The rendered plain text, without markdown syntax, is captured once here so that a long
        // click reports what the user sees.
        val renderedText = binding.tvMessage.text.toString()
        // Both listeners below share this flag: the long-click handler sets it and the touch
        // listener clears it.
        var isLongClick = false

        binding.tvMessage.setOnLongClickListener {
            clickListener.onTextLongClicked(renderedText)
            isLongClick = true
            return@setOnLongClickListener true
        }

        // Consumes the touch-up that ends a long click so it is not handled as a regular tap
        binding.tvMessage.setOnTouchListener(object : View.OnTouchListener {
            // Worked sequence for a long press: DOWN clears the flag, the held press fires the
            // long click, which sets it, and the following UP is swallowed and resets the flag. A
            // quick tap finds the flag false and goes through normally.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (isLongClick) {
                        isLongClick = false
                        return true
                    }
                }

                if (event.action == MotionEvent.ACTION_DOWN) {
                    isLongClick = false
                }

                // Handing the event to the view's own onTouchEvent and returning its result keeps
                // link taps and long-press detection working. When that result is true, the
                // framework does not call onTouchEvent a second time.
                return v.onTouchEvent(event)
            }
        })
    }

    companion object {
        /**
         * Inflates the row without attaching it to the parent, because RecyclerView adds the row
         * itself.
         */
        fun from(parent: ViewGroup): KusOtherChatMessageItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = KusItemOtherChatMessageBinding.inflate(inflater, parent, false)
            return KusOtherChatMessageItemViewHolder(binding)
        }
    }
}
