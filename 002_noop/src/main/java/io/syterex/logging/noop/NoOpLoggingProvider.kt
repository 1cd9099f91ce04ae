package io.syterex.logging.noop

import com.google.auto.service.AutoService
import io.syterex.logging.spi.LoggerAdapter
import io.syterex.logging.spi.LoggingProvider

/** Provider that returns the no-op [LoggerAdapter] for every logger name. */
@AutoService(LoggingProvider::class)
public class NoOpLoggingProvider : LoggingProvider {
    /**
     * Largest possible Int, so no provider can have a higher sort value.
     */
    override val sortValue: Int
        get() = Int.MAX_VALUE

    /**
     * The name is ignored.
     */
    override fun adapterFor(name: String): LoggerAdapter {
        return LoggerAdapter.noOp
    }
}
