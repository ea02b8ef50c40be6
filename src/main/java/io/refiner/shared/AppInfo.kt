/*
 * Defines the host app's identity; initShared reads its environment to pick logging verbosity.
 */
package io.refiner.shared

import io.refiner.shared.api.Environment

interface AppInfo {
  val appId: String

  val environment: Environment
}
