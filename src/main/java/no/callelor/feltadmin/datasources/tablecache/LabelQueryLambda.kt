/*
 * Records one label's visibility for a type and returns the b_2 handle from the visibility store.
 */
package no.callelor.feltadmin.datasources.tablecache

import b.a.a.c.b_2
import kotlinx.coroutines.CoroutineScope

internal class LabelQueryLambda(
    private val show: Boolean,
    private val dataSource: TableDataSource2,
    private val type: ColumnVisibilityType,
    private val label: String
) : suspend (CoroutineScope) -> b_2<Long> {

    override suspend fun invoke(scope: CoroutineScope): b_2<Long> {
        return when {
            // Both branches use the same key and label: show true inserts, while false replaces.
            show -> dataSource.source.visibility()
                .insert(type.key(), label)
            else -> dataSource.source.visibility()
                .replace(type.key(), label)
        }
    }
}
