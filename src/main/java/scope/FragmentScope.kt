package scope

import androidx.fragment.app.Fragment
import org.koin.androidx.scope.LifecycleScopeDelegate

/**
 * Fragment scopes are created per fragment and linked to the hosting activity's scope.
 */
fun Fragment.fragmentScopeDelegate(): LifecycleScopeDelegate<Fragment> =
    LifecycleScopeDelegate(this, rq.a_2.a(this)) { koin ->
        koin.b(vq.c_2.a(this), vq.c_2.b(this)).apply {
            // Link to the hosting activity's scope when there is one
            activity?.activityScope()?.let {
                // Links the host activity's scope so definitions there can also be resolved from
                // this fragment scope.
                p(it)
            }
        }
    }
