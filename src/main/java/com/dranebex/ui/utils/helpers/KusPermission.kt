/*
 * Two camera checks for the chat input: one asks whether the permission is granted at run time,
 * the other whether the app's manifest requests it at all.
 */
package com.dranebex.ui.utils.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** The camera permission as the chat input needs it: declared by the app, and granted. */
internal object KusPermission {
    fun isCameraPermissionAvailable(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    fun isCameraPermissionDeclared(context: Context): Boolean =
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions?.contains(Manifest.permission.CAMERA) == true
}
