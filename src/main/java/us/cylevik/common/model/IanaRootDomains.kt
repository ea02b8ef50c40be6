/*
 * Wraps a list of domain strings; @Keep stops code shrinking from removing or renaming the class.
 */
package us.cylevik.common.model

import androidx.annotation.Keep

@Keep
class IanaRootDomains(
    val validDomains: List<String>
)
