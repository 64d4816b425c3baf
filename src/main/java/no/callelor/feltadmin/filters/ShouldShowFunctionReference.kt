/*
 * Exposes checkSkogsbruksplanShouldShow as a suspend lambda; each invoke reruns it and returns its
 * result untyped.
 */
package no.callelor.feltadmin.filters

import no.callelor.feltadmin.datasources.skogsbruksplan.SkogsbruksplanVisibility

internal class ShouldShowFunctionReference(private val receiver0: SkogsbruksplanVisibility) : suspend () -> Any? {
    override suspend fun invoke(): Any? = receiver0.checkSkogsbruksplanShouldShow()
}
