/*
 * Keeps two comma-joined string preferences per type, one for labels and one for hidden columns,
 * and exposes them as sets. observeTable pairs both into a ColumnVisibility. The two suspend
 * functions overwrite those same preference keys.
 */
package no.callelor.feltadmin.datasources.tablecache

import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import no.callelor.feltadmin.database.SettingsStore

class TableDataSource2(private val source: SettingsStore) {
    fun observeTable(type: ColumnVisibilityType): Flow<ColumnVisibility> {
        val nameFlow = source.preferences.observe(type.labelsKey).asFlow().mapToOneOrNull(Dispatchers.IO)
        // A missing value becomes an empty set, and duplicates collapse: "a,b,a" gives {a, b}. An
        // empty stored string gives a set holding one empty string.
        val lableflow = nameFlow.map { it?.split(",")?.toSet() ?: emptySet() }

        val columnkey = source.preferences.observe(type.hiddenColumnsKey).asFlow().mapToOneOrNull(Dispatchers.IO)
        val hiddencol = columnkey.map { it?.split(",")?.toSet() ?: emptySet() }

        // combine emits only after each flow has produced a value, then again whenever either one
        // changes.
        return combine(lableflow, hiddencol) { labels, hiddenColumns -> ColumnVisibility(labels, hiddenColumns) }
    }

    suspend fun fetchTableResponse(type: ColumnVisibilityType, hidden: Boolean, column: String) =
        withContext(Dispatchers.IO) {
            val hiddenColumns = source.preferences.read(type.hiddenColumnsKey)?.split(",")?.toSet() ?: emptySet()
            // Hiding a name that is already hidden, or showing one that is absent, leaves the set
            // unchanged. For example, {a, b} with c hidden is written as "a,b,c".
            val updated = if (hidden) hiddenColumns + column else hiddenColumns - column
            source.preferences.write(type.hiddenColumnsKey, updated.joinToString(","))
        }

    suspend fun invalidateEntries(type: ColumnVisibilityType, list: List<String>) {
        withContext(Dispatchers.IO) {
            // The whole labels value is replaced. An empty list writes an empty string, which
            // reads back as a set holding one empty string.
            source.preferences.write(type.labelsKey, list.joinToString(","))
        }
    }
}
