/*
 * Carries the four arguments of the chat history screen and converts them to and from a Bundle or
 * a SavedStateHandle under fixed string keys. The two writers put every key, choosing Parcelable
 * or Serializable storage per type by a runtime assignability check on the class. The two readers
 * fetch each key back, substituting "-1" for a missing conversation id and null for a missing
 * description or title, and failing when the default-message key is absent. Key strings must match
 * between writer and reader, so renaming one on one side breaks the round trip.
 */
package com.dranebex.ui.ui.chathistory

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.ui.model.KusDescribeAttributes
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * The default message has no default value, which is why both readers treat its key as required
 * even though the value itself may be null; the conversation id falls back to the string "-1"
 * rather than to null.
 */
data class KusChatHistoryFragmentArgs(
    val openNewConversationWithDefaultMessage: KusInitialMessage?,
    val openConversationWithId: String = "-1",
    val openNewConversationWithDescription: KusDescribeAttributes? = null,
    val openNewConversationWithTitle: String? = null
) : NavArgs {
    /**
     * Writes all four keys, so a later fromBundle sees each as present; a null field becomes a
     * null entry under its key rather than being left out.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("openConversationWithId", this.openConversationWithId)
        // The test runs on the class, not on the value, so the branch is fixed per type and a null
        // message still goes through putParcelable or putSerializable. If the type is neither, the
        // method throws after the id has been put but before any later key is written.
        if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
            result.putParcelable("openNewConversationWithDefaultMessage",
                    this.openNewConversationWithDefaultMessage as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
            result.putSerializable("openNewConversationWithDefaultMessage",
                    this.openNewConversationWithDefaultMessage as Serializable?)
        } else {
            throw UnsupportedOperationException(KusInitialMessage::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
            result.putParcelable("openNewConversationWithDescription",
                    this.openNewConversationWithDescription as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
            result.putSerializable("openNewConversationWithDescription",
                    this.openNewConversationWithDescription as Serializable?)
        }
        result.putString("openNewConversationWithTitle", this.openNewConversationWithTitle)
        return result
    }

    /**
     * Mirrors toBundle key for key so that fromSavedStateHandle finds the same names; the casts
     * only pick the static type handed to set.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("openConversationWithId", this.openConversationWithId)
        if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
            result.set("openNewConversationWithDefaultMessage",
                    this.openNewConversationWithDefaultMessage as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
            result.set("openNewConversationWithDefaultMessage",
                    this.openNewConversationWithDefaultMessage as Serializable?)
        } else {
            throw UnsupportedOperationException(KusInitialMessage::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
            result.set("openNewConversationWithDescription",
                    this.openNewConversationWithDescription as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
            result.set("openNewConversationWithDescription",
                    this.openNewConversationWithDescription as Serializable?)
        }
        result.set("openNewConversationWithTitle", this.openNewConversationWithTitle)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KusChatHistoryFragmentArgs {
            // Set before any read so that custom Parcelable values can be resolved with this
            // module's classes when the bundle is unparcelled.
            bundle.setClassLoader(KusChatHistoryFragmentArgs::class.java.classLoader)
            val __openConversationWithId : String
            // A present key holding null is rejected rather than defaulted: containsKey is true,
            // getString returns null, and the elvis throws. Only an absent key yields "-1".
            if (bundle.containsKey("openConversationWithId")) {
                __openConversationWithId = bundle.getString("openConversationWithId") ?:
                        throw IllegalArgumentException("Argument \"openConversationWithId\" is marked as non-null but was passed a null value.")
            } else {
                __openConversationWithId = "-1"
            }
            val __openNewConversationWithDefaultMessage : KusInitialMessage?
            if (bundle.containsKey("openNewConversationWithDefaultMessage")) {
                // The assignability test here only rejects unsupported types; the value is fetched
                // with the untyped get and cast, which reads either storage form. A stored null
                // passes the nullable cast and becomes a null message.
                if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java) ||
                        Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
                    __openNewConversationWithDefaultMessage =
                            bundle.get("openNewConversationWithDefaultMessage") as
                                    KusInitialMessage?
                } else {
                    throw UnsupportedOperationException(KusInitialMessage::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key is fatal even though a null value under it is accepted, so every
                // caller must write the key, as toBundle does.
                throw
                        IllegalArgumentException("Required argument \"openNewConversationWithDefaultMessage\" is missing and does not have an android:defaultValue")
            }
            val __openNewConversationWithDescription : KusDescribeAttributes?
            if (bundle.containsKey("openNewConversationWithDescription")) {
                if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java) ||
                        Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
                    __openNewConversationWithDescription =
                            bundle.get("openNewConversationWithDescription") as KusDescribeAttributes?
                } else {
                    throw UnsupportedOperationException(KusDescribeAttributes::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Missing description is not an error; it maps to the constructor default of null.
                __openNewConversationWithDescription = null
            }
            val __openNewConversationWithTitle : String?
            if (bundle.containsKey("openNewConversationWithTitle")) {
                // A present key with a null value gives null just as an absent key does, so the
                // title needs no null check.
                __openNewConversationWithTitle = bundle.getString("openNewConversationWithTitle")
            } else {
                __openNewConversationWithTitle = null
            }
            // Arguments are passed positionally in constructor order, which puts the message
            // first, not in the order the values were read.
            return KusChatHistoryFragmentArgs(__openNewConversationWithDefaultMessage,
                    __openConversationWithId, __openNewConversationWithDescription,
                    __openNewConversationWithTitle)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                KusChatHistoryFragmentArgs {
            // Applies the same rules as fromBundle: "-1" for an absent id, an exception for a
            // present but null id or for a missing message key, and null for a missing description
            // or title.
            val __openConversationWithId : String?
            if (savedStateHandle.contains("openConversationWithId")) {
                __openConversationWithId =
                        savedStateHandle.get<String>("openConversationWithId") ?:
                                throw IllegalArgumentException("Argument \"openConversationWithId\" is marked as non-null but was passed a null value")
            } else {
                __openConversationWithId = "-1"
            }
            val __openNewConversationWithDefaultMessage : KusInitialMessage?
            if (savedStateHandle.contains("openNewConversationWithDefaultMessage")) {
                if (Parcelable::class.java.isAssignableFrom(KusInitialMessage::class.java) ||
                        Serializable::class.java.isAssignableFrom(KusInitialMessage::class.java)) {
                    __openNewConversationWithDefaultMessage =
                            savedStateHandle.get<KusInitialMessage>("openNewConversationWithDefaultMessage")
                } else {
                    throw UnsupportedOperationException(KusInitialMessage::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw
                        IllegalArgumentException("Required argument \"openNewConversationWithDefaultMessage\" is missing and does not have an android:defaultValue")
            }
            val __openNewConversationWithDescription : KusDescribeAttributes?
            if (savedStateHandle.contains("openNewConversationWithDescription")) {
                if (Parcelable::class.java.isAssignableFrom(KusDescribeAttributes::class.java) ||
                        Serializable::class.java.isAssignableFrom(KusDescribeAttributes::class.java)) {
                    __openNewConversationWithDescription =
                            savedStateHandle.get<KusDescribeAttributes>("openNewConversationWithDescription")
                } else {
                    throw UnsupportedOperationException(KusDescribeAttributes::class.java.getName()
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __openNewConversationWithDescription = null
            }
            val __openNewConversationWithTitle : String?
            if (savedStateHandle.contains("openNewConversationWithTitle")) {
                __openNewConversationWithTitle =
                        savedStateHandle.get<String>("openNewConversationWithTitle")
            } else {
                __openNewConversationWithTitle = null
            }
            return KusChatHistoryFragmentArgs(__openNewConversationWithDefaultMessage,
                    __openConversationWithId, __openNewConversationWithDescription,
                    __openNewConversationWithTitle)
        }
    }
}
