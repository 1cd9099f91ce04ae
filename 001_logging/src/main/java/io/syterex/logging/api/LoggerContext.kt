/*
 * Coroutine context element holding a tag map, with its companion serving as the key for lookup by
 * type.
 */
package io.syterex.logging.api

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class LoggerContext(public val tags: Map<String, String>) :
    AbstractCoroutineContextElement(Key) {
    public companion object Key : CoroutineContext.Key<LoggerContext>
}
