/*
 * Pairs a header text with the photo state that the card displays.
 */
package app.photo

class PhotoCard(val header: String, val photoState: PhotoState)
