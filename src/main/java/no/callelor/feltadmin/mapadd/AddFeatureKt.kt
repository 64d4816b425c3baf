/*
 * Shows a pane that lists features, grouped into titled sections, taken from the view model's
 * state, with a header and a scrollbar beside the list. All user input goes through a single
 * callback into viewModel.handleAction. Tapping a row sends that row's own intent. Closing the
 * header sends a navigation event that finishes the right pane.
 */
package no.callelor.feltadmin.mapadd

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import no.callelor.design.compose.components.PaneSurface
import no.callelor.design.compose.components.header.PaneHeader
import no.callelor.design.compose.components.pane.content.StateContent
import no.callelor.design.compose.components.scrollbar.VerticalScrollbar
import no.callelor.design.compose.components.theme.Dimens
import no.callelor.design.compose.components.util.collectState
import no.callelor.design.compose.components.util.scrollFade
import no.callelor.feature.map.mapfeatures.ui.FeatureListItem
import no.callelor.feature.map.mapfeatures.ui.FeatureSection
import no.callelor.feltadmin.mapadd.model.NavigateToDestination
import no.callelor.feltadmin.mapadd.model.UiEvent
import no.callelor.feltadmin.navigation.FinishRightPane

@Composable
fun AddFeatureContent(
    viewModel: MapAddViewModel,
    isVisible: Boolean
) {
    // The state is read again on every recomposition, so the header and list always show the
    // latest value emitted by viewModel.state.
    val state = collectState(viewModel.state).value
    // Both the close button and every row tap go through this lambda, so the view model is the
    // only place that acts on UI events.
    val onAction: (UiEvent) -> Unit = { intent: UiEvent -> viewModel.handleAction(intent) }

    PaneSurface(
        isVisible = isVisible,
        modifier = Modifier.fillMaxSize().fillMaxSize(),
        isLine = true,
        topContent = {
            Column {
                // When the state holds no data, for example while loading or after an error, the
                // title falls back to an empty string, so the header still renders.
                PaneHeader(
                    title = state.dataOrNull?.title ?: "",
                    isVisible = isVisible,
                    onClose = {
                        onAction(NavigateToDestination(FinishRightPane(true)))
                    }
                )
                // Inside this body state.data is read with no null check, unlike the header's
                // dataOrNull, so the list depends on StateContent calling it only when data is
                // present.
                StateContent(state) {
                    Box {
                        // The Column and the VerticalScrollbar below share this one remembered
                        // ScrollState, which keeps the scrollbar thumb in step with the list
                        // across recompositions.
                        val scrollState = rememberScrollState()
                        val data = state.data
                        Column(
                            modifier = Modifier
                                .verticalScroll(scrollState)
                                .scrollFade(scrollState)
                        ) {
                            data.sections.forEach { section ->
                                FeatureSection(section.title) {
                                    // The index restarts at 0 in each section, so it is a position
                                    // within the section, not within the whole list.
                                    section.items.forEachIndexed { index, row ->
                                        FeatureListItem(index, row.feature) {
                                            // The row's prepared intent is forwarded unchanged, so
                                            // each row decides for itself what a tap does.
                                            onAction(row.intent)
                                        }
                                    }
                                }
                            }
                        }
                        // Scrollbar along the right edge of the list
                        VerticalScrollbar(
                            Modifier
                                .align(Alignment.CenterEnd)
                                .padding(top = Dimens.contentPadding, bottom = Dimens.contentPadding)
                                .fillMaxHeight(),
                            scrollState
                        )
                    }
                }
            }
        }
    )
}
