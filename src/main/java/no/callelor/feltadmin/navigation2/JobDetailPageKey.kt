/*
 * Navigation key bundling a storage type, a job id, an optional child id string and a closesPane
 * flag; data-class equality compares all four fields, so keys differing only in closesPane are
 * distinct, and every instance uses the SlideInRight transition.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.StorageType
import no.callelor.library.navigation.NavigationKey
import no.callelor.library.navigation.TransitionType

data class JobDetailPageKey(
    val type: StorageType,
    val jobId: JobId,
    val globalIdChild: String?,
    val closesPane: Boolean
): NavigationKey { override val transition = TransitionType.SlideInRight }
