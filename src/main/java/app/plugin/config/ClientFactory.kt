/*
 * Builds a ServiceClient for an engine after running the caller's block on a fresh PluginsBuilder.
 */
package app.plugin.config

import engine.Engine
import engine.EngineConfig

fun createClient(
    engine: Engine,
    block: PluginsBuilder<*>.() -> Unit,
): ServiceClient {
    val builder = PluginsBuilder<EngineConfig>().also(block)
    return ServiceClient(engine, builder, false)
}
