/*
 * Wraps a keyed result feature; the nullable key is passed unchanged to KeyedResult together with
 * the source and a scope derived from viewModelScope.
 */
package no.callelor.feltadmin.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import no.callelor.feature.core.ui.screens.keyed.KeyedFeature
import no.callelor.feature.core.ui.screens.keyed.KeyedSource

class KeyedViewModel(
    private val source: KeyedSource,
    key: String?
) : ViewModel() {
    private val scope: CoroutineScope = viewModelScope + Dispatchers.Default
    val result: KeyedFeature = KeyedResult(key, source, scope)
}
