/*
 * Builds a KoinApp and loads modules into it, with overriding of existing definitions always
 * allowed. Loading always goes through loadModulesInternal. It is timed and the definition count
 * is logged only when koin.logger.isAt(Level.INFO) holds.
 */
package app.di

import logging.Level
import module.Module
import timing.measureDuration

class KoinStarter private constructor() {
    val koin : KoinApp = KoinApp()

    companion object Factory {
        /**
         * Create a new KoinStarter instance
         */
        fun create() = KoinStarter()
    }

    /**
     * can override definitions
     */
    private var allowOverride = true

    /**
     * Load modules
     *
     * @param modules
     */
    fun loadModules(modules: List<Module>): KoinStarter {
      if (koin.logger.isAt(Level.INFO)) {
        val time = measureDuration { loadModulesInternal(modules) }
        val count = koin.moduleLoader.definitionCount()
        koin.logger.info("loaded $count definitions - $time ms")
      } else {
        loadModulesInternal(modules)
      }
        // Returns itself so calls can be chained, as in
        // create().loadModuleArray(a).loadModuleArray(b).
        return this
    }

    fun loadModuleArray(vararg modules: Module) = loadModules(modules.toList())

    private fun loadModulesInternal(modules:List<Module>) {
        koin.loadModules(modules, allowOverride)
    }


}
