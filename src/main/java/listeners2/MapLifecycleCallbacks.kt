/*
 * Lifecycle hooks, including state bundles, configuration changes and memory-trim levels, that an
 * implementer must handle; nothing here enforces call order.
 */
package listeners2

import android.content.res.Configuration
import android.os.Bundle

interface MapLifecycleCallbacks {
  fun onStart()
  fun onResume()
  fun onCreate(savedInstanceState: Bundle?)
  fun onPause()
  fun onSaveInstanceState(outState: Bundle?)
  fun onStop()
  fun onDestroy()
  fun onLowMemory()
  fun onConfigurationChanged(newConfig: Configuration)
  fun onDestroyView()
  fun onTrimMemory(level: Int)
}
