/*
 * Checks the debug output of provider selection: with the internal debug key and the provider
 * setting set as system properties, creating one logger prints the setting as read, the candidates
 * and the chosen provider.
 */
package io.syterex.logging.api

import kotlin.test.Test
import kotlin.test.assertContains

class DebugTest {
    @Test
    fun `debug prints the settings read, the candidates and the provider used`() {
        val setting = "${HigherSortValueProvider::class.qualifiedName},${RecordingProvider::class.qualifiedName}"
        System.setProperty(InternalLogger.DebugEnvKey, "true")
        System.setProperty(ProviderKey, setting)

        val out = captureOut { Logging.logger("debugged") }

        assertContains(out, "System property '$ProviderKey' = '$setting'")
        // The setting lists HigherSortValueProvider (sortValue 1) first, yet RecordingProvider
        // (sortValue 0) leads here, so the candidate order comes from sortValue, not from the
        // setting.
        assertContains(
            out,
            "Candidate logging providers (in priority order): " +
                "${RecordingProvider::class.qualifiedName},${HigherSortValueProvider::class.qualifiedName}",
        )
        assertContains(out, "Using logging provider: ${RecordingProvider::class.qualifiedName}")
    }
}
