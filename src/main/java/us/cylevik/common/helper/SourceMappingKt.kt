/*
 * Converts in both directions, one to one, between the helper's PhotoSource and the dialog's
 * SelectionType. It is used to build the dialog entries and to read back the user's choice. Both
 * when expressions cover every constant and have no else branch, so adding a constant stops
 * compilation until it is mapped here.
 */
package us.cylevik.common.helper

import us.cylevik.common.photoSelection.FileSelectionDialogFragment

/**
 * Used when building dialog entries from SelectionOptions.fileTypes.
 */
fun FileSelectionHelper.PhotoSource.toDialogType(): FileSelectionDialogFragment.SelectionType = when(this) {
    FileSelectionHelper.PhotoSource.TAKE_PHOTO -> FileSelectionDialogFragment.SelectionType.TAKE_PHOTO
    FileSelectionHelper.PhotoSource.OPEN_GALLERY -> FileSelectionDialogFragment.SelectionType.OPEN_GALLERY
    FileSelectionHelper.PhotoSource.BROWSE -> FileSelectionDialogFragment.SelectionType.BROWSE
    FileSelectionHelper.PhotoSource.CANCEL -> FileSelectionDialogFragment.SelectionType.CANCEL
}

/**
 * Used by onDialogResult to report the chosen source.
 */
fun FileSelectionDialogFragment.SelectionType.toPhotoSource(): FileSelectionHelper.PhotoSource = when(this) {
    FileSelectionDialogFragment.SelectionType.TAKE_PHOTO -> FileSelectionHelper.PhotoSource.TAKE_PHOTO
    FileSelectionDialogFragment.SelectionType.OPEN_GALLERY -> FileSelectionHelper.PhotoSource.OPEN_GALLERY
    FileSelectionDialogFragment.SelectionType.BROWSE -> FileSelectionHelper.PhotoSource.BROWSE
    FileSelectionDialogFragment.SelectionType.CANCEL -> FileSelectionHelper.PhotoSource.CANCEL
}
