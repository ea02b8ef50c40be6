package deeplink

/** A parsed deep link: its first path segment (the screen) and its second (the screen's parameter, or null). */
class DeepLinkPath(val firstSegment: String, val secondSegment: String?)
