package io.syterex.logging.api

internal object NameResolver {
    // Derives the logger name from the class that declares the lambda
    fun name(block: () -> Unit): String {
        val className = block::class.java.name
        return when {
            // A top-level file class loses "Kt" too: "a.MainKt$f$1" gives "a.Main".
            className.contains("Kt$") -> className.substringBefore("Kt$")
            // A nested or lambda class: "a.B$c" gives "a.B".
            className.contains("$") -> className.substringBefore("$")
            else -> className
        }
    }
}
