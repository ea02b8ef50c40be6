/*
 * Wraps one map from data field names to their string values.
 */
package us.cylevik.client.request.driverSignUp.documents

class DataFieldsObject(
    val dataFields: Map<String, String>
)
