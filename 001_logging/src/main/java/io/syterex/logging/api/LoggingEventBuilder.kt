/*
 * Mutable holder for an event's message, throwable and tags; tags start out empty.
 */
package io.syterex.logging.api

class LoggingEventBuilder {
    var message: String? = null
    var thrown: Throwable? = null
    var tags: Map<String, String> = emptyMap()
}
