/*
 * Observes and saves column widths per chart type in a settings store. The observed flow starts
 * from a database query on the type's key. That query passes through asFlow and then mapToList
 * with Dispatchers.IO, and TypedListFlow types the result for that chart type. Saving switches to
 * the Dispatchers.IO context and runs ShowLabelLambda with this repository and the label's width.
 */
package no.callelor.feltadmin.datasources.tablecache

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import no.callelor.feltadmin.database.SettingsStore

class ColumnWidthRepository(
    internal val settings: SettingsStore
) {

    internal var job: Job? = null

    fun observeColumnWidths(type: ChartType): Flow<List<ColumnWidthPixels>> {
        val cached = settings.database().query(type.key())
            .asFlow()
            .mapToList(Dispatchers.IO)

        return TypedListFlow(
            upstream = cached,
            type = type
        )
    }

    suspend fun saveColumnWidth(type: ChartType, label: String, pixelWidth: Float) {
        // The caller suspends until ShowLabelLambda finishes in the Dispatchers.IO context.
        withContext(
            Dispatchers.IO,
            ShowLabelLambda(
                repository = this,
                type = type,
                label = label,
                pixelsWidth = pixelWidth
            )
        )
    }
}
