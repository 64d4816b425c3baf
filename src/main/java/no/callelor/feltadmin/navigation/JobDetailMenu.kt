/*
 * Right-pane route to a job's detail menu, shown in the given split-screen mode.
 */
package no.callelor.feltadmin.navigation

import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.jobdetail.repository.SplitScreenMode

data class JobDetailMenu(
    val jobId: JobId,
    val splitScreenMode: SplitScreenMode
) : PaneAction() {
    /**
     * Replaces the generated data-class text with this fixed label.
     */
    override fun toString() = "FeltKulturJobDetailMenu(jobId=$jobId, splitScreenMode=$splitScreenMode)"
}
