/*
 * Hands out named Logger instances that all share one LoggingProvider, which is found on first
 * use. Loaders are tried in order, and within a loader the candidate with the lowest sortValue
 * wins. If no loader yields a candidate, logging falls back to a no-op provider. Loggers are
 * cached by name, so repeated lookups return the same instance.
 */
package io.syterex.logging.api

import io.syterex.logging.spi.LoggingProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

object LoggerFactory {
    private val loggerCache: ConcurrentMap<String, Logger> = ConcurrentHashMap()
    /**
     * The lazy delegate runs provider discovery once, on the first logger() call, and the default
     * lazy mode synchronizes that first run across threads.
     */
    private val provider by lazy {
        val classLoader = this::class.java.classLoader
        loadLoggingProvider(classLoader).also {
            InternalLogger.debug { "Using logging provider: ${it::class.qualifiedName}" }
        }
    }

    private fun loadLoggingProvider(classLoader: ClassLoader): LoggingProvider {
        // Loaders are tried in order: environment first, then the service loader
        val loaders =
            listOf(
                LoggerProviderLoader.environment(),
                LoggerProviderLoader.serviceLoader(),
            )

        return (loaders
            .asSequence()
            .mapNotNull {
                // The sort is ascending, so a candidate with sortValue 1 beats one with 5, and
                // ties keep the order the loader returned them in.
                val candidates =
                    it.load(classLoader).sortedBy { candidate -> candidate.sortValue }
                InternalLogger.debug {
                    "Candidate logging providers (in priority order): ${
                        candidates.joinToString(",") { candidate -> candidate::class.qualifiedName!! }
                    }"
                }
                // An empty candidate list yields null here, so mapNotNull moves on to the next
                // loader; the sequence is lazy, so the service loader is never asked if the
                // environment loader supplies a provider.
                candidates.firstOrNull()
            }
            .firstOrNull()
            ?: run {
                InternalLogger.error {
                    "**** No logging provider found, logging is disabled ****"
                }
                NoLoggingProviderFoundNoOpLoggingProvider
            })
            .also { InternalLogger.debug { "Using logging provider: ${it::class.qualifiedName}" } }
    }

    /**
     * computeIfAbsent builds at most one LoggerImpl per name, so the provider's adapterFor is
     * consulted once per distinct name.
     */
    fun logger(name: String): Logger =
        loggerCache.computeIfAbsent(name) { LoggerImpl(provider.adapterFor(it)) }
}
