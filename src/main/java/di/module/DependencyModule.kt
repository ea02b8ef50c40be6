/*
 * Holds one module's factory definitions, eager definitions, scopes and included modules for a
 * dependency container. Factories are keyed by the beanKey string built from type, qualifier and
 * scope, and a repeated key throws unless the caller allows an override.
 */
package di.module

import definition.beanKey
import scope.Scope
import instance.EagerDefinition
import instance.InstanceFactory
import java.util.UUID

class DependencyModule(
    val isCreatedAtStart: Boolean = false
) {

    /**
     * Each instance gets its own random value, so equals and hashCode act like identity and a
     * module reached twice collapses to one entry in a set.
     */
    private val qualifier = UUID.randomUUID().toString()
    internal var eagerDefinitions = HashSet<EagerDefinition<*>>()
    internal val factoryMap = HashMap<String, InstanceFactory<*>>()
    internal val scopes = HashSet<Scope>()
    internal val includedModules: MutableList<DependencyModule> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || DependencyModule::class != other::class) return false

        other as DependencyModule

        return qualifier == other.qualifier
    }

    override fun hashCode(): Int = qualifier.hashCode()

    fun declareFactory(instanceFactory: InstanceFactory<*>) {
        registerFactory(
            mapping = beanKey(
                source = instanceFactory.key.beanType,
                qualifier = instanceFactory.key.qualifier,
                scope = instanceFactory.key.scope
            ),
            factory = instanceFactory
        )
    }

    fun addEagerDefinition(instanceFactory: EagerDefinition<*>) {
        eagerDefinitions.add(instanceFactory)
    }

    fun registerFactory(mapping: String, factory: InstanceFactory<*>, allowOverride: Boolean = false) {
        // declareFactory never passes allowOverride, so declaring the same type, qualifier and
        // scope twice in one module throws through throwAlreadyDefined.
        if (!allowOverride && mapping in factoryMap) {
            throwAlreadyDefined(factory, mapping)
        }

        factoryMap[mapping] = factory
    }
}
