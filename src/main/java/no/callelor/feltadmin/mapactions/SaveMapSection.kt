/*
 * Payload asking to save a map section for a job into the given target layer type.
 */
package no.callelor.feltadmin.mapactions

import no.callelor.common.model.map.LayerType
import no.callelor.common.model.map.ProtoEnumCompanion
import no.callelor.feltadmin.diagnostics.JobId

data class SaveMapSection (
    val jobId : JobId,
    val mapSectionOk: ProtoEnumCompanion,
    val target: LayerType
):ActionPayload()
