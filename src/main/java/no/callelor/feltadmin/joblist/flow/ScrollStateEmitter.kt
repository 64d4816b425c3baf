/*
 * Emits the list's first visible item index and scroll offset to the view model's pages flow.
 */
package no.callelor.feltadmin.joblist.flow

internal class ScrollStateEmitter(private val viewModel: ActionViewModel) {
    suspend operator fun invoke(firstVisibleItemIndex: Int, firstVisibleItemScrollOffset: Int) =
        viewModel.pages.emit(ListState(firstVisibleItemIndex, firstVisibleItemScrollOffset))
}
