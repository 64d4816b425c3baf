/*
 * Emits one int to the view model's value flow, wrapped as a ScrollPosition.
 */
package no.callelor.feltadmin.intent.coroutines

import no.callelor.feltadmin.plantstorage.ScrollPosition

internal class EmitValueCoroutine(private val viewModel: IntentViewModel, private val value: Int) {
    suspend fun execute() {
        // The int fills the index slot and the offset is fixed at zero.
        viewModel.valueFlow().emit(ScrollPosition(value, 0))
    }
}
