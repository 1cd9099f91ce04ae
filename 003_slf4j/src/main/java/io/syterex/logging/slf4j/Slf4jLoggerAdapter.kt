/*
 * Bridges the logging SPI to an SLF4J Logger, mapping levels to SLF4J levels and event tags to
 * structured key-value pairs; context tags are placed in the thread's MDC only while each event is
 * logged.
 */
package io.syterex.logging.slf4j

import io.syterex.logging.api.LogLevel
import io.syterex.logging.spi.LoggerAdapter
import io.syterex.logging.spi.LoggingEvent
import org.slf4j.Logger
import org.slf4j.MDC
import org.slf4j.event.Level
import org.slf4j.spi.LoggingEventBuilder

/** Logger adapter that delegates to an SLF4J backend. */
public class Slf4jLoggerAdapter(private val logger: Logger) : LoggerAdapter {

    override suspend fun isEnabled(level: LogLevel): Boolean {
        return logger.isEnabledForLevel(level.toSlf4jLevel())
    }

    override suspend fun log(event: LoggingEvent) {
        val builder: LoggingEventBuilder =
            logger.atLevel(event.level.toSlf4jLevel())
                .setCause(event.thrown)
        event.tags.forEach { (key, value) -> builder.addKeyValue(key, value) }
        // setContextMap replaces the whole map instead of merging, so the caller's map is saved
        // first and restored in finally, even if the backend throws.
        val original = MDC.getCopyOfContextMap()
        MDC.setContextMap(event.contextTags)
        try {
            builder.log(event.message)
        } finally {
            MDC.setContextMap(original)
        }
    }
}

/**
 * The when has no else branch, so each LogLevel value must map to an SLF4J level here.
 */
private fun LogLevel.toSlf4jLevel(): Level =
    when (this) {
        LogLevel.Trace -> Level.TRACE
        LogLevel.Debug -> Level.DEBUG
        LogLevel.Info -> Level.INFO
        LogLevel.Warn -> Level.WARN
        LogLevel.Error -> Level.ERROR
    }
