/*
 * Drives the chat screen under Robolectric to attach a file and to open an image. For the file,
 * the test registers a fake content provider and a resolvable picker intent, plays the picker's
 * result back by hand, and then checks the uploaded name and bytes at the stub backend. For the
 * image, it plants an agent reply with an inline image, taps it, checks the viewer's arguments and
 * closes it back to the chat. Both tests use ChatUi to sign in, start a conversation and open the
 * screen once its real-time subscription is live.
 */
package com.dranebex.ui

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.ui.imageviewer.KusImageViewerFragment
import com.teltanix.hsd_android_v2.layOutTall
import java.io.ByteArrayInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog

/** Job C2's attachment: the customer picks a file for the chat; it is uploaded and goes with the message. An image in the chat opens the large viewer. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class ChatAttachmentTest : ChatBackendTest() {

    @Test
    fun aPickedFileGoesWithTheMessage() {
        ChatUi.signIn(backend, 14)
        val conversationId = ChatUi.startConversation("Here is the pickup note")
        // The note is 24 bytes long, which matches the SIZE that PickedFiles reports for it.
        val note = "Pick up at the side gate".toByteArray()
        val uri = Uri.parse("content://${PickedFiles.AUTHORITY}/note")
        // The provider answers metadata queries on the uri with the name and size. The file's
        // bytes come from the input stream registered on the shadow content resolver just below.
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(note))
        val picker = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        // Robolectric's package manager resolves no activity for this intent until it is given a
        // ResolveInfo. The intent has to match the SDK's picker request (GET_CONTENT, any type,
        // openable) for that match to apply.
        shadowOf(app.packageManager).addResolveInfoForIntent(picker, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "files"; name = "files.Picker" } })
        val activity = ChatUi.openConversation(conversationId)

        ChatUi.waitFor("the attach button") { activity.findViewById<View>(R.id.ivAttachment)?.takeIf { it.isShown } }.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The attach-file entry is picked from the dialog by its label, not by its position.
        shadowOf(dialog).clickOnItem(shadowOf(dialog).items.indexOf(activity.getString(R.string.kus_attach_file)))
        // Robolectric only records the picker launch; receiveResult then delivers RESULT_OK with
        // the note's uri as data, as a real picker would.
        val chooser = ChatUi.waitFor("the file picker") { shadowOf(activity).nextStartedActivityForResult }.intent
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(uri))
        // A single thumbnail shows that the picked file was accepted before sending.
        ChatUi.waitFor("the picked file's thumbnail") { activity.findViewById<RecyclerView>(R.id.rvThumbnailAttachment)?.takeIf { it.childCount == 1 } }
        ChatUi.waitFor("the send button") { activity.findViewById<View>(R.id.btnSendMessage)?.takeIf { it.isEnabled } }.performClick()

        val conversation = backend.conversations.getValue(conversationId)
        // Message 0 is the one startConversation sent, so the message with the attachment is at
        // index 1.
        val sent = ChatUi.waitFor("the message at the backend") { conversation.messages.getOrNull(1) }
        // single requires exactly one attachment id in the message's relationships.
        val attachmentId = sent["relationships"].asJsonObject["attachments"].asJsonObject["data"].asJsonArray.single().asJsonObject["id"].asString
        val attachment = backend.attachments.getValue(attachmentId)
        // The name comes from the DISPLAY_NAME that PickedFiles returns.
        assertEquals("note.txt", attachment.name)
        assertArrayEquals(note, attachment.bytes)
    }

    @Test
    fun anImageTapOpensTheLargeViewerAndCloseGoesBack() {
        ChatUi.signIn(backend, 17)
        val conversationId = ChatUi.startConversation("Where is the side gate?")
        val url = "https://chat.test/images/gate.png"
        // The agent's reply embeds the image in Markdown image syntax, which the chat is expected
        // to show as an image attachment.
        backend.agentReply(conversationId, "It is here: ![gate]($url)")
        val activity = ChatUi.openConversation(conversationId)

        ChatUi.waitFor("the image in the chat") {
            // Laying the list out tall gives every row a view holder, because
            // findViewHolderForAdapterPosition returns null for rows that are not laid out.
            activity.findViewById<RecyclerView>(R.id.rv_chat)?.let { list ->
                list.layOutTall(4000)
                (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.image_attachment) }
                    .firstOrNull { it.isShown }
            }
        }.performClick()
        // The viewer is a child fragment of a top-level fragment, so the search looks through each
        // child manager and keeps only a viewer whose image is shown.
        val viewer = ChatUi.waitFor("the image viewer") { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<KusImageViewerFragment>().firstOrNull { it.view?.findViewById<View>(R.id.image_view)?.isShown == true } }
        // The tapped image's URL reaches the viewer under the argument current_image_url.
        assertEquals(url, viewer.requireArguments().getString("current_image_url"))
        // The nav controller is taken while the viewer is still showing, because the close click
        // navigates away from it.
        val nav = viewer.findNavController()
        viewer.requireView().findViewById<View>(R.id.ivClose).performClick()
        // Passes once the controller's current destination is the chat screen again.
        ChatUi.waitFor("the chat again") { nav.currentDestination?.id?.takeIf { it == R.id.kus_chat_screen_dest } }
    }

    /** The picker's files: one text note. */
    class PickedFiles : ContentProvider() {
        companion object { const val AUTHORITY = "files.picked" }
        override fun onCreate() = true
        override fun getType(uri: Uri) = "text/plain"
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>("note.txt", 24L)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }
}
