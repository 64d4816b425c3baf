/*
 * A job's key as the job detail screens name it, and the message form of it that the RPCs send.
 */
package no.callelor.feltadmin.job

import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.diagnostics.toModel
import no.callelor.feltadmin.messages.ConfigEntry

typealias JobIdentifier = JobId

fun JobIdentifier.toJobId(): ConfigEntry = toModel()
