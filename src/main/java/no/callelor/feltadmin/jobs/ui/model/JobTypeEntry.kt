/*
 * A job type of the priority mode's type menu, and the event of choosing it.
 */
package no.callelor.feltadmin.jobs.ui.model

import no.callelor.feltadmin.jobs.ui.list.flow.model.UpdateJob

data class JobTypeEntry(val name: String, val action: UpdateJob)
