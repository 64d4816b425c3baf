package no.callelor.feltadmin.navigation2

import kotlinx.coroutines.CoroutineScope
import no.callelor.feltadmin.jobdetail.repository.AdminViewModel

/**
 * Helper to create a refresh lambda for ViewModels.
 * Refreshes only when the screen is at the top of the back stack.
 */
fun createViewModelRefreshLambda(
    isTop: Boolean,
    viewModel: AdminViewModel
): suspend CoroutineScope.() -> Unit = {
    if (isTop) {
        // isTop is fixed when the lambda is created, so later back stack changes are not seen.
        viewModel.refresh()
    }
}
