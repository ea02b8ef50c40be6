/*
 * Picks the version name by build type and, for non-release builds, by environment.
 */
package app.config

import app.build.BuildType
import us.cylevik.client.util.EnvironmentProvider

object AppVersion {
  fun versionName(): String {
    return when (BuildType.current()) {
      BuildType.DEBUG,
      BuildType.STAGING -> when (EnvironmentProvider.type()) {
        EnvironmentProvider.Type.QA -> "3.5.5-1121.qa"
        else -> "3.5.5-1121.stage"
      }
      BuildType.RELEASE -> "3.5.5-1121"
    }
  }
}
