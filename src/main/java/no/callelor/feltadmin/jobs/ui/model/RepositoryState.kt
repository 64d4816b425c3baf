/*
 * The job list's time window: the jobs of the last month, three months, six months, year, or all.
 */
package no.callelor.feltadmin.jobs.ui.model

import kotlin.time.Clock
import kotlin.time.Duration.Companion.days

enum class RepositoryState(private val days: Int?) {
    LAST_MONTH(30),
    LAST_3_MONTHS(91),
    LAST_6_MONTHS(182),
    LAST_YEAR(365),
    ALL(null);

    /** The window's start as Unix seconds, or 0 for all jobs. */
    fun sinceUnixSeconds(): Double = days?.let { (Clock.System.now() - it.days).epochSeconds.toDouble() } ?: 0.0
}
