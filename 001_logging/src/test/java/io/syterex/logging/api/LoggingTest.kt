/*
 * Exercises the logging API against RecordingProvider, which the provider property selects and
 * whose shared event list the init block empties when each test instance is built. The tests cover
 * logger naming and caching, the plain level calls and their at-builder forms, how suppliers
 * behave when a level is disabled or a supplier fails or returns null, and how context tags are
 * scoped in coroutines. Each assertion reads back the recorded events, so the order of calls
 * inside a test is the order that is checked.
 */
package io.syterex.logging.api

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertSame
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking

class LoggingTest {
    init {
        System.setProperty(ProviderKey, RecordingProvider::class.qualifiedName!!)
        RecordingProvider.events.clear()
    }

    /**
     * Drops the logger name from each recorded pair.
     */
    private val events get() = RecordingProvider.events.map { it.second }

    @Test
    fun `a logger is named after its declaring class and cached by name`() = runBlocking {
        Logging.logger {}.info { "hello" }

        // The lambda is declared in LoggingTest, so the logger takes that class's name.
        assertEquals("io.syterex.logging.api.LoggingTest", RecordingProvider.events.single().first)
        // Logging and LoggerFactory hand back the same instance for one name.
        assertSame(Logging.logger("cached"), LoggerFactory.logger("cached"))
    }

    @Test
    fun `names drop Kt from file classes and keep plain class names`() {
        // fileLevelBlock is declared at file level in TestSupport.kt, and the expected name lacks
        // the Kt suffix of its file class.
        assertEquals("io.syterex.logging.api.TestSupport", NameResolver.name(fileLevelBlock))
        assertEquals("io.syterex.logging.api.PlainBlock", NameResolver.name(PlainBlock()))
    }

    @Test
    fun `each level call hands its event to the adapter`() = runBlocking {
        val logger = Logging.logger("events")
        val cause = RuntimeException("cause")
        logger.debug { "d" }
        logger.info { "i" }
        logger.warn(cause) { "w" }
        logger.error { "e" }
        logger.atDebug { message = "ad" }
        logger.atInfo { message = "ai" }
        logger.atWarn { message = "aw" }
        logger.atError {
            message = "ae"
            thrown = cause
            tags = mapOf("k" to "v")
        }

        assertEquals(
            listOf("d", "i", "w", "e", "ad", "ai", "aw", "ae"),
            events.map { it.message },
        )
        // The expected levels are LogLevels without its first entry, listed twice: once for the
        // four plain calls and once for the four at-calls.
        assertEquals(LogLevels.drop(1) + LogLevels.drop(1), events.map { it.level })
        // Only the warn call and the atError block carry a cause.
        assertEquals(listOf(cause, cause), events.mapNotNull { it.thrown })
        assertEquals(mapOf("k" to "v"), events.last().tags)
        assertTrue(logger.isEnabled(LogLevel.Debug))
        assertFalse(logger.isEnabled(LogLevel.Trace))
    }

    @Test
    fun `a disabled level runs nothing, and a failing or null supplier still logs`() = runBlocking {
        val logger = Logging.logger("suppliers")
        var ran = false
        // RecordingProvider disables Trace, and internal debug output stays off unless its key is
        // set, so none of these three blocks may run.
        logger.trace { ran = true }
        logger.atTrace { ran = true }
        InternalLogger.debug { ran = true; "debug is off by default" }
        // A throwing supplier still yields an event, whose message names the exception.
        logger.info { throw IllegalStateException("bad") }
        // A null result is logged as the text null.
        logger.info { null }

        assertFalse(ran)
        assertEquals(
            listOf("Log message invocation failed: java.lang.IllegalStateException: bad", "null"),
            events.map { it.message },
        )
    }

    @Test
    fun `context tags merge for the block only and reach every event in it`() = runBlocking {
        val logger = Logging.logger("tags")
        withLoggingTags("a" to "1", "b" to "1") {
            // The inner map overrides by key, so b becomes 2 while a stays 1.
            withLoggingTags(mapOf("b" to "2")) {
                logger.info { "inner" }
            }
            // Leaving the inner block restores the outer tags.
            assertEquals(mapOf("a" to "1", "b" to "1"), currentLoggingTags())
        }

        assertEquals(emptyMap(), currentLoggingTags())
        // The single event carries the merged tags that were current when it was logged.
        assertEquals(mapOf("a" to "1", "b" to "2"), events.single().contextTags)
    }
}
