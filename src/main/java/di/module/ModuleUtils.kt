/*
 * Flattens module trees for loading and raises the duplicate-definition error used by
 * DependencyModule.registerFactory.
 */
package di.module

import net.quavotia.ConnectionException
import instance.InstanceFactory

// Flattens the given modules together with all of their included modules.
internal fun collectModules(
    modules: List<DependencyModule>,
    newModules: Set<DependencyModule> = emptySet()
): Set<DependencyModule> {
    var tempModulesToVisit = modules
    var tempNewModules = newModules

    // Works depth-first: included modules are put ahead of the remaining list, so [A including B,
    // C] visits A, then B, then C; both branches add the module itself, and the set drops repeats.
    while (tempModulesToVisit.isNotEmpty()) {
        val module = tempModulesToVisit.first()
        tempModulesToVisit = tempModulesToVisit.subList(1, tempModulesToVisit.size)

        if (module.includedModules.isEmpty()) {
            tempNewModules = tempNewModules.plus(module)
        } else {
            tempModulesToVisit = module.includedModules.plus(tempModulesToVisit)
            tempNewModules = tempNewModules.plus(module)
        }
    }

    return tempNewModules
}

fun throwAlreadyDefined(factory: InstanceFactory<*>, mapping: String) {
    // The message carries the factory's key and the beanKey mapping that clashed.
    throw ConnectionException("Already existing definition for ${factory.key} at $mapping")
}
