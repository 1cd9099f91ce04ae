@file:JvmName("LoggerContextKt")

package io.syterex.logging.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext

/**
 * Adds tags to the current [CoroutineContext].
 *
 * Typically used to add common properties that are included in every log event.
 *
 * @param tags The tags to add
 * @param block Code to run with the tags added to the [CoroutineContext]
 */
public suspend inline fun <T> withLoggingTags(
    vararg tags: Pair<String, String>,
    crossinline block: suspend CoroutineScope.() -> T,
): T = withLoggingTags(tags.toMap()) { block() }

/**
 * Adds tags to the current [CoroutineContext].
 *
 * Typically used to add common properties that are included in every log event.
 *
 * @param tags The tags to add
 * @param block Code to run with the tags added to the [CoroutineContext]
 */
public suspend fun <T> withLoggingTags(tags: Map<String, String>, block: suspend CoroutineScope.() -> T): T {
    // New tags override existing keys. For example, {a=1} + {a=2} gives {a=2}.
    val mergedTags = currentLoggingTags() + tags
    // The merged tags apply only inside block. The caller's tags are back in effect once it
    // returns.
    return withContext(LoggerContext(mergedTags)) {
        block()
    }
}

/**
 * Returns an empty map outside any withLoggingTags block.
 */
public suspend fun currentLoggingTags(): Map<String, String> =
    currentCoroutineContext()[LoggerContext]?.tags ?: emptyMap()
