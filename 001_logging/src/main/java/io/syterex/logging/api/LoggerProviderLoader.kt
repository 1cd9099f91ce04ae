/*
 * Finds LoggingProvider implementations for a class loader in one of two ways: through the JDK
 * ServiceLoader, or from comma-separated class names read from Environment under a key that
 * defaults to the provider interface's qualified name. The companion's factory functions pick
 * which way is used.
 */
package io.syterex.logging.api

import io.syterex.logging.spi.LoggingProvider
import java.util.ServiceLoader

interface LoggerProviderLoader {
    fun load(classLoader: ClassLoader): List<LoggingProvider>

    companion object {
        fun environment(
            key: String = LoggingProvider::class.qualifiedName!!
        ): LoggerProviderLoader {
            return EnvironmentLoggerProviderLoader(key)
        }

        fun serviceLoader(): LoggerProviderLoader {
            return ServiceLoaderLoggerProviderLoader()
        }
    }

    private class ServiceLoaderLoggerProviderLoader : LoggerProviderLoader {
        override fun load(classLoader: ClassLoader): List<LoggingProvider> {
            val loader = ServiceLoader.load(LoggingProvider::class.java, classLoader)
            return loader.toList()
        }
    }

    private class EnvironmentLoggerProviderLoader(private val environmentKey: String) :
        LoggerProviderLoader {
        override fun load(classLoader: ClassLoader): List<LoggingProvider> {
            val providerNames = Environment.value(environmentKey)
            if (providerNames != null) {
                // Entries are trimmed and blank ones are dropped, so " a.B , ,c.D" gives two
                // names. A name that fails to load is logged and skipped, and the remaining names
                // are still loaded.
                return providerNames.split(",")
                    .map { it.trim() }
                    .filter { !it.isBlank() }
                    .mapNotNull { name ->
                        try {
                            InternalLogger.debug { "Loading logging provider class: $name" }
                            val clazz = Class.forName(name, true, classLoader)
                            // Calls the first reported public constructor with no arguments. If
                            // that constructor takes parameters, or there is none, the call throws
                            // and the name is skipped.
                            val ctor = clazz.constructors.first()
                            ctor.newInstance() as LoggingProvider
                        } catch (e: Exception) {
                            InternalLogger.debug { "Failed to load logging provider class: $name; $e" }
                            null
                        }
                    }
            }
            return emptyList()
        }
    }
}
