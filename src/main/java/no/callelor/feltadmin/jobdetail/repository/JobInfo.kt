/*
 * The loaded job that the detail menu's preselected pane opens for, and how its repository sends
 * the session's navigation.
 */
package no.callelor.feltadmin.jobdetail.repository

import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.navigation.ActionTarget
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.diagnostics.JobId

data class JobInfo(val jobId: JobId, val geometriesModel: GeometriesModel)

fun SessionState.navigateTo(destination: ActionTarget) = navigate(destination)
