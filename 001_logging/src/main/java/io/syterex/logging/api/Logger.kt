/*
 * Suspending logging contract in which events at a level are described by a builder lambda.
 */
package io.syterex.logging.api

public interface Logger {
    public suspend fun at(level: LogLevel, builder: LoggingEventBuilder.() -> Unit)

    public suspend fun isEnabled(level: LogLevel): Boolean
}
