/*
 * Runs with no provider setting: every level reports disabled, the error event is lost, and
 * although two loggers are created, exactly one internal error line is printed.
 */
package io.syterex.logging.api

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking

class NoProviderTest {
    @Test
    fun `with no provider the error is printed once and logging is disabled`() = runBlocking {
        val out = captureOut {
            assertTrue(LogLevels.none { Logging.logger("a").isEnabled(it) })
            Logging.logger("b").error { "lost" }
        }

        assertEquals(
            "[io.syterex.logging.api.InternalLogger] ERROR: **** No logging provider found, logging is disabled ****",
            out.trim(),
        )
    }
}
