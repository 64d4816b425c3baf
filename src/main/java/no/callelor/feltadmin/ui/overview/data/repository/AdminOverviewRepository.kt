/*
 * Builds the admin overview stream and carries out overview intents. It combines account updates,
 * the role stream and the connection state, and the error handler turns each combination into a
 * result. Every new account value first triggers a role refresh before it reaches the combination.
 * Upstream work runs on the Default dispatcher. Any exception is logged and ends the stream with
 * one ErrorResult built from it. Intents either set the admin-mode flag in the session store or
 * ask the role service for roles.
 */
package no.callelor.feltadmin.ui.overview.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

import no.callelor.common.Logger
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ResultState
import no.callelor.common.model.account.AccountProvider
import no.callelor.common.model.connection.ConnectionStateProvider
import no.callelor.common.model.session.AdminModeStore
import no.callelor.feature.admin.data.role.AdminRole
import no.callelor.feature.admin.data.role.RoleService
import no.callelor.feature.admin.ui.overview.model.AdminOverview
import no.callelor.feature.admin.ui.overview.model.AdminOverviewIntent
import no.callelor.feature.admin.ui.overview.model.ExitAdminMode
import no.callelor.feature.admin.ui.overview.model.RequestAllRoles
import no.callelor.feature.admin.ui.overview.model.RequestRole
import no.callelor.feature.admin.ui.overview.model.SetAdminMode
import no.callelor.util.errorMessage

class AdminOverviewRepository(
    private val overviewService: RoleService,
    private val sessionCache: AdminModeStore,
    source: AccountProvider,
    stateSource: ConnectionStateProvider,
    errorHandler: OverviewErrorHandler,
) {
    private val logTag = "AdminOverviewRepository"
    /**
     * combine waits until all three sources have emitted once, then emits again whenever any one
     * of them changes, using the latest value from each.
     */
    private val overviewFlow: Flow<ResultState<AdminOverview>> = combine(
        source.observeAccount()
            .onEach { overviewService.refresh() },
        overviewService.observeRoles(),
        stateSource.observeState(),
    ) { account, roles, state ->
        errorHandler.handle(account, roles, state)
    }.flowOn(Dispatchers.Default)
        .catch { ex ->
            Logger.error(logTag, "Failed to get admin overview", ex)
            // catch sits after flowOn, so it also sees failures raised on Default. After this
            // single emission, the flow completes.
            val state = errorMessage(ex)
            emit(ErrorResult(state, throwable = ex))
        }

    fun getOverviewFlow() = overviewFlow

    suspend fun handleIntent(intent: AdminOverviewIntent) {
        Logger.debug(logTag, "Intent: $intent")

        when (intent) {
            is SetAdminMode -> {
                sessionCache.setAdminMode(intent.enabled)
            }
            ExitAdminMode -> {
                // Calls setAdminMode with no argument, so the mode left behind is whatever that
                // method's default parameter gives.
                sessionCache.setAdminMode()
            }
            RequestAllRoles -> {
                // Every role is requested, organization included.
                overviewService.requestRoles(
                    AdminRole.Org,
                    AdminRole.Member,
                    AdminRole.Box,
                    AdminRole.Team
                )
            }
            is RequestRole -> {
                overviewService.requestRole(intent.role)
            }
        }
    }
}
