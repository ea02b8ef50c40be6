package app.di

import logging.Level
import logging.Logger
import logging.PrintLogger
import module.Module
import module.flatten
import qualifier.Qualifier
import registry.ModuleLoader
import registry.PropertyRegistry
import registry.ScopeRegistry
import scope.Scope

/**
 * Owns the registries, each built with a back reference to this app; the logger can only be
 * replaced from inside the class.
 */
class KoinApp {
  val scopeRegistry = ScopeRegistry(this)
  val moduleLoader = ModuleLoader(this)
  private val propertyRegistry = PropertyRegistry(this)
  var logger: Logger = PrintLogger()
      private set

    /**
     * Create a new Koin Scope
     */
    fun createScope(scopeId: String, qualifier: Qualifier, source: Any? = null): Scope {
        // The message is built in a lambda so the string is only formatted when DEBUG logging is
        // enabled.
        logger.log(Level.DEBUG) { "|- create scope - id:'$scopeId' q:$qualifier" }
        return scopeRegistry.create(scopeId, qualifier, source)
    }

    /**
     * Get scope instance by id
     * @param scopeId
     */
    fun getScope(scopeId: String) : Scope {
        return scopeRegistry.find(scopeId)
    }

    /**
     * load definitions from given modules
     * allowOverride : Allow to override existing definitions
     * @param modules : Modules to load
     * @param allowOverride
     */
    fun loadModules(modules: List<Module>, allowOverride: Boolean) {
        // Modules are flattened first so included modules load their definitions and scopes like
        // top-level ones.
        val flatModules = modules.flatten()
        moduleLoader.load(flatModules, allowOverride)
        // Scopes are loaded after definitions, from the same flattened list, so both registries
        // see one set of modules.
        scopeRegistry.loadScopes(flatModules)
    }

}
