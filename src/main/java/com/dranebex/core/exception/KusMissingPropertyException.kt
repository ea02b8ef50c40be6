/*
 * Signals an absent property as an IOException whose message is that property's name.
 */
package com.dranebex.core.exception

import java.io.IOException

class KusMissingPropertyException(val propertyName: String) : IOException(propertyName)
