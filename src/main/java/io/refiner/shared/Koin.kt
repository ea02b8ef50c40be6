package io.refiner.shared

import io.refiner.shared.api.Environment
import io.refiner.shared.api.RefinerApi
import io.refiner.shared.api.RefinerApiImpl
import io.refiner.shared.model.RefinerConfigs
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.mp.KoinPlatformTools
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import kotlinx.datetime.Clock

private const val REFINER = "Refiner"

/**
 * The current Refiner environment used for the current sdk instance. Defaults to `prod`.
 * Need to be set by the host specified by [AppInfo].
 */
private var environment: Environment = Environment.PROD

/**
 * Core dependency graph of common module definitions.
 */
private val coreModule = module {
  single<RefinerApi> {
    RefinerApiImpl(
        getWith(RefinerApiImpl::class.simpleName),
        get(),
        environment,
    )
  }
  single<Clock> { Clock.System }
}

/**
 * Resolves [T] from this scope, handing the given [params] over as definition parameters.
 */
inline fun <reified T : Any> Scope.getWith(vararg params: Any?): T =
    get(parameters = { parametersOf(*params) })

/**
 * Initializes the Koin dependency graph.
 *
 * @param sdkModule Injected module containing specific dependencies and module overwrites per
 *   platform.
 */
@OptIn(KoinInternalApi::class)
fun initShared(sdkModule: Module): KoinApplication =
    koinApplication {
      // Modules load in this order, so a later module's definition of the same type overrides an
      // earlier one.
      modules(sdkModule, platformModule, coreModule)
    }.also {
      // Stored before any resolution so LibKoinComponent users see this graph instead of the empty
      // default.
      LibKoinContext.koinApp = it
      // run the startup action registered in the graph
      it.koin.scopeRegistry.rootScope.get<() -> Unit>()()
      // Set up logger configs
      val appInfo = it.koin.scopeRegistry.rootScope.get<AppInfo>()
      // Copied out before anything reads it, since the RefinerApi single is created lazily and
      // captures this value on first resolution.
      environment = appInfo.environment
      val refinerConfigs = it.koin.scopeRegistry.rootScope.get<RefinerConfigs>()
      // Resolves a logger with no parameters and calls its setup before the global tag and level
      // are set below.
      it.koin.scopeRegistry.rootScope.get<Logger>(parameters = { parametersOf() }).config
      Logger.setTag(REFINER)
      // Any non-production environment logs everything; production logs at Info only with debug
      // mode on, otherwise only Assert.
      Logger.setMinSeverity(
          if (environment != Environment.PROD) {
            Severity.Verbose
          } else if (refinerConfigs.enableDebugMode) {
            Severity.Info
          } else {
            Severity.Assert
          })
    }

/**
 * Lazily injects a class specific logger.
 *
 * Example usage:
 * ```
 * // the simple class name of the given object will be used as tag name for logger initialization
 * private val logger by injectLogger(this)
 * ```
 */
@OptIn(KoinInternalApi::class)
fun KoinComponent.injectLogger(modelClass: Any): Lazy<Logger> {
  return lazy(KoinPlatformTools.defaultLazyMode()) {
    // Scoped components resolve their logger from their own scope; others fall back to the root
    // scope.
    val scope = if (this is KoinScopeComponent) this.scope else getKoin().scopeRegistry.rootScope
    scope.get<Logger>(parameters = { parametersOf(modelClass::class.simpleName ?: "") })
  }
}
