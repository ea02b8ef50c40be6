/*
 * A client object that adds no fields of its own.
 */
package us.cylevik.client.data

class Rating : ClientObject()
