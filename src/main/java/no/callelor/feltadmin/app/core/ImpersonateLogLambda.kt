/*
 * Forwards an impersonation state to the gateway, passing only whether it is active. Callers
 * invoke the instance as a suspend function.
 */
package no.callelor.feltadmin.app.core

import no.callelor.feature.ImpersonationState
import no.callelor.feltadmin.datasources.gateway.GoImpersonator

internal class ImpersonateLogLambda(
    val feltLoggImpersonate: GoImpersonator
) {
    suspend operator fun invoke(state: ImpersonationState) {
        val active = state.isActive
        feltLoggImpersonate.impersonate(active)
    }
}
