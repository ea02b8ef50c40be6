package valrevik

import us.cylevik.client.util.EnvManager

/**
 * One environment choice for a list, with a mutable checked flag.
 */
class EnvOption(val name: String, var checked: Boolean, val env: EnvManager.EnvConfig, val dynamicEnvValue: String)
