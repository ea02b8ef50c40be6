/*
 * Lists three instance kinds: Singleton, Factory and Scoped.
 */
package app.di2

enum class InstanceKind {
    Singleton,
    Factory,
    Scoped,
}
