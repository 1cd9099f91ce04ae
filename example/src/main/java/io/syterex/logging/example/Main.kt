/*
 * Example that logs through a logger named after this file, adds a key-value tag to one warning,
 * and wraps a request in a requestId context tag that both events inside it carry.
 */
package io.syterex.logging.example

import io.syterex.logging.api.Logging
import io.syterex.logging.api.atWarn
import io.syterex.logging.api.error
import io.syterex.logging.api.info
import io.syterex.logging.api.withLoggingTags
import kotlinx.coroutines.runBlocking

private val logger = Logging.logger {}

fun main() = runBlocking {
    logger.info { "Starting" }
    logger.atWarn {
        message = "Low disk space"
        tags = mapOf("freeMb" to "120")
    }
    withLoggingTags("requestId" to "42") {
        logger.info { "Handling request" }
        logger.error(IllegalStateException("boom")) { "Request failed" }
    }
}
