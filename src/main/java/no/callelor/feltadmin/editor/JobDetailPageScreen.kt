/*
 * The job, sub-job or Skogfond page (JobDetailPageKey): EditorViewModel's page laid out plainly,
 * its sections' fields drawn by renderField, each change sent as a ValueChanged intent, and the
 * bottom buttons (close, delete, save), asking first where the button carries a question.
 */
package no.callelor.feltadmin.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorState
import no.callelor.feltadmin.actions.item.ActionButtonStyle
import no.callelor.feltadmin.editor.intent.BottomButton
import no.callelor.feltadmin.ui.components.showActionButtons
import no.callelor.feltadmin.editor.intent.EditorIntent
import no.callelor.feltadmin.editor.intent.FinishNavigation
import no.callelor.feltadmin.editor.intent.FormPageUiModel
import no.callelor.feltadmin.editor.intent.NavigateToIntent
import no.callelor.feltadmin.editor.intent.TitledNavigation
import no.callelor.feltadmin.editor.intent.ValueChangedIntent
import no.callelor.feltadmin.form.field.editor.renderField
import no.callelor.feltadmin.navigation.FinishRightPane

@Composable
fun JobDetailPageScreen(viewModel: EditorViewModel) {
    // collectAsState recomposes the screen with each new value of stateFlow, so the branch below
    // is chosen again on every state.
    val state by viewModel.stateFlow.collectAsState()
    Box(Modifier.fillMaxSize().padding(16.dp)) {
        // Only ContentState and ErrorState have their own layout; any other state, such as
        // loading, shows a centred spinner. The metadata is used as the title only when it is a
        // String, so other metadata leaves the page without a heading.
        when (val page = state) {
            is ContentState -> JobPage(viewModel, page.data, page.metadata as? String)
            is ErrorState -> Column {
                Text(page.message, color = MaterialTheme.colorScheme.error)
                // OK sends FinishRightPane(true) through the view model, which closes the pane
                // instead of loading the page again.
                TextButton(onClick = { viewModel.dispatch(NavigateToIntent(FinishRightPane(true))) }) { Text("OK") }
            }
            else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun JobPage(viewModel: EditorViewModel, page: FormPageUiModel, title: String?) {
    // The button whose question is open, if any.
    var asking by remember { mutableStateOf<TitledNavigation?>(null) }
    // A TitledNavigation only opens its question and dispatches nothing. A FinishNavigation is
    // unwrapped into a NavigateToIntent. An EditorIntent goes to the view model as it is. A value
    // of any other type does nothing.
    fun run(action: Any) {
        when (action) {
            is TitledNavigation -> asking = action
            is FinishNavigation -> viewModel.dispatch(NavigateToIntent(action.action))
            is EditorIntent -> viewModel.dispatch(action)
        }
    }
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the scrolling fields the height left over, so the button row stays
        // visible at the bottom however long the form is.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            title?.let { Text(it, style = MaterialTheme.typography.headlineSmall) }
            // Sections are drawn in list order. A blank title or subtitle is skipped rather than
            // drawn as an empty line.
            page.formFieldUiModel.section.forEach { section ->
                if (section.title.isNotBlank()) Text(section.title, style = MaterialTheme.typography.titleMedium)
                if (section.subTitle.isNotBlank()) Text(section.subTitle, style = MaterialTheme.typography.bodySmall)
                // Editability comes from viewModel.isEnabled for every field, and busy is always
                // false. Each change event is wrapped with this page's jobId, so the intent names
                // the page it came from.
                section.fieldList.forEach { field ->
                    renderField(Modifier.fillMaxWidth(), field, editable = viewModel.isEnabled, listSource = viewModel.repository, busy = false) { event ->
                        viewModel.dispatch(ValueChangedIntent(event, page.jobId))
                    }
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
            // The buttons sit at the right in list order, and each click goes through run, so a
            // button with a question opens the dialog first.
            page.bottomButtons.forEach { button -> PageButton(button) { run(button.intent) } }
        }
    }
    // The dialog shows while asking is set. The first action only clears it. The third clears it
    // and then passes the stored intent to run.
    asking?.let { question ->
        showActionButtons(question.title, onFirstAction = { asking = null }, onThirdAction = { asking = null; run(question.intent) })
    }
}

@Composable
private fun PageButton(button: BottomButton, onClick: () -> Unit) {
    // A button is outlined when its style is Outlined or it is selected. For example, a selected
    // button with the filled style is still drawn outlined.
    if (button.model.style == ActionButtonStyle.Outlined || button.model.selected) {
        OutlinedButton(onClick = onClick, enabled = button.model.enabled) { Text(button.model.label) }
    } else {
        Button(onClick = onClick, enabled = button.model.enabled) { Text(button.model.label) }
    }
}
