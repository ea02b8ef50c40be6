/*
 * Loading is one shared object; Loaded and Error carry their data per instance.
 */
package locations

/** What the first-run places list shows: loading, the loaded rows, or an error message. */
sealed class ListState {
    object Loading : ListState()
    class Loaded(val items: List<LocationItem>) : ListState()
    class Error(val message: String?) : ListState()
}
