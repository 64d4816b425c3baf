/*
 * The plant storage list's place: the first visible row and its offset (or the sideways scroll in
 * index), kept by MapViewModel while the screen is away, and the screen's names for its members.
 */
package no.callelor.feltadmin.map.viewmodel

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import no.callelor.feltadmin.ui.features.silviculture.storage.model.PlantStorageEvent

data class ListScrollPosition(val index: Int, val offset: Int)

/** The storage list's state, as the screen reads it. */
val MapViewModel.state get() = items

fun MapViewModel.onEvent(event: PlantStorageEvent) = select(event)

val MapViewModel.listPosition get() = positionFlow

val MapViewModel.scrollPosition get() = indexFlow

/** Keeps the rows' place and the sideways scroll for the next time the list is shown. */
fun MapViewModel.saveScrollPositions(listState: LazyListState, scrollState: ScrollState) {
    onScrolled(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
    onIndexChanged(scrollState.value)
}
