/*
 * Hands out LoggerFactory loggers, named directly or after the class that declares a lambda.
 */
package io.syterex.logging.api

object Logging {
    fun logger(block: () -> Unit): Logger {
        return logger(NameResolver.name(block))
    }

    fun logger(name: String): Logger {
        return LoggerFactory.logger(name)
    }
}
