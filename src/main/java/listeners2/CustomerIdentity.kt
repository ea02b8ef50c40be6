/*
 * Exposes a mutable userId string that implementers must store and return.
 */
package listeners2

interface CustomerIdentity {
  var userId: String
}
