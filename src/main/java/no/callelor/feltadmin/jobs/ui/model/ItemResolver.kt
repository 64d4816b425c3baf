/*
 * The job list's menus. The actions menu shows the rows in the map and, in the ordinary list,
 * offers to prioritise a contractor's jobs; the filter menu chooses the time window, or in the
 * priority mode the job type; the columns menu shows and hides columns.
 */
package no.callelor.feltadmin.jobs.ui.model

import no.callelor.common.model.data.DataSource
import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.actions.item.ActionButtonUiModel
import no.callelor.feltadmin.actions.item.ActionIcon
import no.callelor.feltadmin.jobs.ui.list.flow.model.FilterSelected
import no.callelor.feltadmin.jobs.ui.list.flow.model.UpdateJob
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.table.model.JobsPriority
import no.callelor.feltadmin.table.model.LocalSource
import no.callelor.feltadmin.table.model.Request
import no.callelor.feltadmin.table.model.Row
import userkeys.UserKey
import userkeys.allTime
import userkeys.last3Months
import userkeys.last6Months
import userkeys.lastMonth
import userkeys.lastYear
import userkeys.prioritise
import userkeys.settingsLabel
import userkeys.showInMap
import userkeys.timeWindow

class ItemResolver(private val remoteSource: DataSource) {

    /** The actions menu: the shown rows in the map, and in the ordinary list the priority mode. */
    suspend fun resolveMapRows(extents: MapInfo, items: List<Row>, query: Request): List<JobUiItem> {
        val jobs = items.map { it.jobId }
        val geometries = GeometriesModel(items.flatMap { it.anyGeometry.geometries })
        val showInMap = ActionButtonUiModel(remoteSource.getString(UserKey.showInMap), ActionIcon.Map, enabled = items.isNotEmpty())
        return when (query.getKind()) {
            is JobsPriority -> listOf(Intent(showInMap, ShowJobsPrioInMap(jobs, geometries)))
            LocalSource -> listOf(
                Intent(showInMap, ShowFilterInMap(jobs, geometries)),
                PickOrgToOrder(ActionButtonUiModel(remoteSource.getString(UserKey.prioritise), ActionIcon.Order)),
            )
        }
    }

    /** The filter menu: the time window; in the priority mode the job type. */
    suspend fun resolveSelectedRows(items: List<Row>, query: Request, selection: RowSelection): List<JobUiItem> =
        when (val kind = query.getKind()) {
            is JobsPriority -> {
                val types = kind.jobTypes.map { JobTypeEntry(it.name, UpdateJob(it.subCollection)) }
                listOf(JobType(types.first { it.action.subCollection == kind.selectedJobType.subCollection }, types))
            }
            LocalSource -> {
                val windows = RepositoryState.entries.map { TimeWindowEntry(name(it), FilterSelected(it)) }
                listOf(
                    TimeWindow(
                        header = remoteSource.getString(UserKey.timeWindow),
                        selectedWindow = windows.first { it.action.state == selection },
                        windows = windows,
                        enabled = true,
                    ),
                )
            }
        }

    /** The columns menu. */
    suspend fun resolveQueryRows(query: Request): List<JobUiItem> =
        listOf(ShowHideColumn(ActionButtonUiModel(remoteSource.getString(UserKey.settingsLabel), ActionIcon.Column)))

    private suspend fun name(state: RepositoryState) = remoteSource.getString(
        when (state) {
            RepositoryState.LAST_MONTH -> UserKey.lastMonth
            RepositoryState.LAST_3_MONTHS -> UserKey.last3Months
            RepositoryState.LAST_6_MONTHS -> UserKey.last6Months
            RepositoryState.LAST_YEAR -> UserKey.lastYear
            RepositoryState.ALL -> UserKey.allTime
        },
    )
}
