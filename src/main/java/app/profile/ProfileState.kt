/*
 * Screen states for the profile editor: an error with a message, loading, a loaded model, or
 * empty.
 */
package app.profile

sealed class ProfileState {

    class ErrorState(val message: String) : ProfileState()

    object LoadingState : ProfileState()

    class LoadedState(val model: EditProfileModel) : ProfileState()

    object EmptyState : ProfileState()
}
