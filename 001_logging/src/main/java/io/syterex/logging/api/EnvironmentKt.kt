@file:JvmName("EnvironmentKt")

package io.syterex.logging.api

/**
 * Example: "io.syterex.logging.debug" becomes "IO_SYTEREX_LOGGING_DEBUG". Hyphens are
 * dropped, not mapped.
 */
public fun String.toEnvironmentVariableFormat(): String =
    this.uppercase().replace(".", "_").replace("-", "")

internal fun String?.prettyToString() =
    if (this != null) "'$this'" else "null"
