package io.refiner.shared

import android.content.SharedPreferences
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import org.koin.dsl.module

/**
 * The platform specific module. Sub Koin graph that is able to provide platform specific classes,
 * such as the storage backed by [SharedPreferences].
 */
internal val platformModule =
    module {
      // Storage is built from the SharedPreferences that another module must provide.
      single<Settings> { SharedPreferencesSettings(get<SharedPreferences>()) }
      single<HttpClientEngine> { OkHttp.create() }
    }
