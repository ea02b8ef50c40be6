package io.refiner.shared

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Interface for library to get access to the KoinApp with component instantiation. Overwrite if
 * you're using an own instance of Koin.
 */
internal interface LibKoinComponent : KoinComponent {
  /**
   * Every library component resolves from the shared graph instead of the global Koin context.
   */
  override fun getKoin(): Koin = LibKoinContext.koinApp.koin
}
