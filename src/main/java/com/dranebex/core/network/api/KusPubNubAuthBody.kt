package com.dranebex.core.network.api

/** Body of POST /c/v2/pubnub/auth. */
internal data class KusPubNubAuthBody(val generateOrgKeysets: Boolean, val outboundChatEnabled: Boolean)

/** One PubNub keyset and the access token granted on it. */
data class KusKeysetToken(val publishKey: String?, val subscribeKey: String?, val token: String)
