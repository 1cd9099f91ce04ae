/*
 * Extension helpers give each level two entry points that both go through Logger.at. One takes a
 * builder lambda, and the other takes an optional throwable plus a message supplier. The supplier
 * is only called inside the builder, so with LoggerImpl a disabled level never runs it.
 * safeToString turns a failing supplier into message text instead of letting the exception escape.
 */
package io.syterex.logging.api

// Ordered by priority
val LogLevels = listOf(LogLevel.Trace, LogLevel.Debug, LogLevel.Info, LogLevel.Warn, LogLevel.Error)

/**
 * The builder is marked noinline because it is passed on to at as a value rather than invoked in
 * place.
 */
suspend inline fun Logger.atTrace(noinline builder: LoggingEventBuilder.() -> Unit) {
    at(LogLevel.Trace, builder)
}

suspend fun Logger.trace(thrown: Throwable? = null, messageSupplier: () -> Any?) {
    atTrace {
        // A supplier returning null produces the text "null", since toString on a nullable value
        // yields that.
        message = messageSupplier.safeToString()
        this.thrown = thrown
    }
}

suspend inline fun Logger.atDebug(noinline builder: LoggingEventBuilder.() -> Unit) {
    at(LogLevel.Debug, builder)
}

suspend fun Logger.debug(thrown: Throwable? = null, messageSupplier: () -> Any?) {
    atDebug {
        message = messageSupplier.safeToString()
        this.thrown = thrown
    }
}

suspend inline fun Logger.atInfo(noinline builder: LoggingEventBuilder.() -> Unit) {
    at(LogLevel.Info, builder)
}

suspend fun Logger.info(thrown: Throwable? = null, messageSupplier: () -> Any?) {
    atInfo {
        message = messageSupplier.safeToString()
        this.thrown = thrown
    }
}

suspend inline fun Logger.atWarn(noinline builder: LoggingEventBuilder.() -> Unit) {
    at(LogLevel.Warn, builder)
}

suspend fun Logger.warn(thrown: Throwable? = null, messageSupplier: () -> Any?) {
    atWarn {
        message = messageSupplier.safeToString()
        this.thrown = thrown
    }
}

suspend inline fun Logger.atError(noinline builder: LoggingEventBuilder.() -> Unit) {
    at(LogLevel.Error, builder)
}

suspend fun Logger.error(thrown: Throwable? = null, messageSupplier: () -> Any?) {
    atError {
        message = messageSupplier.safeToString()
        this.thrown = thrown
    }
}

/**
 * Only Exception is caught, so Errors still propagate. A supplier throwing
 * IllegalStateException("x") yields "Log message invocation failed:
 * java.lang.IllegalStateException: x".
 */
fun (() -> Any?).safeToString(): String =
    try {
        this().toString()
    } catch (e: Exception) {
        "Log message invocation failed: $e"
    }
