/*
 * Lets a caller ask whether going back is possible before calling goBack.
 */
package listeners2

interface BackNavigable {
  fun canGoBack(): Boolean
  fun goBack()
}
