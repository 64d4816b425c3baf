/*
 * A table whose hidden columns are kept: the settings keys of its default-hidden labels and of the
 * columns hidden since.
 */
package no.callelor.feltadmin.datasources.tablecache

enum class ColumnVisibilityType(private val id: String) {
    JobList("jobList"),
    PlantStorages("plantStorages"),
    PlantCounts("plantCounts"),
    EgenkontrollReports("egenkontrollReports"),
    IncidentsReports("incidentsReports"),
    SluttRapportReports("sluttRapportReports"),
    PlantingSeasonReports("plantingSeasonReports");

    val labelsKey: String get() = "columns.$id.labels"
    val hiddenColumnsKey: String get() = "columns.$id.hidden"
}
