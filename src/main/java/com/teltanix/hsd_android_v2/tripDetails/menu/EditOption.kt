/*
 * A menu entry pairing its shown title with the edit action it triggers, and ManageRideDialog
 * carries it as JSON.
 */
package com.teltanix.hsd_android_v2.tripDetails.menu

import androidx.annotation.Keep

@Keep
class EditOption(val title: String, val type: EditType)
