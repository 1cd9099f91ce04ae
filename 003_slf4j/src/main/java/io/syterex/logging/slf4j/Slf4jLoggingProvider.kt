package io.syterex.logging.slf4j

import com.google.auto.service.AutoService
import io.syterex.logging.spi.LoggerAdapter
import io.syterex.logging.spi.LoggingProvider
import org.slf4j.LoggerFactory

/** Provider that returns an [Slf4jLoggerAdapter] over the SLF4J logger of each name. */
@AutoService(LoggingProvider::class)
public class Slf4jLoggingProvider : LoggingProvider {
    /**
     * Below the no-op provider's Int.MAX_VALUE, so SLF4J wins when both are on the classpath.
     */
    override val sortValue: Int
        get() = 0

    override fun adapterFor(name: String): LoggerAdapter {
        return Slf4jLoggerAdapter(LoggerFactory.getLogger(name))
    }
}
