/*
 * Ride tag kinds by their JSON name; only "text" is known.
 */
package us.cylevik.client.response.marketplace

import com.google.gson.annotations.SerializedName

/**
 * The kind of value a ride tag shows; a kind this client doesn't know reads as null.
 */
enum class TagType {
    @SerializedName("text") TEXT
}
