/*
 * Chooses the app's locale and applies it to a context's resources. getBestAvailableLocal starts
 * from localeFromOptions or the system default, then falls back to the language alone and finally
 * to English. isLocaleResourceAvailable decides whether a locale is available by comparing one
 * translated string with its English text. updateConfig stores the choice in normalizedLocale,
 * makes it the JVM default and updates the context's resources.
 */
package com.dranebex.ui.utils.helpers

import android.content.Context
import android.content.res.Configuration
import com.dranebex.ui.R
import java.util.Locale

internal object KusLocalization {

    /**
     * Set this before updateConfig to override the device locale. Null means Locale.getDefault()
     * is used instead.
     */
    var localeFromOptions: Locale? = null
    var normalizedLocale: Locale? = null

    private fun getBestAvailableLocal(context: Context): Locale {
        // Once updateConfig has run, Locale.getDefault() holds the previously chosen locale, so a
        // later call without localeFromOptions starts from that choice.
        var locale = (localeFromOptions ?: Locale.getDefault())
        // Split a combined code such as "pt_BR" into language and country
        val localeSplit = locale.language.split("_")
        // Locale.language normally holds no underscore, so the country is usually taken from the
        // Locale itself.
        locale =  if(localeSplit.size == 2)
            Locale(localeSplit[0], localeSplit[1])
        else
            Locale(localeSplit[0], locale.country)
        // For example, pt_BR is tried first, then pt, and English if neither is detected.
        if(isLocaleResourceAvailable(context, locale)) {
            return locale
        } else {
            val localeByLanguageOnly = Locale(locale.language)
            return if(isLocaleResourceAvailable(context, localeByLanguageOnly))
                localeByLanguageOnly
            else
                Locale.ENGLISH
        }
    }

    /**
     * A locale counts as available when kus_chat_with resolves to text that differs from the
     * English text. Identical text is accepted only for English itself, so a translation that
     * matches the English wording counts as missing.
     */
    private fun isLocaleResourceAvailable(context: Context, locale: Locale): Boolean {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        val localizedResources = context.createConfigurationContext(configuration).resources
        val localizedString: String = localizedResources.getString(R.string.kus_chat_with)
        configuration.setLocale(Locale.ENGLISH)
        val englishResources = context.createConfigurationContext(configuration).resources
        val englishString: String = englishResources.getString(R.string.kus_chat_with)
        return if (localizedString == englishString) locale.language == Locale.ENGLISH.language else true
    }

    /**
     * Returns the same context, whose resources now use the chosen locale. A null context gives
     * null.
     */
    fun updateConfig(context: Context?): Context? {
        if (context == null) {
            return null
        }
        normalizedLocale = getBestAvailableLocal(context)
        Locale.setDefault(normalizedLocale)
        val config = Configuration()
        config.setLocale(normalizedLocale)
        context.createConfigurationContext(config)
        val resources = context.resources
        resources.updateConfiguration(config, resources.displayMetrics)
        return context
    }
}
