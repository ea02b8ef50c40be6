/*
 * One fare line: label, display text and its FareType.
 */
package app.tripdetails

import app.resources.FareType

class FareItem(val label: String, val display: String, val type: FareType)
