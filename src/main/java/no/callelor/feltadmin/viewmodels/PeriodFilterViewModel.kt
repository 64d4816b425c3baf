/*
 * Holds a period-filter feature; the optional filterId is handed to FilteredPeriodFlow unchanged,
 * null included.
 */
package no.callelor.feltadmin.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import no.callelor.feature.core.ui.screens.periodfilter.PeriodFilterFeature
import no.callelor.feature.core.ui.screens.periodfilter.PeriodFilterSource

class PeriodFilterViewModel(
    private val source: PeriodFilterSource,
    private val filterId: Long?
) : ViewModel() {
    /**
     * This must stay above flow: property initializers run top to bottom, so moving it below would
     * hand a null scope to the feature.
     */
    private val scope: CoroutineScope = viewModelScope + Dispatchers.Default
    val flow: PeriodFilterFeature = FilteredPeriodFlow(source, scope, filterId)
}
