/*
 * Shows an editor for a contractor's name, email and phone inside a pane, driven by the view
 * model's observed UI state. EditorScreen passes that state to StateScreen, casts its data to
 * AddAdminUsersUiModel, then draws a header card and the form. Every user action goes back to the
 * view model as an AdminUsersUiEvent: closing sends a navigation event, and saving sends an
 * EditorSubmission built from the locally edited text.
 */
package no.callelor.feltadmin.ui.feature.admin.editor.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.design.ui.components.PaneSurface
import no.callelor.design.ui.components.card.HeaderCard
import no.callelor.design.ui.components.input.FormTextField
import no.callelor.design.ui.components.layout.buttons.filled.PrimaryButton
import no.callelor.design.ui.components.layout.screen.SectionHeader
import no.callelor.design.ui.components.layout.screen.StateScreen
import no.callelor.design.ui.components.state.observeAsState
import no.callelor.feltadmin.navigation.FinishRightPane
import no.callelor.feltadmin.ui.feature.admin.editor.EditorViewModel
import no.callelor.feltadmin.adminusers.add.model.AddAdminUsersUiModel
import no.callelor.feltadmin.adminusers.add.model.AdminUsersUiEvent
import no.callelor.feltadmin.adminusers.add.model.Contractor
import no.callelor.feltadmin.adminusers.add.model.EditorSubmission
import no.callelor.feltadmin.adminusers.add.model.NavigateTo
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.save

@Composable
fun EditorScreen(viewModel: EditorViewModel, showAsRightPane: Boolean) {
    val state = viewModel.uiState.observeAsState().value
    val onEvent: (AdminUsersUiEvent) -> Unit = { event -> viewModel.onEvent(event) }
    // Closing goes through the same event path as saving, as NavigateTo(FinishRightPane(true)),
    // rather than changing navigation here.
    val closePane = { onEvent(NavigateTo(FinishRightPane(true))) }
    StateScreen(state) {
        // The cast assumes this content only runs when the state holds an AddAdminUsersUiModel;
        // any other data type throws ClassCastException.
        val uiModel = state.data as AddAdminUsersUiModel
        Box {
            PaneSurface(showAsRightPane, scrollable = true) {
                Box(modifier = Modifier.fillMaxSize()) {
                    Column {
                        HeaderCard(
                            title = uiModel.title,
                            subtitle = uiModel.subtitle,
                            isRightPane = showAsRightPane,
                            onClose = { closePane() },
                        )
                        EditorForm(uiModel.contractor, onEvent)
                    }
                }
            }
        }
    }
}

/**
 * The typed text stays in local composition state until Save is pressed, so the view model sees no
 * edits before the submission.
 */
@Composable
private fun EditorForm(
    contractor: Contractor,
    onEvent: (AdminUsersUiEvent) -> Unit
) {
    Column(modifier = Modifier.padding(16.dp)) {
        // The section header is drawn only when the contractor has a non-null description.
        contractor.errorMessage?.let { SectionHeader(text = it) }

        // rememberSaveable takes the field's value only on first composition and keeps edits
        // across configuration changes; because it has no key, a later change to
        // contractor.nameField.value does not reset the text.
        val firstNameState = rememberSaveable { mutableStateOf(contractor.firstName.value) }
        FormTextField(field = contractor.firstName, valueState = firstNameState)

        val lastNameState = rememberSaveable { mutableStateOf(contractor.lastName.value) }
        FormTextField(field = contractor.lastName, valueState = lastNameState)

        val mobileState = rememberSaveable { mutableStateOf(contractor.mobile.value) }
        FormTextField(field = contractor.mobile, valueState = mobileState)

        Row {
            // Save copies each field with its current local text and passes id and userId
            // unchanged; only the name is trimmed, so "  abc " is sent as "abc" while email and
            // phone keep any surrounding spaces.
            PrimaryButton(
                text = stringResource(Res.string.save),
                modifier = Modifier.height(56.dp).fillMaxWidth(),
                onClick = {
                    onEvent(
                        EditorSubmission(
                            contractor.orgNum,
                            contractor.orgName,
                            contractor.firstName.copy(value = firstNameState.value.trim()),
                            contractor.lastName.copy(value = lastNameState.value.trim()),
                            contractor.mobile.copy(value = mobileState.value),
                        )
                    )
                },
            )
        }
    }
}
