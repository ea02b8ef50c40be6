package text

/**
 * The four sides of a box: left, right, top and bottom.
 */
enum class Side {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
