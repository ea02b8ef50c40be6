/*
 * Pairs an alert dialog's data with the edit type it serves.
 */
package app.tripdetails

import dialog.AlertDialogData
import com.teltanix.hsd_android_v2.tripDetails.menu.EditType

class EditDialogState(val dialogModel: AlertDialogData, val editType: EditType)
