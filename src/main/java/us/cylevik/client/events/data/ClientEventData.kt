/*
 * Holds one event entry with sender, receiver, resource, trip and position fields, all set only
 * inside the class. Its free-form attributes stay a JSON string until a caller parses them into a
 * chosen class, and the event name can be mapped to a small enum.
 */
package us.cylevik.client.events.data

import org.joda.time.DateTime
import us.cylevik.client.data.ClientResource
import us.cylevik.client.gson.GsonExtras

class ClientEventData : ClientResource() {

    var createdAt     : DateTime? = null
        private set

    var eventAttributes : String? = null
        private set

    var eventName     : String? = null
        private set

    var lat           : Double? = null
        private set

    var lng           : Double? = null
        private set

    var receiverId    : Int? = null
        private set

    var resourceId    : Int? = null
        private set

    var resourceType  : String? = null
        private set

    var resourceIds   : List<Int>? = null
        private set

    var senderId      : Int? = null
        private set

    var senderType    : String? = null
        private set

    var tripId        : Int? = null
        private set

    var updatedAt     : DateTime? = null
        private set

    /**
     * The caller picks the target class and must cast the returned value to it.
     */
    fun getEventAttributesObject(jsonResponseClass: Class<*>): Any {

        // Parse the JSON attributes
        return GsonExtras.getGson().fromJson(this.eventAttributes, jsonResponseClass)
    }

    val eventNameEnum : EventName?
        get() {

            // Only the exact text state_changed maps; any other name, including null, yields null.
            return if ("state_changed" == eventName) {
                EventName.STATE_CHANGED
            } else null
        }

    enum class EventName private constructor() {

        STATE_CHANGED
    }
}
