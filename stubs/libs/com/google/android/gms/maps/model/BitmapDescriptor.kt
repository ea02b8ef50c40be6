// Stand-in for the Google Maps Android SDK (play-services-maps): a marker's icon.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

/**
 * The bitmap is public here; the SDK's descriptor hides its image.
 */
class BitmapDescriptor internal constructor(val bitmap: Bitmap)
