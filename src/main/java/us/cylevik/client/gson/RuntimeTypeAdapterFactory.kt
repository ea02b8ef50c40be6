/*
 * Lets Gson read and write a polymorphic base class. create returns an adapter only for the exact
 * base type; that adapter picks a subtype's own Gson adapter by the label in the type field when
 * reading, and by the value's runtime class when writing. Subtypes must be registered before Gson
 * first asks for the base type's adapter, because create copies the registrations into its lookup
 * maps at that moment.
 */
package us.cylevik.client.gson

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes the subtypes of a base class as JSON objects that name their subtype in a
 * type field (gson-extras style): `of(Base::class.java, "type").registerSubtype(Sub::class.java, "Sub")`.
 */
class RuntimeTypeAdapterFactory<T> private constructor(
    private val baseType: Class<*>,
    private val typeFieldName: String,
) : TypeAdapterFactory {

    /**
     * registerSubtype keeps both maps in step, one for reading and one for writing.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // Registering the same class or the same label twice throws IllegalArgumentException.
        require(!subtypeToLabel.containsKey(type) && !labelToSubtype.containsKey(label)) { "types and labels must be unique" }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Returning null for subtypes and other types leaves them to Gson's other factories.
        if (type.rawType != baseType) return null
        val jsonAdapter = gson.getAdapter(com.google.gson.JsonElement::class.java)
        // getDelegateAdapter skips this factory, so each subtype gets Gson's regular adapter and
        // cannot loop back here.
        val byLabel = labelToSubtype.mapValues { gson.getDelegateAdapter(this, TypeToken.get(it.value)) }
        val bySubtype = subtypeToLabel.keys.associateWith { gson.getDelegateAdapter(this, TypeToken.get(it)) }

        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val element = jsonAdapter.read(reader) ?: return null
                if (element.isJsonNull) return null
                // remove also takes the type field out of the tree, so the subtype adapter never
                // sees it: {"type":"Sub","x":1} gives label Sub and is read as {"x":1}. A
                // non-object element throws.
                val label = element.asJsonObject.remove(typeFieldName)?.asString
                    ?: throw JsonParseException("cannot deserialize $baseType because it does not define a field named $typeFieldName")
                val delegate = byLabel[label]
                    ?: throw JsonParseException("cannot deserialize $baseType subtype named $label; did you forget to register a subtype?")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(element) as R
            }

            override fun write(out: JsonWriter, value: R?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                // Looks up the exact runtime class, so a subclass of a registered subtype is
                // rejected.
                val srcType = (value as Any).javaClass
                val label = subtypeToLabel[srcType]
                @Suppress("UNCHECKED_CAST")
                val delegate = bySubtype[srcType] as TypeAdapter<Any>?
                if (label == null || delegate == null) {
                    throw JsonParseException("cannot serialize ${srcType.name}; did you forget to register a subtype?")
                }
                val tree = delegate.toJsonTree(value).asJsonObject
                val clone = JsonObject()
                clone.add(typeFieldName, JsonPrimitive(label))
                tree.entrySet().forEach { clone.add(it.key, it.value) }
                jsonAdapter.write(out, clone)
            }
        }.nullSafe()
    }

    companion object {
        @JvmStatic
        fun <T> of(baseType: Class<T>, typeFieldName: String): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName)
    }
}
