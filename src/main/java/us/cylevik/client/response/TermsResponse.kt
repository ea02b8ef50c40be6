/*
 * Holds a terms document's URL and version, with nullable accepted and published times; url is the
 * only field that cannot be reassigned.
 */
package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject

class TermsResponse(val url: String, var version: String, var acceptedAt: DateTime?, var publishedAt: DateTime?) : ClientObject()
