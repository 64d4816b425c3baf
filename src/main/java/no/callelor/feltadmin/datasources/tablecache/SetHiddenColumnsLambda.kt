/*
 * Writes one visibility type's column-visibility settings inside a single i_2.a call on the data
 * source. The callback writes a set marker under the type's set key, then one entry per label
 * under the type's key.
 */
package no.callelor.feltadmin.datasources.tablecache

import b.a.a.i_2
import b.a.a.m
import kotlinx.coroutines.CoroutineScope

internal class SetHiddenColumnsLambda(
    private val dataSource: TableDataSource2,
    private val type: ColumnVisibilityType,
    private val labelsToHide: List<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        i_2.a(dataSource.source, false, { transaction: m ->
            applyColumnVisibility(dataSource, type, labelsToHide, transaction)
        }, 1, null)
    }

    private fun applyColumnVisibility(
        dataSource: TableDataSource2,
        type: ColumnVisibilityType,
        labels: List<String>,
        transaction: m
    ) {
        // The marker is written before the loop, so it is stored even when labels is empty.
        dataSource.source.visibility()
            .replace(type.setKey(), "SET")

        // Each label is its own replace under the same key, in list order, so three labels mean
        // three writes.
        labels.forEach { label ->
            dataSource.source.visibility()
                .replace(type.key(), label)
        }
    }
}
