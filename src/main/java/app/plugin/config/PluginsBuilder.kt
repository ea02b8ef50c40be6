/*
 * Collects plugin installers, their configuration blocks and keyed client blocks, then applies
 * them to a ServiceClient. install records a configuration block that chains onto any earlier one
 * for the same key, and keeps only the first installer per key. installAll runs every installer
 * before any keyed block. An installer looks up its configuration through the client's config only
 * when it runs, so later install calls for that plugin still count. copyFrom merges another
 * builder's flags and maps into this one.
 */
package app.plugin.config

import engine.EngineConfig
import plugins.ClientPlugin
import plugins.installedPluginsKey
import util.Environment
import util.TypedKey
import util.createAttributeMap

class PluginsBuilder<T : EngineConfig> {
    private val pluginInstallers = mutableMapOf<TypedKey<*>, (ServiceClient) -> Unit>()
    private val pluginConfigs = mutableMapOf<TypedKey<*>, (Any) -> Unit>()
    private val keyedBlocks = mutableMapOf<String, (ServiceClient) -> Unit>()

    private var defaultBlock: T.() -> Unit = {}

    var frozen: Boolean = false
        private set

    var allowCustomConfig: Boolean = true
        private set

    var allowInstall: Boolean = true
        private set

    var debugEnabled: Boolean = Environment.isDevelopmentMode
        private set

    fun <TBuilder : Any, TPlugin : Any> install(
        plugin: ClientPlugin<out TBuilder, TPlugin>,
        configure: TBuilder.() -> Unit = {}
    ) {
        // Runs any earlier configuration for the same plugin before the new one
        val previousConfig = pluginConfigs[plugin.key]
        // Configuration is cumulative: install(p){a} then install(p){b} leaves one block that runs
        // a, then b, on the same builder object.
        pluginConfigs[plugin.key] = {
            previousConfig?.invoke(it)
            val builder = it as TBuilder
            builder.configure()
        }

        // A repeated install only adds configuration and never a second installer.
        if (pluginInstallers.containsKey(plugin.key)) {
            return
        }

        pluginInstallers[plugin.key] = {
            val scope = it
            val attributes = scope.attributes.computeIfAbsent(installedPluginsKey) {
                createAttributeMap(true)
            }

            // The configuration is taken from the client's own builder
            val configBlock = scope.config.pluginConfigs[plugin.key]!!
            val config = plugin.prepare(configBlock)
            plugin.install(config, scope)

            attributes.put(plugin.key, config)
        }
    }

    fun addKeyedBlock(key: String, block: ServiceClient.() -> Unit) {
        // Reusing a key replaces the earlier block.
        keyedBlocks[key] = block
    }

    fun installAll(client: ServiceClient) {
        pluginInstallers.values.forEach {
            it(client)
        }

        keyedBlocks.values.forEach {
            it(client)
        }
    }

    internal fun copyFrom(other: PluginsBuilder<out T>) {
        allowCustomConfig = other.allowCustomConfig
        allowInstall = other.allowInstall
        frozen = other.frozen

        // Entries whose keys already exist here are overwritten by the other builder's.
        pluginInstallers.putAll(other.pluginInstallers)
        pluginConfigs.putAll(other.pluginConfigs)
        keyedBlocks.putAll(other.keyedBlocks)
    }
}
