/*
 * Intent asking the editor to save the job with this id.
 */
package no.callelor.feltadmin.ui.editor.intent

import no.callelor.feltadmin.diagnostics.JobId

public data class Save(val jobId: JobId) : EditorIntent()
