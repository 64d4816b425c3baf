/*
 * Builds the app-level UI state. Construction starts time zone sync, a state collector and a
 * preference init job. uiState merges login state, the observed selected organisation, a validity
 * stream and non-null session state into one value through toUiStateWrapper. onAction sends
 * navigation requests to the session repository.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.a.aZ
import kotlinx.coroutines.a.k
import kotlinx.coroutines.ad
import kotlinx.coroutines.aw
import kotlinx.coroutines.e_2
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.model.language.DataSource
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.app.core.CoroutineScopeHolder
import no.callelor.feltadmin.datasources.gateway.TimeZoneSyncLauncher
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.datasources.login.SkogsbruksplanVisibility
import no.callelor.feltadmin.navigation.PlantStorageAction
import no.callelor.feltadmin.screens.FieldValidator
import no.callelor.feltadmin.ui.main.FeltAdminAction
import no.callelor.feltadmin.app.ui.datasource.NavigateTo

class AppStateHolder(
    private val preferences: DataSource,
    private val mapRepository: SessionState,
    private val loginDataSource: SkogsbruksplanVisibility,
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
                        .loginState()
                        .filterNotNull()
                        .stateFlagFlow(),
                organisationDataSource
                        .currentOrganisation()
                        .toChangeRegionModelFlow(),
                loginDataSource::shouldShowFunction,
            )
    /**
     * These side effects run in this order as soon as the holder is constructed. StateCollector
     * receives this holder before the uiState property below is initialized.
     */
    init {
        goInitializer.syncTimeZone()
        e_2.a(aw.a) {
            StateCollector(this@AppStateHolder).run()
        }
        scopeProvider.launch(ScopeInit(preference = preferences))
    }

    /**
     * combine emits only after every input has emitted at least once. The session input is turned
     * into a StateFlow seeded with PlantStorageAction.ApiAction, so it supplies a value
     * immediately.
     */
    val uiState =
        combine(
            loginDataSource
                    .loginState(),
            k.a(
                loginDataSource
                        .selectedOrganisation()
            ) {
                // Each selected organisation is mapped, by its key, to a stream observing that
                // organisation.
                organisationDataSource
                        .observeOrganisation(it.key)
            },
            k.a(stateProducer.getValidity()) { validity -> validity },
            mapRepository
                    .state()
                    .filterNotNull()
                    .stateIn(scopeProvider.scope, aZ.a(), PlantStorageAction.ApiAction),
            ::toUiStateWrapper,
        )
                .flowOn(ad.a())

    /**
     * Only NavigateTo is handled, by passing its destination to mapRepository. Any other action
     * does nothing here.
     */
    fun onAction(action: FeltAdminAction) {
        when (action) {
            is NavigateTo -> mapRepository.navigate(action.destination)
        }
    }
}
