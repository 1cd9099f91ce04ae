/*
 * Fallback LoggingProvider whose adapter is always LoggerAdapter.noOp, so every level reports
 * disabled and all events are discarded.
 */
package io.syterex.logging.api

import io.syterex.logging.spi.LoggerAdapter
import io.syterex.logging.spi.LoggingProvider

internal object NoLoggingProviderFoundNoOpLoggingProvider : LoggingProvider {
    override val sortValue: Int = Int.MAX_VALUE

    override fun adapterFor(name: String): LoggerAdapter {
        return LoggerAdapter.noOp
    }
}
