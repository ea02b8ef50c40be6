/*
 * Holds the current m_2 writer, replacing it with a new s5.a_2 on enable and a j_2 on disable, and
 * tracks which applies in an atomic flag.
 */
package logs

import a4.f_2
import com.google.gson.m_2
import g4.c_2
import n5.h_2
import n5.j_2
import java.util.concurrent.atomic.AtomicBoolean

internal class LogsWriterHolder {
    var writer: h_2<m_2> = j_2()
        private set

    private val enabled = AtomicBoolean(false)

    /**
     * Each call builds a new writer instead of reusing an earlier one.
     */
    private fun createWriter(): h_2<m_2> = s5.a_2(c_2(), f_2.a())

    fun enable() {
        writer = createWriter()
        enabled.set(true)
    }

    fun disable() {
        writer = j_2()
        enabled.set(false)
    }

    companion object
}
