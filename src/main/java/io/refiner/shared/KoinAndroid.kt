package io.refiner.shared

import android.content.SharedPreferences
import org.koin.dsl.module

/**
 * The platform specific module. Sub Koin graph that is able to provide platform specific classes,
 * such as the storage backed by [SharedPreferences].
 */
internal actual val platformModule =
    module {
      // Storage is built from the SharedPreferences that another module must provide.
      single<ci.b_2> { ci.a_2(get<SharedPreferences>()) }
      single<zi.b_2> { aj.a_2.a() }
    }
