package savedstate

import android.view.View
import androidx.savedstate.R

/**
 * Stores the given owner in this view's tag for the saved state registry owner.
 */
fun View.setSavedStateOwner(savedStateOwner: SavedStateOwner?) {
    // Stored under the AndroidX registry-owner tag id; passing null clears the tag.
    setTag(R.id.view_tree_saved_state_registry_owner, savedStateOwner)
}
