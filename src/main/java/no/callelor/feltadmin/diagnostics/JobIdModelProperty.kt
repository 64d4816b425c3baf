/*
 * A job id as the message that the native library's calls take.
 */
package no.callelor.feltadmin.diagnostics

import no.callelor.feltadmin.messages.JobId as JobIdDto

val JobId.model: JobIdDto get() = toModel()
