/*
 * Checks how the provider setting is parsed and how Environment reads a value.
 */
package io.syterex.logging.api

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking

class ProviderSettingTest {
    @Test
    fun `the setting skips blanks and names that fail to load, and the lowest sortValue wins`() =
        runBlocking {
            // Blank entries, an unknown class and a class without a no-argument constructor are
            // skipped; of the two loadable providers, RecordingProvider with sortValue 0 beats
            // HigherSortValueProvider with 1.
            System.setProperty(
                ProviderKey,
                " , no.such.Provider, ${NoDefaultConstructorProvider::class.qualifiedName}," +
                    "${HigherSortValueProvider::class.qualifiedName},${RecordingProvider::class.qualifiedName}",
            )
            Logging.logger("chosen").info { "hello" }

            assertEquals("chosen", RecordingProvider.events.single().first)
        }

    @Test
    fun `an environment variable wins over the property, and blank counts as absent`() {
        System.setProperty("path", "from the property")
        System.setProperty("io.syterex.logging.blank", " ")

        // The key path matches the PATH environment variable, whose value wins over the property.
        assertEquals(System.getenv("PATH"), Environment.value("path"))
        // A whitespace-only property reads as null.
        assertNull(Environment.value("io.syterex.logging.blank"))
    }
}
