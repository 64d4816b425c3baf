/*
 * A plant storage's detail under PlantStorageDetailKey: the tabs that its repository gives (edit and
 * plant counts), the button that shows the storage in the map, and the selected tab. The counts tab
 * is renderJobMap's table. The edit tab is the job form page (JobDetailPageScreen) of the storage, with
 * a view model of its own per storage.
 * (items/list/grid/detail/panel/screen/ScreenKt.kt ShowScreen is another version's panel: it reads a
 * view model and models that this version does not have, and stays out of the build.)
 */
package no.callelor.feltadmin.plantstorage.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.callelor.common.model.Success
import no.callelor.design.android.components.feedback.fullscreen.FullScreenInfo
import no.callelor.feltadmin.editor.EditorViewModel
import no.callelor.feltadmin.editor.JobDetailPageScreen
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.navigation2.JobDetailPageKey
import no.callelor.feltadmin.navigation2.PlantStorageDetailKey
import no.callelor.feltadmin.plantstorage.detail.MapViewModel
import no.callelor.feltadmin.plantstorage.state.ItemAction
import no.callelor.feltadmin.plantstorage.state.ItemKind
import no.callelor.feltadmin.plantstorage.state.OpenMap
import no.callelor.feltadmin.plantstorage.state.ShowTab
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PlantStorageDetail(key: PlantStorageDetailKey) {
    val viewModel = koinViewModel<MapViewModel>(key = key.jobId.globalId) { parametersOf(key.jobId, key.geometries) }
    val detail = (viewModel.mapModels.collectAsState().value as? Success)?.data
    Column {
        if (detail != null) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                val tabs = detail.uiModel.tabs.tabs
                PrimaryTabRow(tabs.indexOfFirst { it.selected }.coerceAtLeast(0), Modifier.weight(1f)) {
                    tabs.forEach { tab ->
                        Tab(
                            selected = tab.selected,
                            onClick = { (tab.action as? ItemAction.OpenIn)?.let { viewModel.onRequest(ShowTab(it.kind)) } },
                            text = { Text(tab.label) },
                        )
                    }
                }
                detail.uiModel.openMapButton?.let { button ->
                    IconButton(onClick = { viewModel.onRequest(OpenMap(button.jobId, button.geometries)) }) {
                        Icon(Icons.Filled.LocationOn, button.actionButtonUI.label)
                    }
                }
            }
        }
        when (detail?.mode) {
            ItemKind.Counts -> renderJobMap(Modifier, viewModel.layerModels.collectAsState().value, viewModel)
            ItemKind.EditDetail -> JobDetailPageScreen(
                koinViewModel<EditorViewModel>(key = "edit.${key.jobId.globalId}") {
                    parametersOf(JobDetailPageKey(StorageType.SilviCulturePlantStorages, key.jobId, null, false))
                },
            )
            else -> FullScreenInfo(title = key.toString())
        }
    }
}
