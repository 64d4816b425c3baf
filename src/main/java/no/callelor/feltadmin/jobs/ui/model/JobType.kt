/*
 * Job-type picker item: the selected entry and every entry offered.
 */
package no.callelor.feltadmin.jobs.ui.model

data class JobType(
    val selectedJobType: JobTypeEntry,
    val jobTypeList: List<JobTypeEntry>
) : JobUiItem()
