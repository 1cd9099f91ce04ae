/*
 * Read-only LoggingEvent that keeps the per-call tags and the context tags as separate maps,
 * alongside the message, level and throwable.
 */
package io.syterex.logging.api

import io.syterex.logging.spi.LoggingEvent

internal class LoggingEventImpl(
    override val message: String,
    override val thrown: Throwable?,
    override val level: LogLevel,
    override val tags: Map<String, String>,
    override val contextTags: Map<String, String>
) : LoggingEvent
