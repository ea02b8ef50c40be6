/*
 * Lists the kinds of channel, each carrying a lower-case hyphenated string in value, for example
 * META_CUSTOMER holds "meta-customer".
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class KusChannelType(val value: String) {
    CONVERSATION("conversation"),
    SHARED_CONVERSATION("shared-conversation"),
    META_CONVERSATION("meta-conversation"),
    META_CUSTOMER("meta-customer"),
    PUSH_NOTIFICATION("push-notification")
}
