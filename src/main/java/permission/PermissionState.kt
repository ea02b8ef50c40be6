package permission

/**
 * Permission states supported
 */
enum class PermissionState {
    /**
     * Exactly three states; an exhaustive when must cover each one.
     */
    GRANTED,
    NOT_GRANTED,
    PENDING
}
