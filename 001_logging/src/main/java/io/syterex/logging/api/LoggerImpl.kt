/*
 * Wraps one adapter, checks the level before running the caller's builder, and packages the result
 * with the current context tags into an event for the adapter.
 */
package io.syterex.logging.api

import io.syterex.logging.spi.LoggerAdapter
import io.syterex.logging.spi.LoggingEvent

internal class LoggerImpl(private val adapter: LoggerAdapter) : Logger {
    override suspend fun at(level: LogLevel, builder: LoggingEventBuilder.() -> Unit) {
        // Returning early means a disabled level never runs the builder lambda or its message
        // supplier.
        if (!adapter.isEnabled(level)) return
        val eventBuilder = LoggingEventBuilder().apply(builder)
        val contextTags = currentLoggingTags()
        val event: LoggingEvent =
            LoggingEventImpl(
                eventBuilder.message ?: "",
                eventBuilder.thrown,
                level,
                eventBuilder.tags,
                contextTags
            )
        adapter.log(event)
    }

    override suspend fun isEnabled(level: LogLevel): Boolean = adapter.isEnabled(level)
}
