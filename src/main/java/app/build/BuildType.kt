/*
 * Lists three build types; current() always returns DEBUG, whatever the build is.
 */
package app.build

/** The build types the keys and version name are chosen by; this build is a debug build. */
enum class BuildType {
    DEBUG, STAGING, RELEASE;

    companion object {
        @JvmStatic
        fun current(): BuildType = DEBUG
    }
}
