/*
 * Adapts a flow of UI-model results into a flow of data-model results. Each collection re-collects
 * the source through a ResultStateMapper, which carries the repository, the period list and the
 * selected period name to the downstream collector.
 */
package no.callelor.feltadmin.export

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Result
import no.callelor.common.model.DetailModel
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.report.builder.ExportReportsUiModel

internal class OverviewFlow(
    private val source: Flow<Result<MapInfo>>,
    private val owner: ExportReportsRepository,
    private val periods: List<String>,
    private val selectedName: String,
) : Flow<DetailModel<ExportReportsDataModel>> {
    override suspend fun collect(collector: FlowCollector<DetailModel<ExportReportsDataModel>>) {
        source.collect(ResultStateMapper(collector, owner, periods, selectedName))
    }
}
