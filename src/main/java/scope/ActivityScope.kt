/*
 * Extension functions giving a ComponentActivity a Koin lifecycle scope delegate and its scope.
 */
package scope

import android.app.Activity
import androidx.activity.ComponentActivity
import org.koin.androidx.scope.LifecycleScopeDelegate

/**
 * Both functions start from rq.a_2.a(this).
 */
fun ComponentActivity.activityScopeDelegate(): LifecycleScopeDelegate<Activity> =
    LifecycleScopeDelegate(this, rq.a_2.a(this))

fun ComponentActivity.activityScope(): fr.a_2 = rq.a_2.a(this).e(vq.c_2.a(this))
