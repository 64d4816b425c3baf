/*
 * The signed-in account for the admin overview, and its FeltLogg admin mode: switching the mode
 * runs the program's impersonation step (ImpersonateLogLambda), and the account is read again
 * ("GetUser") each time the mode changes.
 */
package no.callelor.feltadmin.ui.overview.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import no.callelor.common.model.account.Account
import no.callelor.common.model.account.AccountProvider
import no.callelor.common.model.session.AdminModeStore
import no.callelor.feature.ImpersonationState
import no.callelor.feltadmin.app.core.ImpersonateLogLambda
import no.callelor.feltadmin.datasources.gateway.UserGateway

internal class AdminAccount(
    private val users: UserGateway,
    private val impersonate: ImpersonateLogLambda,
) : AccountProvider, AdminModeStore {
    private val adminMode = MutableStateFlow(false)

    override fun observeAccount(): Flow<Account> = adminMode.map { enabled ->
        val user = users.getCurrentUser()
        Account("${user.firstName} ${user.lastName}", user.mobileNumber, enabled)
    }

    override suspend fun setAdminMode(enabled: Boolean) {
        impersonate(ImpersonationState(isActive = enabled))
        adminMode.value = enabled
    }
}
