/*
 * Checks that the no-op provider, found through the service loader, leaves every level disabled,
 * never runs a supplier and prints nothing to standard output.
 */
package io.syterex.logging.noop

import io.syterex.logging.api.LogLevels
import io.syterex.logging.api.Logging
import io.syterex.logging.api.error
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlin.test.fail
import kotlinx.coroutines.runBlocking

class NoOpLoggingProviderTest {
    @Test
    fun `the service loader finds the no-op provider and nothing is logged or printed`() = runBlocking {
        val original = System.out
        val buffer = ByteArrayOutputStream()
        System.setOut(PrintStream(buffer, true))
        try {
            val logger = Logging.logger("silent")
            assertTrue(LogLevels.none { logger.isEnabled(it) })
            // fail would throw if the supplier were invoked.
            logger.error { fail("the supplier ran") }
        } finally {
            // Restored in finally, so a failed assertion does not leave output redirected.
            System.setOut(original)
        }

        assertEquals("", buffer.toString())
    }
}
