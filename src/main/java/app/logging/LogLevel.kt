/*
 * Order matters: each later constant ranks higher, and NONE ranks above all.
 */
package app.logging

enum class LogLevel {
    DEBUG, INFO, ERROR, NONE
}
