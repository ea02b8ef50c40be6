/*
 * Loads each typeface lazily on first request and keeps it in a field of this singleton. Later
 * calls return that stored instance. The Proxima faces come from asset font files, and the Centra
 * faces come from font resources through ResourcesCompat. Every getter is @JvmStatic so Java
 * callers can use it without the instance.
 */
package app.location2

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.resources.FontRes
object Fonts {
    private var proximaBold: Typeface? = null
    private var proximaSemibold: Typeface? = null
    private var proximaLight: Typeface? = null

    private var centraBold: Typeface? = null
    private var centraBook: Typeface? = null

    private var proximaRegular: Typeface? = null

    /**
     * Builds a typeface from the given path inside the app's assets folder.
     */
    private fun loadTypeface(context: Context, path: String) = Typeface.createFromAsset(context.assets, path)

    @JvmStatic
    fun getProximaBold(context: Context): Typeface? {
        if (proximaBold == null) {
            proximaBold = loadTypeface(context, "fonts/ProximaNova-Bold.ttf")
        }

        return proximaBold
    }

    @JvmStatic
    fun getProximaSemibold(context: Context): Typeface? {
        if (proximaSemibold == null) {
            proximaSemibold = loadTypeface(context, "fonts/ProximaNova-Sbold.ttf")
        }
        return proximaSemibold
    }

    @JvmStatic
    fun getProximaLight(context: Context): Typeface? {
        if (proximaLight == null) {
            proximaLight = loadTypeface(context, "fonts/ProximaNova-Light.ttf")
        }
        return proximaLight
    }

    @JvmStatic
    fun getCentraBook(context: Context): Typeface? {
        if (centraBook == null) {
            // If ResourcesCompat returns null, the field stays null, so the next call tries to
            // load the font again.
            centraBook = ResourcesCompat.getFont(context, FontRes.centra_no2_book)
        }
        return centraBook
    }

    @JvmStatic
    fun getCentraBold(context: Context): Typeface? {
        if (centraBold == null) {
            centraBold = ResourcesCompat.getFont(context, FontRes.centra_no2_bold)
        }
        return centraBold
    }

    @JvmStatic
    fun getProximaRegular(context: Context?): Typeface? {
        // The local copy lets smart casts work on the value. The loaded typeface is stored back
        // into the field below.
        var proximaRegular = proximaRegular

        // A null context returns null even if the typeface has already been cached.
        if (context == null) return null

        if (proximaRegular == null) {
            proximaRegular = loadTypeface(context, "fonts/ProximaNova-Reg.ttf")
            this.proximaRegular = proximaRegular
        }

        return proximaRegular
    }
}
