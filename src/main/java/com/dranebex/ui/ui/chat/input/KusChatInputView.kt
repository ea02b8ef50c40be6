/*
 * Implements the chat message input bar: a text field, a send button, an attachment button and a
 * horizontal strip of attachment thumbnails. The bar keeps no message state of its own. Typed
 * text, send clicks, attachments, permission requests and activity launches all go to
 * KusChatViewModel, and the bar redraws from the view model's LiveData: availability, send-button
 * state, attachment list and chat settings. The host must call initView before the user can
 * interact with the bar. It must also pass activity results and permission results into
 * onActivityResult and onRequestPermissionsResult, where request codes link each result back to
 * the action that started it.
 */
package com.dranebex.ui.ui.chat.input

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusChatInputBarLayoutBinding
import com.dranebex.ui.model.KusThumbnailFile
import com.dranebex.ui.ui.chat.KusChatViewModel
import com.dranebex.ui.utils.extensions.remove
import app.map.show
import com.dranebex.ui.utils.extensions.showKeyboard
import com.dranebex.ui.utils.extensions.showSnackbar
import com.dranebex.ui.utils.helpers.KusFileUtil
import com.dranebex.ui.utils.helpers.KusPermission
import java.io.File

/** Total size the attachments of one message may reach: 5 MB (decimal), the single-file limit too. */
private const val MAX_ATTACHMENT_SIZE = 5_000_000.0

internal class KusChatInputView : LinearLayout {
    /**
     * Both viewModel and viewLifecycleOwner are lateinit, and initView sets them; every listener
     * and observer reads them, so none may run before initView.
     */
    private lateinit var viewModel: KusChatViewModel
    private lateinit var viewLifecycleOwner: LifecycleOwner

    private lateinit var adapter: KusAdapter
    private lateinit var binding: KusChatInputBarLayoutBinding
    /**
     * Content Uri given to the camera as its output target; it is kept only in memory and read
     * back when the 1122 result arrives.
     */
    private var mCurrentPhotoPath: Uri? = null

    /**
     * Removal only asks the view model to drop the file; the strip shrinks when inputAttachments
     * emits again and the observer resubmits the list.
     */
    private val thumbnailClickListener = object : ThumbnailClickListener {
        override fun removeClicked(thumbnailFile: KusThumbnailFile) {
            viewModel.removeAttachment(thumbnailFile)
        }
    }

