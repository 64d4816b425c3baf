/*
 * Shows the admin overview in a box that fills the screen and passes the view model's collected
 * state to AdminOverviewContent in the desktop main style. User intents go back to the view
 * model's dispatch. The end and bottom padding both come from contentPadding(isActive), so the
 * spacing follows the active flag.
 */
package no.callelor.feltadmin.ui.overview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import no.callelor.design.system.compose.spacing.contentPadding
import no.callelor.core.ui.compose.util.collectState
import no.callelor.feature.admin.ui.overview.view.AdminOverviewContent
import no.callelor.feature.admin.ui.overview.view.OverviewStyle

@Composable
fun AdminOverviewScreen(
    viewModel: AdminOverviewViewModel,
    isActive: Boolean,
) {
    val uiState by viewModel.uiState.collectState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(end = contentPadding(isActive), bottom = contentPadding(isActive)),
        contentAlignment = Alignment.TopStart
    ) {
        // The intent callback is remembered per view model, so recompositions reuse one lambda
        // until the view model changes.
        AdminOverviewContent(
            uiState,
            false,
            isActive = isActive,
            style = OverviewStyle.DesktopMain,
            onIntent = remember(viewModel) { { viewModel.dispatch(it) } }
        )
    }
}
