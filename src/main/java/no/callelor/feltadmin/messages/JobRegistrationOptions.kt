/* Where a job's image goes: its file name and the report (target) it is attached to. */
package no.callelor.feltadmin.messages

data class JobRegistrationOptions(val filename: String, val target: Target)
