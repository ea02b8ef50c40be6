/*
 * Builds the network stack in layers. A shared disk cache and an interceptor feed one OkHttp
 * client, that client backs a Retrofit instance per API version, and each Retrofit creates the
 * service interface.
 */
package modules

import android.content.Context
import app.api.AuthInterceptor
import app.api.BaseUrlInterceptor
import app.api.ErrorInterceptor
import app.api.ServerApi
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import us.cylevik.client.gson.GsonExtras
import us.cylevik.client.util.EnvironmentProvider

/** The network bindings of the component: the same client recipe as RestServiceBase, v1 primary, v2 secondary. */
class ServiceModule {
    /** One Cache a directory (OkHttp allows no two on one directory), though the component asks for one a client. */
    fun provideHttpCache(context: Context): Cache = File(context.cacheDir, "http").let { dir ->
        synchronized(caches) { caches.getOrPut(dir) { Cache(dir, 10L * 1024 * 1024) } }
    }

    fun provideInterceptor(): Interceptor = BaseUrlInterceptor()

    /**
     * Application interceptors run in the order they are added, so the injected interceptor sees
     * each request before the auth and error ones. Each timeout is 60 seconds.
     */
    fun provideHttpClient(interceptor: Interceptor, cache: Cache, context: Context): OkHttpClient =
        OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(interceptor)
            .addInterceptor(AuthInterceptor(context))
            .addInterceptor(ErrorInterceptor(context))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()

    /**
     * The base URL is chosen by the version string; Retrofit throws if it does not end in a slash.
     */
    fun provideApiClient(client: OkHttpClient, version: String): Retrofit = Retrofit.Builder()
        .baseUrl(EnvironmentProvider.getApiBaseUrl(version))
        .addConverterFactory(GsonConverterFactory.create(GsonExtras.gson))
        .client(client)
        .build()

    fun provideApiService(retrofit: Retrofit): ServerApi = retrofit.create(ServerApi::class.java)

    /**
     * Lives for the whole process, so each directory keeps one 10 MiB Cache across module
     * instances; access is synchronized on the map.
     */
    private companion object { val caches = mutableMapOf<File, Cache>() }
}
