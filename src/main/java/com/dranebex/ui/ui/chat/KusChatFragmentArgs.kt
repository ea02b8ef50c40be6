/*
 * Turns the chat screen's navigation arguments into a Bundle or a SavedStateHandle and builds them
 * back from either one, using the same fixed string keys both ways. The conversation id, title and
 * default message are optional. Reading without the "describeAttributes" key throws
 * IllegalArgumentException. For the two object arguments, a runtime isAssignableFrom check chooses
 * between Parcelable and Serializable storage. It checks Parcelable first, so a type that
 * implements both is stored as Parcelable.
 */
package com.dranebex.ui.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.ui.model.KusDescribeAttributes
import java.io.Serializable

/**
 * describeAttributes is the only parameter without a default, so it is the one required argument.
 * The "1" default here matches the fallback used by both readers.
 */
data class KusChatFragmentArgs(
        val describeAttributes: KusDescribeAttributes?,
        val conversationId: String? = "1",
        val conversationTitle: String? = null,
        val defaultMessage: KusInitialMessage? = null
) : NavArgs {
    @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VS_POSITIONED_ARGUMENTS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("conversationId", this.conversationId)
        result.putString("conversationTitle", this.conversationTitle)
        // If KusInitialMessage is neither Parcelable nor Serializable, nothing is written under
        // "defaultMessage", and the readers then fall back to null. Nothing is thrown in that
        // case.
        if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
            result.putParcelable("defaultMessage", this.defaultMessage as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
            result.putSerializable("defaultMessage", this.defaultMessage as Serializable?)
        }

        // Unlike defaultMessage, describeAttributes must be storable. Otherwise the method throws
        // before returning any Bundle.
        if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
            result.putParcelable("describeAttributes", this.describeAttributes as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
            result.putSerializable("describeAttributes", this.describeAttributes as Serializable?)
        } else {
            throw UnsupportedOperationException(KusDescribeAttributes::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    @Suppress("CHANGING_ARGUMENTS_EXECUTION_ORDER_FOR_NAMED_VS_POSITIONED_ARGUMENTS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("conversationId", this.conversationId)
        result.set("conversationTitle", this.conversationTitle)
        if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
            result.set("defaultMessage",
                    this.defaultMessage as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
            result.set("defaultMessage",
                    this.defaultMessage as Serializable?)
        }

        // Here too, the method throws when KusDescribeAttributes is neither Parcelable nor
        // Serializable, before the handle is returned.
        if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
            result.set("describeAttributes", this.describeAttributes as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
            result.set("describeAttributes", this.describeAttributes as Serializable?)
        } else {
            throw UnsupportedOperationException(KusDescribeAttributes::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): KusChatFragmentArgs {
            // The class loader is set before any reads so that Parcelable or Serializable values
            // from this module's classes can be unmarshalled from the Bundle.
            bundle.classLoader = KusChatFragmentArgs::class.java.classLoader
            val __conversationId : String?
            if (bundle.containsKey("conversationId")) {
                __conversationId = bundle.getString("conversationId")
            } else {
                __conversationId = "1"
            }
            var __conversationTitle : String? = null
            if (bundle.containsKey("conversationTitle")) {
                __conversationTitle = bundle.getString("conversationTitle")
            }
            var __defaultMessage : KusInitialMessage? = null
            if (bundle.containsKey("defaultMessage")) {
                // The storability check runs again on read. Even when the key is present, it
                // throws if the type is neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java) ||
                        Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
                    // Bundle.get returns an untyped value, which is cast here. That deprecated
                    // call is why the function suppresses DEPRECATION.
                    __defaultMessage = bundle.get("defaultMessage") as KusInitialMessage?
                } else {
                    throw UnsupportedOperationException(KusInitialMessage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            // Declared as a val without a value. Every path below either assigns it once or
            // throws.
            val __describeAttributes : KusDescribeAttributes?
            if (bundle.containsKey("describeAttributes")) {
                if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java) ||
                        Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
                    __describeAttributes =
                        bundle.get("describeAttributes") as KusDescribeAttributes?
                } else {
                    throw UnsupportedOperationException(KusDescribeAttributes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing describeAttributes key is a hard error, because the argument has no
                // default to fall back on.
                throw IllegalArgumentException("Required argument \"describeAttributes\" is missing and does not have an android:defaultValue")
            }
            // The arguments are passed positionally, in constructor order, with describeAttributes
            // first.
            return KusChatFragmentArgs(__describeAttributes, __conversationId, __conversationTitle,
                    __defaultMessage)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): KusChatFragmentArgs {
            // No class loader setup is done here, unlike fromBundle. The values are read straight
            // from the handle's map.
            val __conversationId : String?
            if (savedStateHandle.contains("conversationId")) {
                __conversationId = savedStateHandle.get("conversationId")
            } else {
                __conversationId = "1"
            }
            var __conversationTitle : String? = null
            if (savedStateHandle.contains("conversationTitle")) {
                __conversationTitle =  savedStateHandle.get("conversationTitle")
            }
            var __defaultMessage : KusInitialMessage? = null
            // An absent "defaultMessage" key leaves the value null. A present key is read as
            // whatever object is stored under it.
            if (savedStateHandle.contains("defaultMessage")) {
                if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java) ||
                        Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
                    __defaultMessage = savedStateHandle.get("defaultMessage")
                } else {
                    throw UnsupportedOperationException(KusInitialMessage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            val __describeAttributes : KusDescribeAttributes?
            if (savedStateHandle.contains("describeAttributes")) {
                if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java) ||
                        Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
                    __describeAttributes =
                        savedStateHandle.get("describeAttributes")
                } else {
                    throw UnsupportedOperationException(KusDescribeAttributes::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"describeAttributes\" is missing and does not have an android:defaultValue")
            }
            // The result is the same shape as fromBundle's, so both readers give equal arguments
            // for the same stored values.
            return KusChatFragmentArgs(__describeAttributes, __conversationId, __conversationTitle,
                    __defaultMessage)
        }
    }
}
