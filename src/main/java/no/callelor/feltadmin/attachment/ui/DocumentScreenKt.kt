/*
 * Renders a job's document attachment as a card. DocumentScreen reads the view model's state,
 * DocumentBar wraps it in a top bar scaffold whose back button sends a navigation action, and
 * DocumentContent lays out up to three ActionIcon rows in a scrolling column. Every user event
 * goes through the single onEvent lambda into viewModel.onAction. One ScrollState, created at the
 * top, is shared by the column, its fade and the indicator.
 */
package no.callelor.feltadmin.attachment.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.DetailModel
import no.callelor.design.compose.components.Card
import no.callelor.core.ui.compose.layout.sheet.Sheet
import no.callelor.design.compose.components.layout.topbar.TopBarScaffold
import no.callelor.design.compose.components.scroll.ScrollIndicator
import no.callelor.core.ui.compose.util.collectState
import no.callelor.design.compose.components.util.scrollFade
import no.callelor.feltadmin.navigation.FinishRightPane
import no.callelor.feltadmin.jobdetail.load.JobDetailViewModel
import no.callelor.feltadmin.report.document.Action
import no.callelor.feltadmin.report.document.ReportResult as JobDocumentUiModel
import no.callelor.feltadmin.report.document.NavigateTo

/**
 * Implements detail view for attachment document
 *
 * @param viewModel the viewModel for JobDetail
 * @param isVisible: detail section is visible if isVisible is set to true;
 */
@Composable
fun DocumentScreen (
    viewModel: JobDetailViewModel,
    isVisible: Boolean,
) {
    // Reads the current state on each recomposition, and the whole state is passed down as the
    // DetailModel.
    val state = viewModel.uiState.collectState().value

    // provide action to handle user actions
    val onEvent: (Action) -> Unit = remember(viewModel) { { viewModel.onAction(it) } }

    // Held at screen level and passed down, so the column, the fade and the indicator all read one
    // position.
    val scrollState = rememberScrollState()

    Card(
        visible = isVisible,
        containerColor = MaterialTheme.colorScheme.surface,
        enabled = true,
    ) {
        DocumentBar(state, onEvent, scrollState)
    }
}

@Composable
private fun DocumentBar(
    uiModel: DetailModel<*>,
    onEvent: (Action) -> Unit,
    scrollState: ScrollState,
) {
    TopBarScaffold(
        title = uiModel.title,
        onBackClick = { onEvent(NavigateTo(FinishRightPane(true))) },
    ) {
        Sheet(uiModel) {
            DocumentContent(uiModel, scrollState, onEvent)
        }
    }
}


@Composable
private fun DocumentContent(
    uiModel: DetailModel<*>,
    scrollState: ScrollState,
    onEvent: (Action) -> Unit,
) {
    // Requires the content to be a JobDocumentUiModel, or the cast throws a ClassCastException.
    val documentDetail = uiModel.content as JobDocumentUiModel

    Box {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .scrollFade(scrollState)
                .padding(16.dp, 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The top and middle sections are optional and are skipped when null, and only the top
            // row passes false to ActionIcon.
            documentDetail.topSection?.let {
                ActionIcon(it, false, onEvent)
            }

            documentDetail.middleSection?.let {
                ActionIcon(it, true, onEvent)
            }

            // The bottom section is always shown; let only names it as it.
            documentDetail.bottomSection.let {
                ActionIcon(it, true, onEvent)
            }
        }

        // indicator drawn over the scrolling column
        ScrollIndicator(
            Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight(),
            scrollState,
        )
    }
}
