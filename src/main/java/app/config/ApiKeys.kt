/*
 * Returns credentials chosen by the current build type on each call, and debug and staging share
 * test values for everything except the mobile key.
 */
package app.config

import app.build.BuildType

object ApiKeys {
  fun mobileKey(): String {
    // Each of the three build types gets its own mobile key.
    return when (BuildType.current()) {
      BuildType.DEBUG -> "YOUR_DEBUG_MOBILE_KEY"
      BuildType.STAGING -> "YOUR_STAGING_MOBILE_KEY"
      BuildType.RELEASE -> "YOUR_RELEASE_MOBILE_KEY"
    }
  }

  object PublishableKeys {
    fun publishableKey(): String {
      return when (BuildType.current()) {
        BuildType.DEBUG, BuildType.STAGING -> "YOUR_TEST_PUBLISHABLE_KEY"
        BuildType.RELEASE -> "YOUR_RELEASE_PUBLISHABLE_KEY"
      }
    }
  }

  object TokenConfig {
    /**
     * Debug and staging share one org ID and one JWT token, and release has its own.
     */
    fun orgId() = when (BuildType.current()) {
      BuildType.DEBUG, BuildType.STAGING -> "YOUR_TEST_ORG_ID"
      BuildType.RELEASE -> "YOUR_RELEASE_ORG_ID"
    }

    fun jwtToken() = when (BuildType.current()) {
      BuildType.DEBUG, BuildType.STAGING -> "YOUR_TEST_JWT_TOKEN"
      BuildType.RELEASE -> "YOUR_RELEASE_JWT_TOKEN"
    }
  }

  object ClientIdConfig {
    fun clientId() = when (BuildType.current()) {
      BuildType.DEBUG, BuildType.STAGING -> "YOUR_TEST_CLIENT_ID"
      BuildType.RELEASE -> "YOUR_RELEASE_CLIENT_ID"
    }

  }
}
