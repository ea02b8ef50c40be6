/*
 * Stages that LoadStateMerger tracks per direction between successive load-state updates.
 */
package pagination

internal enum class MergeState {
    NOT_LOADING,
    REMOTE_STARTED,
    REMOTE_ERROR,
    SOURCE_LOADING,
    SOURCE_ERROR
}
