/*
 * Read-only log record handed to LoggerAdapter.log, with its context tags kept apart from its own
 * tags.
 */
package io.syterex.logging.spi

import io.syterex.logging.api.LogLevel

interface LoggingEvent {
    val message: String
    val thrown: Throwable?
    val level: LogLevel

    val contextTags: Map<String, String>
    val tags: Map<String, String>
}
