/*
 * Intent pairing one form event with the id of the job it changes.
 */
package no.callelor.feltadmin.ui.editor.intent

import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.form.element.FormEvent

public data class ValueChanged(val editModelValueChanged: FormEvent, val jobId: JobId) : EditorIntent()
