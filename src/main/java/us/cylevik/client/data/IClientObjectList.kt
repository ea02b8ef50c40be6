package us.cylevik.client.data

/**
 * A list of client objects.

 * See IClientObject
 */
interface IClientObjectList<T : IClientObject> : MutableList<T>
