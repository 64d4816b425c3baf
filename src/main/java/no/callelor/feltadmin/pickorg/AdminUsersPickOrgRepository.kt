/*
 * Turns a search query and the admin source's results into pick-org screen states, and routes user
 * intents back in. Query intents update the shared query flow that states() combines with the
 * source, so each new query rebuilds the state; selections go to the org store.
 */
package no.callelor.feltadmin.pickorg

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import no.callelor.errors.ErrorMapper
import no.callelor.common.Logger
import no.callelor.common.model.EmptyErrorInfo
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingResult
import no.callelor.common.model.ModelSuccess
import no.callelor.common.model.org.OrgStore
import no.callelor.feltadmin.datasources.admin.AdminDataSource
import no.callelor.feltadmin.pickorg.contract.PickOrgEmitIntent
import no.callelor.feltadmin.pickorg.contract.PickOrgIntent
import no.callelor.feltadmin.pickorg.contract.PickOrgResult
import no.callelor.feltadmin.pickorg.contract.PickOrgSelectIntent
import no.callelor.feltadmin.pickorg.contract.PickOrgService

class AdminUsersPickOrgRepository(
    private val source: AdminDataSource,
    private val service: PickOrgService,
    private val store: OrgStore,
) {
    /**
     * Current query, starting empty; a StateFlow ignores an emit equal to its current value, so
     * repeating a query yields no new state.
     */
    private val state = MutableStateFlow("")
    private val tag = "AdminUsersPickOrgRepository"

    // Builds a screen state from the current query and the latest source result.
    fun states(): Flow<PickOrgResult> {
        // combine emits nothing until both flows have a value, then rebuilds on each update of
        // either.
        return state
            .combine(source.observe()) { st, res ->
                when (res) {
                    is ModelSuccess -> service.buildState(st, service.buildContent(st, res.data))
                    is LoadingResult -> service.buildState(st, EmptyErrorInfo())
                    is ErrorResult -> service.buildState(st, ErrorMapper.toErrorInfo(res.error))
                }
            }
    }

    suspend fun handleIntent(intent: PickOrgIntent) {
        Logger.log(tag, "Intent: $intent")
        when (intent) {
            is PickOrgEmitIntent -> {
                state.emit(intent.query)
            }
            is PickOrgSelectIntent -> {
                // Selection leaves the query unchanged, so states() emits nothing for it here.
                store.select(intent.org)
            }
        }
    }
}
