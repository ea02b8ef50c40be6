/*
 * Each constant supplies BranchLink's description, path and index. index is ordinal plus one, so
 * MY_RIDES is 1 and CHAT is 4, and reordering the constants renumbers them.
 */
package deeplink

import branch.BranchLink

/** The deep-link paths a Branch link carries (its "$deeplink_path"), one for each route of BranchDeepLinkHelper. */
enum class DeeplinkType(override val description: String, override val url: String) : BranchLink {
    MY_RIDES("My Rides", "static/my_rides"),
    VIEW_RIDERS("View Riders", "static/view_riders"),
    HELP_CENTER("Help Center", "static/help_center"),
    CHAT("Chat", "static/chat");

    override val index: Int get() = ordinal + 1
}
