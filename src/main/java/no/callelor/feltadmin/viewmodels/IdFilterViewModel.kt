/*
 * Exposes an id-filter feature built from the source, an optional filterId and a scope derived
 * from viewModelScope, created once when the ViewModel is constructed.
 */
package no.callelor.feltadmin.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import no.callelor.feature.core.ui.screens.idfilter.IdFilterFeature
import no.callelor.feature.core.ui.screens.idfilter.IdFilterSource

class IdFilterViewModel(
    private val source: IdFilterSource,
    private val filterId: Long?
) : ViewModel() {
    private val scope: CoroutineScope = viewModelScope + Dispatchers.Default
    val flow: IdFilterFeature = IdFilteredFlow(source, scope, filterId)
}
