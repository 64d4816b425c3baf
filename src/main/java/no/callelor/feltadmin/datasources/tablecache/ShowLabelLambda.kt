/*
 * Debounces column-width saves, so only the last call made within a second reaches the width
 * store.
 */
package no.callelor.feltadmin.datasources.tablecache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ShowLabelLambda(private val repository: ColumnWidthRepository, private val type: ChartType, private val label: String, private val pixelsWidth: Float) : suspend (CoroutineScope) -> Unit {
    // Cancels any pending save and stores the width after a one-second pause.
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The job lives on the repository, so a call for any chart or label cancels every other
        // pending save.
        repository.job?.cancel()
        repository.job = scope.launch {
            delay(1000)
            repository.settings.columnWidthStore().saveWidth(type.id, label, pixelsWidth)
        }
    }
}
