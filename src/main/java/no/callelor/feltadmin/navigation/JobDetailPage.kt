/*
 * Right-pane route to a job detail page, which by default pops the whole right stack and forwards
 * that flag to PaneAction.
 */
package no.callelor.feltadmin.navigation

import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.StorageType

data class JobDetailPage(
    val type: StorageType,
    val jobId: JobId,
    val globalIdChild: String? = null,
    override val popEntireRightStack: Boolean = true
) : PaneAction(popEntireRightStack)
