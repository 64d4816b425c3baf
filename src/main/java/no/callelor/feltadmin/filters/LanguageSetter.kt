/*
 * Reacts to each language value by logging its display name and making its locale the process
 * default.
 */
package no.callelor.feltadmin.filters

import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.language.ChildFeature

internal class LanguageSetter(
    private val owner: AppController,
) : FlowCollector<ChildFeature> {
    override suspend fun emit(value: ChildFeature) {
        Logger
                .info(
                    tag = AppController.tagOf(owner),
                    "Language changed to ${value.displayName()}",
                )
        // Locale.setDefault is JVM-wide, so later locale-sensitive formatting anywhere in the
        // process uses this locale.
        Locale.setDefault(value.locale())
    }
}
