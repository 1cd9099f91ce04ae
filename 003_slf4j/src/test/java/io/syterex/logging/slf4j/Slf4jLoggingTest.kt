/*
 * Sends events through the SLF4J provider to a Logback logger and checks what arrives: level
 * mapping, the cause, key-value pairs and context tags as MDC entries. The Logback logger is set
 * to DEBUG and made non-additive, so only the list appender sees its events. The test also checks
 * that the caller's own MDC is back after each tagged block, and that nothing is left in the MDC
 * when the caller had none.
 */
package io.syterex.logging.slf4j

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.classic.spi.ThrowableProxy
import ch.qos.logback.core.read.ListAppender
import io.syterex.logging.api.Logging
import io.syterex.logging.api.atError
import io.syterex.logging.api.debug
import io.syterex.logging.api.info
import io.syterex.logging.api.trace
import io.syterex.logging.api.warn
import io.syterex.logging.api.withLoggingTags
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.slf4j.LoggerFactory
import org.slf4j.MDC

class Slf4jLoggingTest {
    @Test
    fun `events reach the SLF4J backend with their level, cause, key-values and context tags`() = runBlocking {
        // Copies the MDC when the event is appended, that is during the call.
        val appender =
            object : ListAppender<ILoggingEvent>() {
                override fun append(event: ILoggingEvent) {
                    event.prepareForDeferredProcessing()
                    super.append(event)
                }
            }
        appender.start()
        (LoggerFactory.getLogger("slf4j") as ch.qos.logback.classic.Logger).apply {
            level = Level.DEBUG
            isAdditive = false
            addAppender(appender)
        }
        val logger = Logging.logger("slf4j")
        val cause = RuntimeException("cause")

        MDC.put("own", "kept")
        withLoggingTags("request" to "1") {
            // Trace is below DEBUG and must not appear among the events.
            logger.trace { "hidden" }
            logger.debug { "d" }
            logger.info { "i" }
            logger.warn { "w" }
            logger.atError {
                message = "e"
                thrown = cause
                tags = mapOf("k" to "v")
            }
        }
        // The caller's own entry is back and request is gone once the block ends.
        assertEquals(mapOf("own" to "kept"), MDC.getCopyOfContextMap())
        MDC.clear()
        // Starts from an empty MDC to check that nothing is left behind afterward.
        withLoggingTags("request" to "2") { logger.info { "no caller MDC" } }
        assertTrue(MDC.getCopyOfContextMap().isNullOrEmpty())

        val events = appender.list
        assertEquals(listOf("d", "i", "w", "e", "no caller MDC"), events.map { it.message })
        assertEquals(listOf(Level.DEBUG, Level.INFO, Level.WARN, Level.ERROR, Level.INFO), events.map { it.level })
        // Index 3 is the atError event.
        val error = events[3]
        assertSame(cause, (error.throwableProxy as ThrowableProxy).throwable)
        // Tags set in the at-builder arrive as SLF4J key-value pairs, not as MDC entries.
        assertEquals(listOf("k" to "v"), error.keyValuePairs.map { it.key to it.value })
        // At append time the MDC held only the context tag, without the caller's own entry, so the
        // MDC is replaced during the call rather than merged.
        assertEquals(mapOf("request" to "1"), error.mdcPropertyMap)
    }
}
