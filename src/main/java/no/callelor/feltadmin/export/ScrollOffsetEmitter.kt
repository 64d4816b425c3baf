/*
 * Emits the stored first visible index and scroll offset together as one ListState to the view
 * model's pageState, which must be called from a coroutine since emit suspends.
 */
package no.callelor.feltadmin.export

import no.callelor.feltadmin.joblist.flow.ListState

internal class ScrollOffsetEmitter(
    private val viewModel: PageViewModel,
    private val firstVisibleItemIndex: Int,
    private val firstVisibleItemScrollOffset: Int
) {
    suspend fun emitOffset() {
        viewModel.pageState.emit(
            ListState(
                firstVisibleItemIndex,
                firstVisibleItemScrollOffset
            )
        )
    }
}
