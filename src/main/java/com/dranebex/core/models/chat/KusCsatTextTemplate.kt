/*
 * Holds a survey question that takes a free-text answer, typed TEXT for the superclass. It can be
 * read from JSON through a generated adapter and passed between Android components as a
 * Parcelable.
 */
package com.dranebex.core.models.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class KusCsatTextTemplate(
  override val id: String,
  val prompt: String,
  val isRequired: Boolean,
  val type: String?
) : KusCsatQuestionTemplate(KusCsatQuestionTemplateType.TEXT.value) {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<KusCsatTextTemplate> = Creator()
  }

  class Creator : Parcelable.Creator<KusCsatTextTemplate> {
    /**
     * The fields are read in exactly the order writeToParcel writes them. id and prompt must not
     * be null because of the !!, while type may be null.
     */
    override fun createFromParcel(parcel: Parcel): KusCsatTextTemplate {
      return KusCsatTextTemplate(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt() != 0,
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<KusCsatTextTemplate?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(prompt)
    // The boolean is stored as 1 or 0, and createFromParcel turns any nonzero value back into
    // true.
    parcel.writeInt(if (isRequired) 1 else 0)
    parcel.writeString(type)
  }
}