    /**
     * Each constructor inflates the bar layout and attaches it to this view, so binding is ready
     * before initView runs.
     */
    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = KusChatInputBarLayoutBinding.inflate(inflater, this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = KusChatInputBarLayoutBinding.inflate(inflater, this, true)
    }

    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = KusChatInputBarLayoutBinding.inflate(inflater, this, true)
    }

    /**
     * When permission is missing the request goes to the view model; once it is granted,
     * onRequestPermissionsResult calls this method again and the second pass reaches the camera.
     */
    private fun openCamera() {
        if (KusPermission.isCameraPermissionAvailable(context)) {
            dispatchTakePictureIntent()
        } else {
            // 1133: camera permission request
            viewModel.requestPermission(
                KusRequestPermission(
                    Manifest.permission.CAMERA,
                    1133
                )
            )
        }
    }

    private fun showFilePicker(
        permissionRequest: Int,
        mimeType: String,
        title: String,
        requestCode: Int
    ) {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for content of the given mimeType that
        // can be opened as a stream.
        val intent = Intent()
        intent.type = mimeType
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        // When no installed app can handle the request, nothing is launched and the user sees no
        // message.
        if (null != intent.resolveActivity(context.packageManager)) {
            val intentChooser = Intent.createChooser(intent, title)
            viewModel.startIntent(
                KusStartIntent(
                    intentChooser,
                    requestCode
                )
            )
        }
    }

    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            // If the target file cannot be created, the error is logged and shown, photoFile stays
            // null, and the camera is not launched.
            try {
                photoFile = KusFileUtil.createImageFile(context)
            } catch (ex: Exception) {
                // Error occurred while creating the File
                KusLog.kusLogError("Error creating file for capturing photo")
                val errorMessage = resources.getString(R.string.kus_unable_to_open_camera)
                showSnackbar(this, errorMessage)
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The capture app writes to this Uri, so the 1122 result is attached from
                // mCurrentPhotoPath rather than from the returned intent.
                mCurrentPhotoPath = KusFileUtil.getUriFromFile(context, photoFile)
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    mCurrentPhotoPath
                )
                // 1122: camera capture result
                viewModel.startIntent(
                    KusStartIntent(
                        takePictureIntent,
                        1122
                    )
                )
            }
        }
    }

    /**
     * One adapter serves both image and document thumbnails, and both share the same remove
     * listener.
     */
    private fun setupAdapter() {
        adapter = KusAdapter.createInstance(
            KusImageThumbnailItemView(thumbnailClickListener),
            KusDocumentThumbnailItemView(thumbnailClickListener)
        )
        binding.rvThumbnailAttachment.adapter = adapter
    }

    private fun setupObservers(uiModel: KusChatViewModel, lifecycleOwner: LifecycleOwner) {
        with(uiModel) {
            // Offline availability switches the hint to a leave-a-message prompt; any other value
            // restores the normal hint.
            chatAvailability.observe(lifecycleOwner) { availability ->
                if (availability == KusChatAvailability.KUS_OFFLINE) {
                    binding.etTypeMessage.hint =
                        resources.getString(R.string.kus_leave_a_message)
                } else {
                    binding.etTypeMessage.hint =
                        resources.getString(R.string.kus_type_a_message)
                }
            }

            sendButtonDisabled.observe(lifecycleOwner) { isDisabled ->
                binding.btnSendMessage.isEnabled = !isDisabled
                // A disabled send button is also drawn at half opacity.
                binding.btnSendMessage.alpha = if (isDisabled) 0.5f else 1f
            }

            inputAttachments.observe(lifecycleOwner) {
                // An empty list hides the thumbnail strip entirely.
                if (it.isEmpty()) {
                    binding.rvThumbnailAttachment.remove()
                } else {
                    binding.rvThumbnailAttachment.show()
                    // toList passes a new list instance, so the adapter never holds the view
                    // model's own collection.
                    adapter.submitList(it.toList())
                    // Scrolling to position size moves to the end of the strip, so the newest
                    // thumbnail comes into view.
                    binding.rvThumbnailAttachment.smoothScrollToPosition(it.size)
                }
            }
        }
    }

    private fun setClickListeners() {
        binding.etTypeMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(sequence: Editable?) {
                // Every edit reports the trimmed text, so input made only of whitespace reaches
                // the view model as an empty string.
                viewModel.textChanged(sequence.toString().trim())
            }

            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        with(binding.etTypeMessage) {
            // Returning true consumes every editor action, not only send. Only IME_ACTION_SEND
            // triggers sending, and this path leaves the text in the field.
            setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    viewModel.sendClicked()
                }
                true
            }
        }

        binding.btnSendMessage.setOnClickListener {
            // sendClicked runs before the field is cleared, because clearing fires
            // afterTextChanged, which reports an empty string to the view model.
            viewModel.sendClicked()
            binding.etTypeMessage.text?.clear()
        }

        binding.ivAttachment.setOnClickListener {
            // The camera option appears only when the app declares the camera permission; the file
            // option always appears.
            val itemArray = ArrayList<String>()
            if (KusPermission.isCameraPermissionDeclared(context)) {
                itemArray.add(resources.getString(R.string.kus_camera))
            }
            itemArray.add(resources.getString(R.string.kus_attach_file))

            val builder = AlertDialog.Builder(context)
            // which indexes itemArray, the same list the dialog shows, and the chosen label is
            // matched to its action by string comparison with the resources.
            builder.setItems(itemArray.toTypedArray()) { _, which ->
                when (itemArray[which]) {
                    resources.getString(R.string.kus_camera) -> {
                        openCamera()
                    }
                    resources.getString(R.string.kus_attach_file) -> {
                        openDocumentPicker()
                    }
                }
            }
            // Cancel only dismisses the dialog.
            builder.setNegativeButton(R.string.kus_cancel, null)
            val dialog = builder.create()
            dialog.show()
        }
    }

    private fun openDocumentPicker() {
        val documentsPickerTitle = resources.getString(R.string.kus_attach_file)
        // 1134: storage permission request, 1123: document picker result
        showFilePicker(
            1134,
            "*/*",
            documentsPickerTitle,
            1123
        )
    }

    /**
     * Adds a picked or captured file unless it would push the total past MAX_ATTACHMENT_SIZE; a
     * null Uri or null details return silently.
     */
    private fun attachDocument(uri: Uri?) {
        uri ?: return

        try {
            val details = KusFileUtil.getThumbnailFileDetails(context, uri) ?: return

            val currentInputAttachments = viewModel.inputAttachments.value
            // When inputAttachments holds no value yet, zero bytes count as already attached.
            val inputAttachmentTotalSize = currentInputAttachments?.map { it.fileSize }?.sum() ?: 0L
            val remainingAttachmentsSize =
                MAX_ATTACHMENT_SIZE - inputAttachmentTotalSize
            // Example: with 3,000,000 bytes attached and a 2,500,000-byte file picked, remaining
            // is 2,000,000 and available is -500,000. The file is rejected, and the snackbar shows
            // the 2,000,000 bytes still free, formatted by Formatter.formatFileSize.
            val availableSize: Double = remainingAttachmentsSize - details.fileSize

            // A file that exactly fills the limit leaves available at 0 and is accepted.
            if (availableSize < 0)
                showSnackbar(
                    this,
                    context.getString(R.string.kus_total_attachment_size_cannot_be_more_than) + " " + Formatter.formatFileSize(
                        context,
                        remainingAttachmentsSize.toLong()
                    )
                )
            else
                viewModel.attachDocument(details)
        } catch (e: KusApplicationException) {
            // Only KusApplicationException is caught here and reported as the attachment size
            // message; other exceptions propagate to the caller.
            val errorMessage =
                context.getString(R.string.kus_attachment_size_cannot_be_more_than)
            showSnackbar(this, errorMessage)
        }
    }

    /**
     * Call this once, before the user can interact, because every listener and observer relies on
     * the lateinit fields set here.
     */
    fun initView(viewModel: KusChatViewModel, viewLifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        this.viewLifecycleOwner = viewLifecycleOwner

        // Caps typed messages at 10240 characters.
        binding.etTypeMessage.filters = arrayOf(InputFilter.LengthFilter(10240))

        viewModel.chatSettings.observe(viewLifecycleOwner){
            val chatSettings = it.dataOrNull
            // Attachments are only ever turned off here; a later settings value without the flag
            // does not bring the button back. The field then gets start padding and zero padding
            // on the other sides.
            if (chatSettings?.disableAttachments == true) {
                binding.ivAttachment.remove()
                binding.etTypeMessage.setPadding(
                    resources.getDimensionPixelSize(R.dimen.kus_input_text_message_padding), 0, 0, 0
                )
            }
        }

        // setupAdapter must run before setupObservers, because the inputAttachments observer
        // submits to adapter.
        setupAdapter()
        showKeyboard(this)
        setupObservers(viewModel, viewLifecycleOwner)
        setClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is acted on, so cancelled or failed results are dropped. Code 1122 reads
        // the camera output from the stored Uri, and 1123 takes the Uri the picker returned.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1122 -> attachDocument(mCurrentPhotoPath)
                    1123 -> {
                        val uri = data?.data

                        attachDocument(uri)
                    }
                }
            }
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A grant reruns the action that needed it; an empty grantResults counts as denied.
        when (requestCode) {
            1133 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    val errorMessage = resources.getString(R.string.kus_camera_permission_denied)
                    showSnackbar(this, errorMessage)
                }
            }
            1134 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openDocumentPicker()
                } else {
                    val errorMessage =
                        resources.getString(R.string.kus_storage_permission_denied)
                    showSnackbar(this, errorMessage)
                }
            }
        }
    }

    fun disableInputView() {
        // Hiding and showing act on the layout root, so the whole bar, thumbnails included,
        // disappears or returns together.
        binding.root.remove()
    }

    fun enableInputView() {
        binding.root.show()
    }
}
