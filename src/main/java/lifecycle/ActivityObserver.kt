/*
 * Every callback has an empty default, so an observer overrides only the ones it needs. The
 * forwarding screen calls them from its own matching callbacks.
 */
package lifecycle

import android.content.res.Configuration
import android.os.Bundle

/**
 * Hears the lifecycle callbacks a BaseMvvm screen forwards to it; each one does nothing unless
 * overridden.
 */
interface ActivityObserver {
    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroyView() {}
    fun onDestroy() {}
    fun onSaveInstanceState(outState: Bundle) {}
    fun onConfigurationChanged(newConfig: Configuration) {}
    fun onLowMemory() {}
    fun onTrimMemory(level: Int) {}
}
