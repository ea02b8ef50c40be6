/*
 * Holds small, medium and large profile photo URLs and hides any that point at the default photo,
 * so callers get null instead of a placeholder. The largest and smallest lookups fall back across
 * sizes.
 */
package us.cylevik.client.data


class ProfilePhotoUrls(private val smallUrl: String? = null, private var mediumUrl: String? = null, private val largeUrl: String? = null) {

    companion object {
        private const val DEFAULT_PHOTO_FILE = "default_photo.png"
    }

    /**
     * A URL that contains the default photo file name gives null.
     */
    fun getSmall(): String? {
        return if (smallUrl == null || smallUrl.contains(DEFAULT_PHOTO_FILE)) {
            null
        } else {
            smallUrl
        }
    }

    fun getMedium(): String? {
        // mediumUrl is a var, so the null check does not smart-cast it and !! is needed.
        return if (mediumUrl == null || mediumUrl!!.contains(DEFAULT_PHOTO_FILE)) {
            null
        } else {
            mediumUrl
        }
    }

    fun getLarge(): String? {
        return if (largeUrl == null || largeUrl.contains(DEFAULT_PHOTO_FILE)) {
            null
        } else {
            largeUrl
        }
    }

    /**
     * For example, if large is the default photo and medium is null, this returns the small URL.
     */
    fun getLargestAvailable(): String? {
        return getLarge() ?: (getMedium() ?: getSmall())
    }

    fun getSmallestAvailable(): String? {
        return getSmall() ?: (getMedium() ?: getLarge())
    }

    fun setMedium(medium: String?): ProfilePhotoUrls {
        mediumUrl = medium
        return this
    }

}
