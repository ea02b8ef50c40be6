/*
 * Checks asMergedLoadStates, which folds the paging library's source and remote states into one
 * refresh state for the upcoming rides list. states builds a CombinedLoadStates in which only the
 * source and mediator refresh states vary; every append and prepend is an idle NotLoading.
 */
package pagination

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The upcoming list's merged refresh state: it stays Loading until the database refresh after the server fetch ends. */
class MergedLoadStatesTest {
    private val idle = LoadState.NotLoading(false)
    private fun states(source: LoadState, remote: LoadState) = CombinedLoadStates(
        source, idle, idle, LoadStates(source, idle, idle), LoadStates(remote, idle, idle)
    )

    @Test
    fun refreshEndsOnlyAfterServerThenDatabase() = runBlocking {
        val merged = flowOf(
            states(source = idle, remote = LoadState.Loading),
            states(source = LoadState.Loading, remote = idle),
            states(source = idle, remote = LoadState.NotLoading(true))
        ).asMergedLoadStates().toList().map { it.refresh }

        // Three inputs give four refresh values, so the merge emits one more value than it
        // receives. The list pins that Loading holds through the database refresh and ends only
        // with the remote's NotLoading(true).
        assertEquals(listOf(idle, LoadState.Loading, LoadState.Loading, LoadState.NotLoading(true)), merged)
    }

    @Test
    fun serverErrorIsReported() = runBlocking {
        val error = LoadState.Error(RuntimeException("offline"))
        val merged = flowOf(states(source = idle, remote = LoadState.Loading), states(source = idle, remote = error))
            .asMergedLoadStates().toList().map { it.refresh }

        // Only the last value is checked: the remote's Error reaches the merged refresh as the
        // same object.
        assertEquals(error, merged.last())
    }
}
