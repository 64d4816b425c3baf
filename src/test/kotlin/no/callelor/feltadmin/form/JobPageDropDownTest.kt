/*
 * Renders single fields of a job page with renderField under a Compose UI test and records each
 * FormEvent the field sends through its callback. page() builds the EditorViewModel for one job,
 * waits for its content and flattens the fields of all sections. Each test then takes the first
 * field of one kind, performs a user action on it and checks the event it produces.
 */
package no.callelor.feltadmin.form

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.v2.runComposeUiTest
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.ContentState
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.editor.EditorViewModel
import no.callelor.feltadmin.editor.intent.FormPageUiModel
import no.callelor.feltadmin.form.element.DropDown
import no.callelor.feltadmin.form.element.DropDownChanged
import no.callelor.feltadmin.form.element.FloatInput
import no.callelor.feltadmin.form.element.FloatTextChanged
import no.callelor.feltadmin.form.element.FormField
import no.callelor.feltadmin.form.element.path
import no.callelor.feltadmin.form.element.FormEvent
import no.callelor.feltadmin.form.field.editor.renderField
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.navigation2.JobDetailPageKey
import org.junit.jupiter.api.Timeout
import org.koin.core.parameter.parametersOf

/** The job page's fields drawn by renderField (the status drop-down is ItemListScreen.kt's ItemListPanel), on the native library's stand-in. */
@Timeout(60)
class JobPageDropDownTest {
    private val app = StandInApp()

    @AfterTest
    fun stop() = app.close()

    /** Sørli's page, signed in as its organisation's user. */
    private fun page(): Pair<EditorViewModel, List<FormField>> = runBlocking {
        app.signIn("92345678")
        app.koin.get<CurrentOrganisationDataSource>().setCurrentOrganisation("912345678", "Plantefelt AS")
        val vm = app.koin.get<EditorViewModel> {
            parametersOf(JobDetailPageKey(StorageType.SilviCultureJobs, JobId("9e0f1a2b-3c4d-4e5f-b6a7-c8d9e0f1a2b3", "PSkogkultur", "Clearing"), null, true))
        }
        // Blocks up to ten seconds for the first ContentState; the cast to FormPageUiModel is
        // unchecked.
        val page = withTimeout(10_000) { vm.stateFlow.first { it is ContentState } } as ContentState<FormPageUiModel>
        // Returns the view model together with every field of every section, in section order.
        vm to page.data.formFieldUiModel.section.flatMap { it.fieldList }
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun `a status picked in the page's drop-down menu is sent as the field's change`() {
        val (vm, fields) = page()
        val status = fields.filterIsInstance<DropDown>().first()
        val sent = mutableListOf<FormEvent>()
        runComposeUiTest {
            // The drop-down is rendered with editable set to false, yet it must still open and
            // report a pick; every event from the callback is collected in sent.
            setContent { renderField(Modifier, status, editable = false, listSource = vm.repository, busy = false) { sent += it } }
            // The closed drop-down is found by its label, which joins Status with the current
            // value.
            onNodeWithText("Status: ${status.selectedItem.value}").performClick()
            onNodeWithText("Utført").performClick()
        }
        // Exactly one event is expected: the pick, keyed by the field's source.
        assertEquals(listOf<FormEvent>(DropDownChanged(status.source, "Utført")), sent)
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun `an area typed with a decimal comma is sent as that number`() {
        val (vm, fields) = page()
        val area = fields.filterIsInstance<FloatInput>().first()
        val sent = mutableListOf<FormEvent>()
        runComposeUiTest {
            setContent { renderField(Modifier, area, editable = true, listSource = vm.repository, busy = false) { sent += it } }
            // Replaces the field's text with a value written with a decimal comma.
            onNode(hasSetTextAction()).performTextReplacement("2,5")
        }
        // Only the last event is checked, since editing may send more than one; it must carry the
        // field's path and 2.5 parsed from the comma form.
        assertEquals(FloatTextChanged(area.path, 2.5), sent.last())
    }
}
