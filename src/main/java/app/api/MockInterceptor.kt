/*
 * Simulates slow and failing network conditions. Before each request it sleeps for a delay taken
 * from the engine, then either returns a locally built 500 response or lets the request continue
 * down the chain. The companion values are copied into the engine only once, when the interceptor
 * is constructed.
 */
package app.api

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.util.concurrent.TimeUnit

class MockInterceptor : Interceptor {

    private val engine = MockEngine.create()

    /**
     * Changing the companion values afterwards affects only interceptors constructed later.
     */
    init {
        engine.setDelay(delayMs, TimeUnit.MILLISECONDS)
        engine.setErrorPercent(errorPercent)
        engine.setVariancePercent(variancePercent)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Delay the network request by the specified time
        try {
            Thread.sleep(engine.nextDelay(TimeUnit.MILLISECONDS))
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        // Fail the network request according to the error rates
        if (engine.shouldFail()) {
            // This response is never sent. RestServiceBase adds this interceptor first, so
            // BaseUrlInterceptor, AuthInterceptor and ErrorInterceptor never see it.
            return Response.Builder()
                .code(500)
                .message("MockError")
                .protocol(Protocol.HTTP_1_1)
                .request(chain.request())
                .body("MockError".toResponseBody("text/plain".toMediaTypeOrNull()))
                .build()
        }

        return chain.proceed(chain.request())
    }

    companion object {
        var enabled = false
        var delayMs = 2000
        var errorPercent = 50
        var variancePercent = 50
    }

}
