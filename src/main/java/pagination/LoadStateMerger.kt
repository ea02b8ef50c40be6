/*
 * Merges Paging's local source and remote mediator load states into one LoadStates for refresh,
 * prepend and append. Each update call runs one transition per direction through
 * computeMergedState, giving it that direction's remote state, the source refresh state and the
 * stored MergeState, then stores the resulting LoadState and MergeState. getCombinedLoadStates
 * only reads the last stored three, so it reflects the latest update. Because the MergeState
 * fields carry progress across calls, the result depends on the order of updates, not just the
 * latest input.
 */
package pagination

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates

/**
 * State machine handling merging [androidx.paging.LoadState] from source and remote
 */
internal class LoadStateMerger {

    /**
     * Last merged states returned by getCombinedLoadStates; before any update each is NotLoading
     * with end of pagination not reached.
     */
    private var refreshState: LoadState = LoadState.NotLoading(false)
    private var prependState: LoadState = LoadState.NotLoading(false)
    private var appendState: LoadState = LoadState.NotLoading(false)

    /**
     * Per-direction transition state carried from one update call to the next.
     */
    private var refreshMergeState: MergeState = MergeState.NOT_LOADING
    private var prependMergeState: MergeState = MergeState.NOT_LOADING
    private var appendMergeState: MergeState = MergeState.NOT_LOADING

    private fun computeMergedState(
            sourceRefreshState: LoadState,
            sourceState: LoadState,
            remoteState: LoadState?,
            currentMergedState: MergeState
    ): Pair<LoadState, MergeState> {
        // Without a mediator, the source state passes through unchanged and tracking resets to
        // NOT_LOADING.
        remoteState ?: return sourceState to MergeState.NOT_LOADING

        return when (currentMergedState) {
            MergeState.NOT_LOADING -> when (remoteState) {
                is LoadState.Loading ->
                    LoadState.Loading to MergeState.REMOTE_STARTED
                is LoadState.Error ->
                    remoteState to MergeState.REMOTE_ERROR
                is LoadState.NotLoading ->
                    LoadState.NotLoading(remoteState.endOfPaginationReached) to MergeState.NOT_LOADING
            }
            // While the remote load runs, Loading is reported until the source refresh also starts
            // loading.
            MergeState.REMOTE_STARTED -> when {
                remoteState is LoadState.Error ->
                    remoteState to MergeState.REMOTE_ERROR
                sourceRefreshState is LoadState.Loading ->
                    LoadState.Loading to MergeState.SOURCE_LOADING
                else ->
                    LoadState.Loading to MergeState.REMOTE_STARTED
            }
            // Stays in error until the remote state stops being Error, which is then treated as a
            // fresh remote start, even if the remote state is NotLoading.
            MergeState.REMOTE_ERROR -> when (remoteState) {
                is LoadState.Error ->
                    remoteState to MergeState.REMOTE_ERROR
                else ->
                    LoadState.Loading to MergeState.REMOTE_STARTED
            }
            // NotLoading is reported only once the source refresh finishes, using the remote
            // end-of-pagination flag; for example, remote NotLoading(true) with source NotLoading
            // gives NotLoading(true).
            MergeState.SOURCE_LOADING -> when {
                sourceRefreshState is LoadState.Error ->
                    sourceRefreshState to MergeState.SOURCE_ERROR
                remoteState is LoadState.Error ->
                    remoteState to MergeState.REMOTE_ERROR
                sourceRefreshState is LoadState.NotLoading ->
                    LoadState.NotLoading(remoteState.endOfPaginationReached) to MergeState.NOT_LOADING
                else ->
                    LoadState.Loading to MergeState.SOURCE_LOADING
            }
            // Any non-error source refresh moves back to SOURCE_LOADING while reporting that
            // source state itself.
            MergeState.SOURCE_ERROR -> when (sourceRefreshState) {
                is LoadState.Error ->
                    sourceRefreshState to MergeState.SOURCE_ERROR
                else ->
                    sourceRefreshState to MergeState.SOURCE_LOADING
            }
        }
    }

    fun getCombinedLoadStates(): LoadStates {
        return LoadStates(refreshState, prependState, appendState)
    }

    fun update(combinedLoadStates: CombinedLoadStates) {
        val (refreshResultState, refreshResultMergeState) = computeMergedState(
                sourceRefreshState = combinedLoadStates.source.refresh,
                sourceState = combinedLoadStates.source.refresh,
                remoteState = combinedLoadStates.mediator?.refresh,
                currentMergedState = refreshMergeState
        )
        refreshState = refreshResultState
        refreshMergeState = refreshResultMergeState

        // When a mediator is present, prepend and append read the source refresh state rather than
        // their own source states.
        val (prependResultState, prependResultMergeState) = computeMergedState(
                sourceRefreshState = combinedLoadStates.source.refresh,
                sourceState = combinedLoadStates.source.prepend,
                remoteState = combinedLoadStates.mediator?.prepend,
                currentMergedState = prependMergeState
        )
        prependState = prependResultState
        prependMergeState = prependResultMergeState

        val (appendResultState, appendResultMergeState) = computeMergedState(
                sourceRefreshState = combinedLoadStates.source.refresh,
                sourceState = combinedLoadStates.source.append,
                remoteState = combinedLoadStates.mediator?.append,
                currentMergedState = appendMergeState
        )
        appendState = appendResultState
        appendMergeState = appendResultMergeState
    }
}
