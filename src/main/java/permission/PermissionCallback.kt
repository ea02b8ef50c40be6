package permission

/**
 * Gets both old and new states so implementers can react to specific transitions.
 */
interface PermissionCallback {
    /**
     * Report state difference
     *
     * @param oldState is the old state of permissions prior to change
     * @param newState is the new state of permissions after change
     */
    fun onPermissionChanged(oldState: PermissionState, newState: PermissionState)
}
