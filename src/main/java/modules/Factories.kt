/*
 * Static forwarders, one per binding. The component passes in the module and its dependencies, and
 * each forwarder calls the matching module method, keeping no state of its own.
 */
package modules

import android.content.Context
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import us.cylevik.client.db.HsdDb

// The per-binding factories DaggerAppComponent calls: each asks its module.

object InterceptorFactory { @JvmStatic fun provide(m: ServiceModule) = m.provideInterceptor() }

object HttpClientFactory {
    @JvmStatic fun provide(m: ServiceModule, i: Interceptor, c: Cache, ctx: Context) = m.provideHttpClient(i, c, ctx)
}

/**
 * The v1 and v2 client factories differ only in the version string they pass to the module.
 */
object ApiClientFactory { @JvmStatic fun provide(m: ServiceModule, c: OkHttpClient) = m.provideApiClient(c, "v1") }

object SecondaryApiClientFactory { @JvmStatic fun provide(m: ServiceModule, c: OkHttpClient) = m.provideApiClient(c, "v2") }

object ApiServiceFactory { @JvmStatic fun provide(m: ServiceModule, r: Retrofit) = m.provideApiService(r) }

/**
 * Makes the same call as ApiServiceFactory; the resulting service depends only on which Retrofit
 * the caller passes.
 */
object SecondaryApiServiceFactory { @JvmStatic fun provide(m: ServiceModule, r: Retrofit) = m.provideApiService(r) }

object DatabaseFactory { @JvmStatic fun provide(m: AppModule, ctx: Context) = m.provideDatabase(ctx) }

object ResourcesFactory { @JvmStatic fun provide(m: AppModule, ctx: Context) = m.provideResources(ctx) }

object TripDaoFactory { @JvmStatic fun provide(m: AppModule, db: HsdDb) = m.provideTripDao(db) }

object TripTemplateDaoFactory { @JvmStatic fun provide(m: AppModule, db: HsdDb) = m.provideTripTemplateDao(db) }
