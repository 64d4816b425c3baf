/*
 * The job list's UI model as GeometryRepository builds it, and the names of its parts there.
 */
package no.callelor.feltadmin.jobs.ui.model

import no.callelor.feltadmin.jobs.ui.list.flow.model.ReloadJobs

typealias QueryDescriptor = JobsUiModel

typealias DisplayedQueryOut = Descriptor

typealias AdditionalData = LabelInfo

/** The top bar's back action in priority mode: leaves it for the job list. */
val PriorityIndicator = ReloadJobs
