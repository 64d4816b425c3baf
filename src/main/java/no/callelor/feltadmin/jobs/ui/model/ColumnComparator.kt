package no.callelor.feltadmin.jobs.ui.model

import no.callelor.feltadmin.table.model.ColumnSpec
import no.callelor.feltadmin.table.model.ColumnType
import no.callelor.feltadmin.messages.JobRow

/**
 * Both NUMERIC and TEXT read the property's raw text; NUMERIC compares it as a number, so "9" sorts
 * before "10".
 */
class ColumnComparator<T>(private val columnSpec: ColumnSpec?) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // A missing property, a null spec or another column type gives "" (null for NUMERIC), which
        // sorts before any value.
        val valueA =
            when (columnSpec?.columnType) {
                // Throws if o1 is not a JobRow or a property key is not an integer.
                ColumnType.NUMERIC ->
                    (o1 as JobRow).properties.firstOrNull { it.key.toInt() == columnSpec?.columnKey }
                        ?.text?.toDoubleOrNull()
                ColumnType.TEXT ->
                    (o1 as JobRow).properties.firstOrNull { it.key.toInt() == columnSpec?.columnKey }
                        ?.text ?: ""
                else -> ""
            }
        val valueB =
            when (columnSpec?.columnType) {
                ColumnType.NUMERIC ->
                    (o2 as JobRow).properties.firstOrNull { it.key.toInt() == columnSpec?.columnKey }
                        ?.text?.toDoubleOrNull()
                ColumnType.TEXT ->
                    (o2 as JobRow).properties.firstOrNull { it.key.toInt() == columnSpec?.columnKey }
                        ?.text ?: ""
                else -> ""
            }
        return compareValues(valueA, valueB)
    }
}
