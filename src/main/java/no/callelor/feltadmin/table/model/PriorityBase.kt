/*
 * Where the job table's rows come from: the ordinary job list (LocalSource), or one contractor's
 * jobs in priority order (JobsPriority).
 */
package no.callelor.feltadmin.table.model

sealed class PriorityBase

data object LocalSource : PriorityBase()
