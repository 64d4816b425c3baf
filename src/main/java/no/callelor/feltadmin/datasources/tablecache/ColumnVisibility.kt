/*
 * The stored column visibility of a table as a HiddenColumnsResult. labels are the labels hidden
 * by default, written once when the table is first shown; hiddenColumns are the columns hidden
 * since, written by each show/hide. A table whose defaults were never written is DataSourceEmpty.
 * Until a column is shown or hidden, the defaults are hidden. A stored empty string reads back as
 * one empty label, so it marks a value that was written, and is no column.
 */
package no.callelor.feltadmin.datasources.tablecache

suspend fun ColumnVisibility(labels: Set<String>, hiddenColumns: Set<String>): HiddenColumnsResult =
    HiddenColumnsResultLambda()(
        labels.isEmpty(),
        (hiddenColumns.ifEmpty { labels }).filter { it.isNotEmpty() },
    )

typealias ColumnVisibility = HiddenColumnsResult
