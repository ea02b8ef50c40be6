/*
 * An internal class with no members except an empty companion object.
 */
package core.feature

internal class RegistryHolder {

    companion object
}
