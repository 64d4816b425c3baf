/*
 * Renders the identify detail pane: it reads the view model's detail state and wraps it in a
 * scrollable pane and sheet. Inside, a submit button sits above the identified map feature and its
 * attribute form. User actions travel as IdentityEvent values through the view model's sendEvent,
 * which hands them to the event handler on the view model's scope. Submitting asks to finish the
 * right pane, and selecting an item in the feature view asks to open that text as a URL. The
 * feature form must assign formTypes before reading the view model's form, because the form is
 * built from them on first read.
 */
package no.callelor.feltadmin.identify.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import no.callelor.common.model.DetailModel
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.ui.renderForm
import no.callelor.feature.map.mapfeatures.ui.feature.model.MapFeatureItem
import no.callelor.feature.map.mapfeatures.ui.feature.renderMapFeature
import no.callelor.feltadmin.navigation.FinishRightPane
import no.callelor.feltadmin.navigation.OpenUrl
import no.callelor.feltadmin.identify.form.event.IdentityEvent
import no.callelor.feltadmin.identify.form.event.MapIdentifyDetailUiModel
import no.callelor.feltadmin.identify.form.event.NavigateTo
import no.callelor.ui.compose.component.PaneContainer
import no.callelor.ui.compose.component.button.ActionButton
import no.callelor.ui.compose.component.layout.detail.Sheet
import no.callelor.ui.compose.component.state.collectState

@Composable
fun renderIdentityForm(
    viewModel: IdentityFormViewModel,
    enabled: Boolean,
) {
    // Reading value here recomposes the pane on every emission, and until the first emission it
    // yields the state flow's initial value.
    val detailModel = viewModel.state.collectState().value
    val action: (IdentityEvent) -> Unit = { viewModel.sendEvent(it) }

    PaneContainer(enabled, Modifier.fillMaxSize(), scrollable = true) {
        Sheet(detailModel) {
            renderContent(detailModel, enabled, action, viewModel)
        }
    }
}

/**
 * Sends NavigateTo(FinishRightPane(true)) through the callback, which is the view model's
 * sendEvent, so navigation runs in the view model's scope.
 */
private fun submitNewRecord(performAction: (IdentityEvent) -> Unit) {
    val identityEvent = NavigateTo(FinishRightPane(true))
    performAction.invoke(identityEvent)
}

/**
 * Calls the view model directly instead of the callback, but both paths end in sendEvent.
 */
private fun submitText(viewModel: IdentityFormViewModel, text: String) {
    val identityEvent = NavigateTo(OpenUrl(text))
    viewModel.sendEvent(identityEvent)
}

@Composable
private fun renderContent(
    detailModel: DetailModel<MapIdentifyDetailUiModel>,
    enabled: Boolean,
    performAction: (IdentityEvent) -> Unit,
    viewModel: IdentityFormViewModel,
) {
    Column {
        val identity = detailModel.data ?: return@Column

        ActionButton(
            onClick = { submitNewRecord(performAction) },
            enabled = enabled,
            buttonText = identity.metaModel.submitButtonText,
        )

        renderMapFeature(
            modifier = Modifier.fillMaxSize(),
            metaModel = identity.metaModel,
            onSelectItem = { text -> submitText(viewModel, text) },
            content = { item, handleFile ->
                renderFeatureForm(viewModel, item, handleFile)
            },
        )
    }
}

@Composable
private inline fun renderFeatureForm(
    viewModel: IdentityFormViewModel,
    item: MapFeatureItem,
    noinline handleFile: (String, String) -> Unit,
) {
    // The layer GUID is always empty here, validation is on and the form is built without a map.
    val formTypes = FormEngineTypes.MapFeature(
        attributes = item.attributes,
        layerId = item.id,
        layerGUID = "",
        type = item.type,
        validate = true,
        withMap = false,
    )
    // The view model builds its form lazily from these types on first access.
    viewModel.formTypes = formTypes
    // This assignment runs on every recomposition, but only the first one takes effect, because
    // the lazy form keeps whatever was built on first access.
    renderForm(viewModel.form, false, handleFile = handleFile)
}
