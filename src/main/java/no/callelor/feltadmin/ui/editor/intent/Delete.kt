/*
 * Intent asking the editor to delete the job with this id.
 */
package no.callelor.feltadmin.ui.editor.intent

import no.callelor.feltadmin.diagnostics.JobId

public data class Delete(val jobId: JobId) : EditorIntent()
