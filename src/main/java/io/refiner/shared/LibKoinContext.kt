package io.refiner.shared

import org.koin.dsl.koinApplication

/**
 * Object class that holds reference to the KoinApp.
 */
internal object LibKoinContext {
  /**
   * Empty graph until initShared replaces it; resolving anything before then fails.
   */
  var koinApp = koinApplication {}
}
