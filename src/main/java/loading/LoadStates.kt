package loading

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The load states that matter for a mediator-backed list: the remote ones when there is a mediator, else the local ones. */
fun Flow<CombinedLoadStates>.mapLoadStates(): Flow<LoadStates> = map { it.mediator ?: it.source }
