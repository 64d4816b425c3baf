/*
 * The plant-count table's place as the detail view model keeps it, the table's actions as its
 * requests, and the effect that keeps the place when the table leaves the screen.
 */
package no.callelor.feltadmin.plantstorage.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import no.callelor.feltadmin.plantstorage.detail.MapViewModel
import no.callelor.feltadmin.plantstorage.model.PlantStorageAction

internal val MapViewModel.listPosition get() = visibleItemState

internal val MapViewModel.scrollPosition get() = pendingItemState

internal fun MapViewModel.onRequest(action: PlantStorageAction) = onAction(action)

internal fun DisposableEffectScope.MapDisposableEffect(viewModel: MapViewModel, listState: LazyListState, scrollState: ScrollState): DisposableEffectResult =
    onDispose {
        viewModel.onScrollChanged(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        viewModel.emitPendingIndex(scrollState.value)
    }
