/*
 * Request for the priority list of one organisation and job type.
 */
package no.callelor.feltadmin.joblist.flow

import no.callelor.feltadmin.messages.JobType

data class JobsPriority(val orgNum: String, val jobType: JobType) : JobRequest
