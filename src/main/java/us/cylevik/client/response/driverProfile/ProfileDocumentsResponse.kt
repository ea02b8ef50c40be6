/*
 * Wraps profile document sections, which may be null; hasDocStatus works on the non-null list.
 */
package us.cylevik.client.response.driverProfile

class ProfileDocumentsResponse(
        val documentSections: List<DocumentSectionResponse>?
)
