/*
 * Builds the app-level UI state. Construction starts time zone sync, a state collector and a
 * preference init job. uiState merges login state, the observed selected organisation, a validity
 * stream and non-null session state into one value through toUiStateWrapper. onAction sends
 * navigation requests to the session repository.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.model.data.DataSource
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.app.core.CoroutineScopeHolder
import no.callelor.feltadmin.datasources.gateway.TimeZoneSyncLauncher
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.datasources.login.SkogsbruksplanVisibility
import no.callelor.feltadmin.navigation.FeltKulturJobs
import no.callelor.feltadmin.navigation.PlantStorageAction
import no.callelor.feltadmin.datasources.login.ShowState
import no.callelor.feltadmin.screens.FieldValidator
import no.callelor.feltadmin.ui.main.FeltAdminAction
import no.callelor.feltadmin.app.ui.datasource.NavigateTo

class AppStateHolder(
    internal val preferences: DataSource,
    private val mapRepository: SessionState,
    internal val loginDataSource: SkogsbruksplanVisibility,
    private val organisationDataSource: CurrentOrganisationDataSource,
    private val goInitializer: TimeZoneSyncLauncher,
    private val scopeProvider: CoroutineScopeHolder,
) {
        /**
         * Validity source built from non-null login states and the current organisation, plus a
         * visibility check from the login source. uiState reads it through getValidity.
         */
        private val stateProducer =
            FieldValidator(
                loginDataSource
                        .state
                        .filterNotNull()
                        .stateFlagFlow(),
                organisationDataSource
                        .currentOrganisation
                        .toChangeRegionModelFlow(),
                loginDataSource::checkLoggedIn,
            )
    /** Whether the signed-in user is shown, kept by StateCollectorLambda. */
    internal var showState = false

    /**
     * These side effects run in this order as soon as the holder is constructed. StateCollector
     * receives this holder before the uiState property below is initialized.
     */
    init {
        goInitializer.syncTimeZone()
        GlobalScope.launch {
            StateCollectorLambda(this@AppStateHolder)(this)
        }
        scopeProvider.launch(ScopeInit(preference = preferences))
        scopeProvider.launch { stateProducer.validate() }
    }

    /**
     * combine emits only after every input has emitted at least once. The session input is turned
     * into a StateFlow seeded with PlantStorageAction FeltKulturJobs, so it supplies a value
     * immediately.
     */
    val uiState =
        combine(
            loginDataSource
                    .state,
            organisationDataSource
                    .currentOrganisation
                    .flatMapLatest {
                // Each current organisation is mapped to a stream of whether the signed-in user
                // administers it (OrgAdminShouldShow).
                flow { emit(loginDataSource.skogsbruksplanApi.shouldShowOrgAdmin()) }
            },
            stateProducer.validity,
            mapRepository
                    .getNavigationFlow()
                    .filterIsInstance<PlantStorageAction>()
                    .stateIn(scopeProvider.getScope(), SharingStarted.Eagerly, FeltKulturJobs),
            ::toUiStateWrapper,
        )
                .flowOn(Dispatchers.Default)

    /**
     * Only NavigateTo is handled, by passing its destination to mapRepository. Any other action
     * does nothing here.
     */
    fun onAction(action: FeltAdminAction) {
        when (action) {
            is NavigateTo -> mapRepository.navigate(action.destination)
        }
    }

    /** The menu for the login state, the two flags and the section last navigated to. */
    private suspend fun toUiStateWrapper(showState: ShowState, isAdmin: Boolean, hasSkogsbruksplan: Boolean, selectedDestination: PlantStorageAction) =
        MenuBuilderLambda(this)(showState, isAdmin, hasSkogsbruksplan, selectedDestination)
}
