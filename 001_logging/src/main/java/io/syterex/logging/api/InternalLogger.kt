/*
 * Prints the library's own diagnostics to standard output. Errors always print, while debug
 * messages print, and their lambdas run, only when the flag is true; the flag is read once, on
 * first debug call.
 */
package io.syterex.logging.api

/**
 * Enable by adding `io.syterex.logging.debug=true` to system properties or
 * add `IO_SYTEREX_LOGGING_DEBUG=true` to environment variables.
 */
public object InternalLogger {
    public const val DebugEnvKey: String = "io.syterex.logging.debug"

    private val debugEnabled: Boolean by lazy {
        val envValue = System.getenv(DebugEnvKey.toEnvironmentVariableFormat())
        // A set environment variable, even a blank one, hides the system property, and only
        // case-insensitive "true" enables debug output.
        val debugEnabled = envValue ?: System.getProperty(DebugEnvKey)
        debugEnabled.toBoolean()
    }

    public fun error(message: () -> String) {
        println("[${InternalLogger::class.qualifiedName}] ERROR: ${message()}")
    }

    public fun debug(message: () -> String) {
        if (!debugEnabled) return

        println("[${InternalLogger::class.qualifiedName}] DEBUG: ${message()}")
    }
}
