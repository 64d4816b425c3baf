/*
 * Intent to open a job's geometries on a map; toString hides both fields and prints just OpenMap.
 */
package no.callelor.feltadmin.ui.editor.intent

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

public data class OpenMap(val jobId: JobId, val geometries: GeometriesModel) : EditorIntent() {
    override fun toString(): String = "OpenMap"
}
