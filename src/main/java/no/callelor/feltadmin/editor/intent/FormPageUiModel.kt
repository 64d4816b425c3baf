/*
 * Immutable state for one form page: its id, job, field sections, creation flag, ordered bottom
 * buttons and finish action.
 */
package no.callelor.feltadmin.editor.intent

import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.form.element.FormFieldUiModel

data class FormPageUiModel(
    val pageId: String,
    val jobId: JobId,
    val formFieldUiModel: FormFieldUiModel,
    val ongoing: Boolean,
    val bottomButtons: List<BottomButton>,
    val finishIntent: NavigationAction,
)
