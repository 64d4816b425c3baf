/*
 * Navigation key that opens a job's details in a split-screen mode; its SlideInLeft transition
 * places it in the list pane.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.jobdetail.repository.SplitScreenMode
import no.callelor.library.navigation.ChildFeature
import no.callelor.library.navigation.Transition

data class FeltKulturJobDetailKey(
    val jobId: JobId,
    val splitScreenMode: SplitScreenMode,
) : ChildFeature {
    override val transition: Transition = Transition.SlideInLeft
}
