/*
 * Backend contract for a single logger name, with a suspending level check and a suspending event
 * sink.
 */
package io.syterex.logging.spi

import io.syterex.logging.api.LogLevel

interface LoggerAdapter {
    suspend fun isEnabled(level: LogLevel): Boolean
    suspend fun log(event: LoggingEvent)

    companion object {
        // Shared adapter that reports every level as disabled and ignores every event it is given.
        val noOp: LoggerAdapter =
            object : LoggerAdapter {
                override suspend fun isEnabled(level: LogLevel): Boolean {
                    return false
                }

                override suspend fun log(event: LoggingEvent) {
                    // NO OP
                }
            }
    }
}
