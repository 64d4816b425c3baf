/*
 * Carries a captured first-visible-item index and offset into the view model's scroll flow.
 */
package no.callelor.feltadmin.intent.coroutines

import no.callelor.feltadmin.plantstorage.ScrollPosition

internal class EmitScrollCoroutine(
    private val viewModel: IntentViewModel,
    private val firstVisibleItemIndex: Int,
    private val firstVisibleItemScrollOffset: Int
) {
    suspend fun execute() {
        // Both values are packed into one ScrollPosition, and execute must run in a coroutine
        // because emit is a suspend call.
        viewModel.scrollFlow().emit(ScrollPosition(firstVisibleItemIndex, firstVisibleItemScrollOffset))
    }
}
