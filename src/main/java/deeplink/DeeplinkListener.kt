/*
 * DeeplinkAdapter gives one implementation to every row; each call carries that row's link.
 */
package deeplink

import branch.BranchLink

/** The actions of a row of the deep-link test screens. */
interface DeeplinkListener {
    fun openDeeplink(link: BranchLink)
    fun openDeeplinkViaPush(link: BranchLink)
    fun copyDeeplink(link: BranchLink)
}
