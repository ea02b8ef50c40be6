/*
 * Provides file helpers for attachments: creating a temporary JPEG file, reading a content Uri
 * into bytes, describing a file for a thumbnail with its name and size, saving a bitmap, and
 * choosing a tinted icon by MIME type. In getFileByteArray, images other than GIF go through
 * getBitmapFromUri, then rotateBitmap, then JPEG compression, and every other type goes through a
 * raw stream copy. Some methods use the shared context field, read from DranebexCore on first
 * access, while others take a Context argument. Files over five million bytes are rejected when
 * thumbnail details are built.
 */
package com.dranebex.ui.utils.helpers

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.exifinterface.media.ExifInterface
import com.dranebex.core.DranebexCore
import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.R
import com.dranebex.ui.model.KusThumbnailFile
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.pow

object KusFileUtil {

    /**
     * The size limit in bytes is 5.0 × 10^6 = 5,000,000. It is compared against the
     * provider-reported SIZE in getThumbnailFileDetails.
     */
    private val MAX_FILE_SIZE = 5.0 * 10.0.pow(6.0)

    /**
     * Read once, when the object is first accessed; DranebexCore must be initialized before then.
     */
    val context: Context = DranebexCore.getInstance().context

    /**
     * Creates an empty file in the app's external pictures directory. If storageDir is null,
     * File.createTempFile falls back to the default temporary directory.
     */
    fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // createTempFile inserts a generated number between this prefix and the ".jpg" suffix, so
        // two files created in the same second still get distinct names.
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName,".jpg",storageDir)
    }

    /**
     * Decodes the full-size image through a read-only file descriptor, which is closed once
     * decoding returns. A null uri gives null.
     */
    fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? {
        if (uri == null) return null
        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
        val fileDescriptor = parcelFileDescriptor?.fileDescriptor
        val image: Bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
        parcelFileDescriptor?.close()
        return image
    }

    /**
     * Re-encodes any source format as JPEG at quality 70. A null bitmap gives null.
     */
    private fun getCompressedByteArrayFromBitmap(bitmap: Bitmap?): ByteArray? {
        var byteArray: ByteArray? = null
        if (bitmap != null) {
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)
            byteArray = byteArrayOutputStream.toByteArray()
        }
        return byteArray
    }

    /**
     * Copies the whole stream into memory. Any exception, including one caused by a null uri, is
     * logged and the method returns null. The finally block closes both streams whether or not
     * reading succeeded.
     */
    private fun getDocumentByteArray(contentResolver: ContentResolver, uri: Uri?): ByteArray? {

        var inputStream: InputStream? = null
        val byteBuffer = ByteArrayOutputStream()

        try {
            inputStream = contentResolver.openInputStream(uri!!)
            val buffer = ByteArray(1000)
            var len: Int
            // read returns -1 at the end of the stream. Only len bytes are written each time, so a
            // short final read of, say, 300 out of 1000 adds no stale bytes.
            while (inputStream!!.read(buffer, 0, buffer.size).also { len = it } != -1) {
                byteBuffer.write(buffer, 0, len)
            }
            return byteBuffer.toByteArray()

        } catch (e: FileNotFoundException) {
            KusLog.kusLogError("FileNotFoundException ${e.message}")
        } catch (e: Exception) {
            KusLog.kusLogError("Exception ${e.message}")
        } finally {
            try {
                inputStream?.close()
                byteBuffer.close()
            } catch (e: Exception) {
                KusLog.kusLogError("IOException ${e.message}")
            }
        }

        return null
    }

    /**
     * Opens a second stream on the same uri to read the EXIF orientation, then rotates the bitmap
     * to match. Missing EXIF data, an unopenable stream or any orientation other than the three
     * rotations returns the bitmap unchanged, and mirrored orientations are included in that case.
     */
    private fun rotateBitmap(uri: Uri?, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        if (uri == null) return bitmap
        val inputStream = context.contentResolver.openInputStream(uri)
        val exifInterface = inputStream?.let { ExifInterface(it) }
        val orientation = exifInterface?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        return orientation?.let { exifOrientation ->
            val rotationAngle = when (exifOrientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            if (rotationAngle != 0f) {
                val matrix = Matrix().apply { postRotate(rotationAngle) }
                // Builds a new, filtered bitmap. For 90 and 270 degrees the width and height swap,
                // so a 4000×3000 bitmap becomes 3000×4000.
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } else
                bitmap
        } ?: bitmap
    }

    /**
     * fileType is a MIME type string, and a null or blank value returns null at once. Failures are
     * logged and give null, and fileName appears only in the log message.
     */
    fun getFileByteArray(fileType: String?, uri: Uri?, fileName: String): ByteArray? {
        if (fileType.isNullOrBlank()) return null
        var byteArray: ByteArray? = null
        try {
            // For example, "image/png" takes the decode, rotate and recompress path. "image/gif"
            // and "application/pdf" are copied byte for byte, so their original encoding is kept.
            if (fileType.startsWith("image") && !fileType.contains("gif"))
                byteArray = getCompressedByteArrayFromBitmap(
                    rotateBitmap(
                        uri,
                        getBitmapFromUri(context, uri)
                    )
                )
            else {
                val contentResolver = context.contentResolver
                byteArray = getDocumentByteArray(contentResolver, uri)
            }
        } catch (e: Exception) {
            KusLog.kusLogError("Error while getting FileByteArray for file $fileName", e)
        }
        return byteArray
    }

    private fun getMimeType(contentResolver: ContentResolver, uri: Uri): String? {
        return contentResolver.getType(uri)
    }

    /**
     * Returns null for any uri whose string form does not start with "content", such as a file
     * uri. Image MIME types get a 100×100 document thumbnail, and other types get a Document entry
     * without a bitmap. Throws KusApplicationException when the reported size exceeds
     * MAX_FILE_SIZE.
     */
    fun getThumbnailFileDetails(context: Context, uri: Uri): KusThumbnailFile? {
        var file: KusThumbnailFile? = null
        if (uri.toString().startsWith("content")) {
            val contentResolver: ContentResolver = context.contentResolver
            val mimeType = getMimeType(contentResolver, uri)
            file = if (mimeType != null && mimeType.startsWith("image")) {
                val bitmap = DocumentsContract.getDocumentThumbnail(context.contentResolver,
                    uri, Point(100, 100), null)
                KusThumbnailFile.Image(uri, bitmap)
            } else
                KusThumbnailFile.Document(uri)
            file.fileType = mimeType
            // Reads DISPLAY_NAME and SIZE from the first row of the provider's query result.
            val cursor = context.contentResolver.query(uri, null, null, null, null)!!
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            file.fileName = cursor.getString(nameIndex)
            val size = cursor.getLong(sizeIndex)
            // The check is strictly greater than the limit, so exactly 5,000,000 bytes passes and
            // 5,000,001 throws.
            if (size > MAX_FILE_SIZE)
                throw KusApplicationException("File size greater than 5 MB")
            file.fileSize = size
            // Produces a human-readable size formatted for the context's locale.
            file.displayFileSize = Formatter.formatFileSize(context, size)
            cursor.close()
        }
        return file
    }

    /**
     * Writes the bitmap as PNG into a new file from createImageFile; PNG ignores the quality value
     * 90. Returns a file Uri, or null if creating or writing the file fails.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap): Uri? {
        try {
            val imageFile = KusFileUtil.createImageFile(context)
            val imageFileOS = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, imageFileOS);
            imageFileOS.close();
            return Uri.fromFile(imageFile)
        } catch (e: Exception) {
            KusLog.kusLogError("Error while saving bitmap ${e.localizedMessage}")
        }
        return null
    }

    /**
     * Maps a lowercase extension without a dot to an icon. A null or unknown extension gets the
     * generic icon. getFileTypeColor lists the same cases, so the two must be edited together.
     */
    fun getFileTypeIcon(extension: String?): Int {
        return when(extension) {
            null -> R.drawable.ic_kus_others
            "pdf" -> R.drawable.ic_kus_pdf
            "zip" -> R.drawable.ic_kus_zip
            "txt" -> R.drawable.ic_kus_txt
            "doc", "docx" -> R.drawable.ic_kus_word
            "xls", "xlsx" -> R.drawable.ic_kus_xls
            "avi", "mp4", "mov" -> R.drawable.ic_kus_video
            else -> R.drawable.ic_kus_others
        }
    }

    private fun getFileTypeColor(fileExtension: String?): Int {
        return when(fileExtension) {
            null -> R.color.kusOtherFileColor
            "pdf" -> R.color.kusPdfFileColor
            "zip" -> R.color.kusZipFileColor
            "txt" -> R.color.kusTextFileColor
            "doc", "docx" -> R.color.kusWordFileColor
            "xls", "xlsx" -> R.color.kusExcelFileColor
            "avi", "mp4", "mov" -> R.color.kusVideoFileColor
            else -> R.color.kusOtherFileColor
        }
    }

    /**
     * Resolves the extension from the MIME type, so "application/pdf" becomes "pdf", then tints
     * the matching icon with the matching color. An unknown MIME type ends in the generic icon and
     * color.
     */
    fun getFileTypeDrawable(contentType: String?, context: Context): Drawable? {
        val fileExtension: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
        val iconResId = getFileTypeIcon(fileExtension)
        val colorResId = getFileTypeColor(fileExtension)
        val drawable = ContextCompat.getDrawable(context, iconResId)
        drawable?.apply {
            val color: Int = ContextCompat.getColor(context, colorResId)
            DrawableCompat.setTint(this, color)
        }
        return drawable
    }

    fun getUriFromFile(context: Context, file: File): Uri {
        // The authority is the package name plus this suffix. It must match a FileProvider
        // declared in the manifest, otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.kustomersdk",file)
        return uri
    }
}
