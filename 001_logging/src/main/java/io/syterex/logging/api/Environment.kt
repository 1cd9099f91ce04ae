/*
 * Looks up a setting by key, trying the environment variable form of the key first and then the
 * system property. Blank values count as absent.
 */
package io.syterex.logging.api

object Environment {
    fun value(key: String): String? {
        val envValue = System.getenv(key.toEnvironmentVariableFormat())?.takeIf { !it.isBlank() }
        InternalLogger.debug {
            "Environment variable '${
                key.toEnvironmentVariableFormat()
            }' = ${envValue.prettyToString()}"
        }

        // A non-blank environment value wins even when a system property is also set.
        if (envValue != null) return envValue

        val systemPropertyValue = System.getProperty(key)?.takeIf { !it.isBlank() }

        InternalLogger.debug {
            "System property '${key}' = ${systemPropertyValue.prettyToString()}"
        }

        return systemPropertyValue
    }
}
