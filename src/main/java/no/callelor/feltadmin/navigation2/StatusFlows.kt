/*
 * Turns the sign-in state and the selected organisation into one ChildFeature stream. combine
 * re-runs the mapping whenever either source emits, using the latest value of each. scan then
 * checks each result against the value emitted before it. scan also emits LoadingScreen first,
 * before either source has produced anything.
 */
package no.callelor.feltadmin.navigation2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.scan
import no.callelor.common.model.auth.AuthChecking
import no.callelor.common.model.region.Region
import no.callelor.common.model.auth.SignedIn
import no.callelor.common.model.auth.SignedOut
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.datasources.loading.CurrentOrganisation

/**
 * Combined sign-in state + current organisation -> maps to the correct AppScreen.
 *
 * The MAIN state is entered only when signed in and an organisation is selected.
 * A loading state that follows the login screen keeps the login screen.
 */
fun statusFlow(
    region: Region,
    currentOrganisation: CurrentOrganisationDataSource,
): Flow<AppScreen> =
    combine(
        region.authState,
        currentOrganisation.currentOrganisation,
    ) { state, organisation ->
        when (state) {
            // AuthChecking gives LoadingScreen whatever the organisation is. If the previous value
            // was LoginScreen, the scan step below turns this back into LoginScreen.
            AuthChecking -> LoadingScreen
            is SignedOut -> LoginScreen
            is SignedIn -> if (organisation is CurrentOrganisation) MainScreen else OrgPickerScreen
        }
    }
        .scan<AppScreen, AppScreen>(LoadingScreen) { previous, next ->
            if (next == LoadingScreen && previous == LoginScreen) LoginScreen else next
        }
