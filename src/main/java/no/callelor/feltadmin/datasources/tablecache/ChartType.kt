/*
 * A table whose column widths are kept: its id in the width store.
 */
package no.callelor.feltadmin.datasources.tablecache

enum class ChartType(val id: String) {
    JobList("jobList"),
    PlantStorages("plantStorages"),
    PlantStorageCount("plantCounts"),
    EgenkontrollReports("egenkontrollReports"),
    IncidentsReports("incidentsReports"),
    SluttRapportReports("sluttRapportReports"),
    PlantingSeasonReports("plantingSeasonReports");

    fun key(): String = id
}
