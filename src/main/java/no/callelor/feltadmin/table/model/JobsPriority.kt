/*
 * Priority settings for one orgNum: the job entries to prioritize, the available job types and the
 * selected one.
 */
package no.callelor.feltadmin.table.model

import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.JobType

data class JobsPriority(
    val orgNum: String,
    val jobsToPrioritize: List<ConfigEntry>,
    val jobTypes: List<JobType>,
    val selectedJobType: JobType
) : PriorityBase()
