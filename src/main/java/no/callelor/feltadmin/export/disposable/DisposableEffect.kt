/*
 * On disposal, calls loadPageRange with two values read from the bounds state and then loadDetail
 * with one value from the action state, so the view model gets both before the effect ends.
 */
package no.callelor.feltadmin.export.disposable

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult
import no.callelor.feltadmin.export.PageViewModel

/**
 * Hands the current scroll positions back to the view model when disposed.
 */
class DisposableEffect(
    private val exportUi: PageViewModel,
    private val boundsState: LazyListState,
    private val actionState: ScrollState
) : DisposableEffectResult {

    override fun dispose() {
        exportUi.loadPageRange(
            boundsState.firstVisibleItemIndex,
            boundsState.firstVisibleItemScrollOffset
        )
        exportUi.loadDetail(
            actionState.value
        )
    }
}
