/*
 * Sets the production config as the starting environment.
 */
package us.cylevik.client.util

/**
 * The environment a new process starts in, and the one the login screen's dev options fall back to.
 */
object EnvDefaults {
    val DEFAULT_CONFIG = EnvManager.EnvConfig.PROD
}
