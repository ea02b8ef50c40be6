package us.cylevik.client.data

import ap.o_2

/**
 * A URL containing the default photo file name is treated as no photo at all.
 */
class ProfilePhotoUrls(private val smallUrl: String? = null, private var mediumUrl: String? = null, private val largeUrl: String? = null) {

    companion object {
        private const val DEFAULT_PHOTO_FILE = "default_photo.png"
    }

    /**
     * o_2.N is given the URL, the default file name and false; a match gives null.
     */
    fun getSmall(): String? {
        return if (smallUrl == null || o_2.N(smallUrl, DEFAULT_PHOTO_FILE, false, 2, null)) {
            null
        } else {
            smallUrl
        }
    }

    fun getMedium(): String? {
        return if (mediumUrl == null || o_2.N(mediumUrl, DEFAULT_PHOTO_FILE, false, 2, null)) {
            null
        } else {
            mediumUrl
        }
    }

    fun getLarge(): String? {
        return if (largeUrl == null || o_2.N(largeUrl, DEFAULT_PHOTO_FILE, false, 2, null)) {
            null
        } else {
            largeUrl
        }
    }

    /**
     * Order of preference is large, then medium, then small; null when none is a real photo.
     */
    fun getLargestAvailable(): String? {
        return getLarge() ?: (getMedium() ?: getSmall())
    }

    fun getSmallestAvailable(): String? {
        return getSmall() ?: (getMedium() ?: getLarge())
    }

    /**
     * Returns this so calls can be chained.
     */
    fun setMedium(medium: String?): ProfilePhotoUrls {
        mediumUrl = medium
        return this
    }
}
