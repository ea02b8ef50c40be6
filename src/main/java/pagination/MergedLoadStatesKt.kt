/*
 * Converts combined Paging load states into merged LoadStates: scan emits the merger's initial
 * states first, then its states after each update.
 */
package pagination

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.scan

fun Flow<CombinedLoadStates>.asMergedLoadStates(): Flow<LoadStates> {
    val s = LoadStateMerger()
    return scan(s.getCombinedLoadStates()) { _, combinedLoadStates ->
        s.update(combinedLoadStates)
        s.getCombinedLoadStates()
    }
}
