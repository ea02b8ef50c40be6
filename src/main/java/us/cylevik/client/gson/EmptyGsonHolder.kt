package us.cylevik.client.gson

import com.google.gson.GsonBuilder

/**
 * Holder that doesn't add any extra settings
 * to the GSON
 */
object EmptyGsonHolder : GsonHolder() {
    /**
     * Leaves only the shared naming policy and adapters in place.
     */
    override fun configure(builder: GsonBuilder) {
        // Do nothing
    }
}
