/*
 * Adds a check that is true when any document in any section has the given status; sections with
 * null documents count as no match.
 */
@file:JvmName("DocumentSectionResponseKt")

package us.cylevik.client.response.driverProfile

fun List<DocumentSectionResponse>.hasDocStatus(status: ProfileDocumentStatus): Boolean {
    return this.any { section ->
        section.documents?.any { document ->
            document.status == status
        } ?: false
    }
}
