/*
 * Copies every map entry onto the builder and returns the same builder, so calls can be chained.
 */
package ed

import com.launchdarkly.sdk.LDUser

/** Puts each attribute on the user as a custom attribute. */
fun LDUser.Builder.withAttributes(attributes: Map<String, String>): LDUser.Builder = apply {
    attributes.forEach { (key, value) -> custom(key, value) }
}
