/*
 * Pluggable backend that supplies a LoggerAdapter for each logger name and exposes a sortValue.
 */
package io.syterex.logging.spi

interface LoggingProvider {
    val sortValue: Int

    fun adapterFor(name: String): LoggerAdapter
}
