/*
 * Wraps the stored index in a ListState with offset zero and emits it to the view model's
 * detailState.
 */
package no.callelor.feltadmin.export

import no.callelor.feltadmin.joblist.flow.ListState

internal class ScrollIndexEmitter(
    private val viewModel: PageViewModel,
    private val value: Int
) {
    suspend fun emitIndex() {
        viewModel.detailState.emit(
            ListState(
                value,
                0
            )
        )
    }
}
