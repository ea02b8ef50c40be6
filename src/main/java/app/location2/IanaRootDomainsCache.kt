/*
 * Parses the asset iana_root_domains.json with Gson into IanaRootDomains on the first call. The
 * result is kept in memory, and later calls return it without reading the asset again.
 */
package app.location2

import android.content.Context
import com.google.gson.reflect.TypeToken
import us.cylevik.client.gson.EmptyGsonHolder
import us.cylevik.common.model.IanaRootDomains

object IanaRootDomainsCache {
    private var cachedDomains: IanaRootDomains? = null

    fun getIanaRootDomains(context: Context): IanaRootDomains {
        if (cachedDomains == null) {
            val json = AssetReader.readAssetText("iana_root_domains.json", context)
            cachedDomains = EmptyGsonHolder.getGson().fromJson(json, IanaRootDomainsTypeToken().type)
        }

        // The !! throws if parsing produced null.
        return cachedDomains!!
    }

    /**
     * The subclass keeps the generic type information at runtime so Gson knows which type to
     * build.
     */
    private class IanaRootDomainsTypeToken : TypeToken<IanaRootDomains>()
}
