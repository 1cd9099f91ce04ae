/*
 * Test doubles shared by the api tests: providers with different sortValue numbers, one that needs
 * a constructor argument, lambdas whose classes feed the naming tests, and a helper that captures
 * standard output.
 */
package io.syterex.logging.api

import io.syterex.logging.spi.LoggerAdapter
import io.syterex.logging.spi.LoggingEvent
import io.syterex.logging.spi.LoggingProvider
import java.io.ByteArrayOutputStream
import java.io.PrintStream

const val ProviderKey = "io.syterex.logging.spi.LoggingProvider"

/** Keeps each event with the name of its logger; Trace is disabled. */
class RecordingProvider : LoggingProvider {
    override val sortValue: Int
        get() = 0

    override fun adapterFor(name: String): LoggerAdapter =
        object : LoggerAdapter {
            override suspend fun isEnabled(level: LogLevel): Boolean = level != LogLevel.Trace

            override suspend fun log(event: LoggingEvent) {
                events += name to event
            }
        }

    companion object {
        /**
         * One list shared by every adapter of every RecordingProvider, never cleared here, so
         * callers must empty it between tests.
         */
        val events = mutableListOf<Pair<String, LoggingEvent>>()
    }
}

class HigherSortValueProvider : LoggingProvider {
    override val sortValue: Int
        get() = 1

    override fun adapterFor(name: String): LoggerAdapter = LoggerAdapter.noOp
}

/**
 * Its constructor needs an argument, and the setting test expects it to be skipped.
 */
class NoDefaultConstructorProvider(override val sortValue: Int) : LoggingProvider {
    override fun adapterFor(name: String): LoggerAdapter = LoggerAdapter.noOp
}

class PlainBlock : () -> Unit {
    override fun invoke() {}
}

/**
 * Declared at file level, so its enclosing class is this file's class.
 */
val fileLevelBlock: () -> Unit = {}

inline fun captureOut(block: () -> Unit): String {
    val original = System.out
    val buffer = ByteArrayOutputStream()
    // Autoflush makes each print land in the buffer at once.
    System.setOut(PrintStream(buffer, true))
    try {
        block()
    } finally {
        // Restored in finally, so a failing block does not leave System.out redirected.
        System.setOut(original)
    }
    return buffer.toString()
}
