/*
 * Base of the question kinds; each subclass supplies an id and a displayType.
 */
package com.dranebex.core.models.chat

import android.os.Parcelable

sealed class KusCsatQuestionTemplate(
    val displayType: String,
) : Parcelable {
    abstract val id: String
}
