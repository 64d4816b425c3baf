/*
 * Immutable value holding map info, the available period labels and the chosen one.
 */
package no.callelor.feltadmin.export

import no.callelor.feltadmin.messages.MapInfo

internal data class ExportReportsDataModel(
    val tableDto: MapInfo,
    val periods: List<String>,
    val selectedPeriod: String,
)
