/*
 * Holds a delay, variance and error rate that the setters clamp and store, then draws each call's
 * delay and failure from one Random; create can take a seeded Random for repeatable results.
 */
package app.api

import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Decides the artificial delay and failures MockInterceptor applies: a base delay varied by up
 * to variancePercent either way, and a failure for errorPercent of the calls.
 */
class MockEngine private constructor(private val random: Random) {

    private var delayMs = 0L
    private var errorPercent = 0
    private var variancePercent = 0

    fun setDelay(delay: Long, unit: TimeUnit) {
        delayMs = unit.toMillis(delay)
    }

    fun setDelay(delay: Int, unit: TimeUnit) = setDelay(delay.toLong(), unit)

    fun setErrorPercent(percent: Int) {
        errorPercent = percent.coerceIn(0, 100)
    }

    fun setVariancePercent(percent: Int) {
        variancePercent = percent.coerceIn(0, 100)
    }

    /** The base delay plus or minus a random share of it, never below zero. */
    fun nextDelay(unit: TimeUnit): Long {
        val spread = delayMs * variancePercent / 100
        // Example: 1000 ms with 20 percent gives a spread of 200, so the delay falls anywhere from
        // 800 to 1200 ms, both ends included; a spread that rounds down to zero keeps the base
        // delay.
        val ms = if (spread == 0L) delayMs else delayMs + random.nextLong(-spread, spread + 1)
        return unit.convert(ms.coerceAtLeast(0), TimeUnit.MILLISECONDS)
    }

    /**
     * nextInt(100) yields 0 to 99, so 25 fails a quarter of calls, 0 never fails and 100 always
     * fails.
     */
    fun shouldFail(): Boolean = random.nextInt(100) < errorPercent

    companion object {
        @JvmStatic
        fun create(): MockEngine = MockEngine(Random.Default)

        @JvmStatic
        fun create(random: Random): MockEngine = MockEngine(random)
    }
}
