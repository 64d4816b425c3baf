/*
 * Draws the map screen from the view model's state inside a sheet whose visibility can be
 * animated. The sheet's data is taken as a MapUiModel, and one Box stacks three things: a
 * non-interactive map (or an empty placeholder when there is no layer), an action button along the
 * top, and a feature list along the bottom. Every user action goes through one lambda into
 * viewModel.identify. A map tap sends its point wrapped in ArcGISIntentWrapper, the button sends
 * BackIntent, and the list gets the lambda itself.
 */
package no.callelor.feltadmin.mapview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.design.system.components.VisibilityContainer
import no.callelor.design.system.components.button.ActionButton
import no.callelor.design.system.components.sheet.detail.Sheet
import no.callelor.design.system.components.state.collectState
import no.callelor.design.system.components.theme.Spacing
import no.callelor.feature.map.ui.MapView
import no.callelor.feltadmin.identify.MapViewModel
import no.callelor.feltadmin.identify.events
import no.callelor.feltadmin.identify.state
import no.callelor.feltadmin.mapactions.ActionPayload
import no.callelor.feltadmin.mapactions.ArcGISIntentWrapper
import no.callelor.feltadmin.mapactions.BackIntent
import no.callelor.feltadmin.mapactions.EmptyResult
import no.callelor.feltadmin.mapactions.MapUiModel
import no.callelor.feltadmin.screens.map.identify.ui.list.renderFeatureList

@Composable
fun MapScreen(
    viewModel: MapViewModel,
    visible: Boolean,
) {
    val detail = viewModel.state.collectState().value
    // The map, the button and the list share this one lambda, so all of them reach identify the
    // same way.
    val onIntent = { intent: ActionPayload -> viewModel.identify(intent) }
    Box(modifier = Modifier.fillMaxSize()) {
        VisibilityContainer(
            visible = visible,
            modifier = Modifier.fillMaxWidth(),
            animate = true,
        ) {
            Sheet(domainDetail = detail) {
                // The unchecked cast requires the state's data to be a MapUiModel. Any other type
                // throws ClassCastException during composition.
                val mapUiModel = detail.data as MapUiModel

                // The map leaves room for the action button above and the feature list below;
                // the list takes no room when it has nothing to show.
                val buttonInset = Spacing.headerHeight
                // This value is used both as the map's bottom padding and as the list's height, so
                // the two never overlap. For example, an EmptyResult gives 0.dp for both, and the
                // map reaches the bottom edge. Any other result reserves 72.dp.
                val sheetHeight =
                    if (mapUiModel.bottomMenu is EmptyResult) {
                        0.dp
                    } else {
                        72.dp
                    }
                Box {
                    // Without a layer, an empty Box with the same padding stands in for the map,
                    // so the button and the list stay in the same places.
                    if (mapUiModel.showMap) {
                        // The map has no gestures or controls, but taps still arrive through
                        // onMapClick.
                        MapView(
                            modifier =
                                Modifier
                                    .padding(top = buttonInset, bottom = sheetHeight)
                                    .padding(horizontal = Spacing.contentPadding)
                                    .fillMaxSize(),
                            graphicsLayers = mapUiModel.arcGISMapUiModel,
                            events = viewModel.events,
                            interactive = false,
                            showControls = false,
                            onMapClick = { point -> onIntent(ArcGISIntentWrapper(point)) },
                        )
                    } else {
                        Box(
                            modifier =
                                Modifier
                                    .padding(top = buttonInset, bottom = sheetHeight)
                                    .fillMaxSize(),
                        )
                    }
                    // Its height equals the map's top padding, so the button fills exactly the
                    // strip reserved above the map. Because it is declared after the map, it is
                    // drawn on top of it.
                    ActionButton(
                        modifier =
                            Modifier
                                .height(buttonInset)
                                .align(Alignment.TopCenter)
                                .fillMaxWidth(),
                        gsText = mapUiModel.toolbar.gsText,
                        testTag = mapUiModel.toolbar.testTag,
                        visible = visible,
                        onClick = { onIntent(BackIntent) },
                    )

                    // Its height matches the map's bottom padding, and the surface background
                    // covers whatever lies beneath that strip.
                    renderFeatureList(
                        modifier =
                            Modifier
                                .height(sheetHeight)
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.surface),
                        visible = visible,
                        list = mapUiModel.bottomMenu,
                        onIntent = onIntent,
                    )
                }
            }
        }
    }
}
