/*
 * Builds a Markwon instance with e-mail and web link detection and soft-break handling, and uses
 * it to set parsed markdown as a text view's content. The constructor is private, so get is the
 * only way to obtain a renderer. Each call to get builds a new Markwon rather than sharing one.
 */
package ck

import android.content.Context
import android.text.util.Linkify
import android.widget.TextView
import io.noties.markwon.Markwon
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.linkify.LinkifyPlugin

/** Renders a chat message's markdown into a text view, with web and e-mail links and soft line breaks kept. */
class MarkdownRenderer private constructor(private val markwon: Markwon) {

    fun render(view: TextView, markdown: String) = markwon.setMarkdown(view, markdown)

    companion object {
        fun get(context: Context) = MarkdownRenderer(
            Markwon.builder(context)
                .usePlugin(LinkifyPlugin.create(Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS))
                .usePlugin(SoftBreakAddsNewLinePlugin.create())
                .build()
        )
    }
}
