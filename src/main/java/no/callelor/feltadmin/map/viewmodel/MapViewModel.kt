/*
 * Exposes the repository's list state as a shared StateFlow and sends list actions back to the
 * repository on the Default dispatcher. The UI reports the scroll position and the selected index
 * through callbacks into two separate state flows, which it also reads.
 */
package no.callelor.feltadmin.map.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import no.callelor.common.model.Loading
import no.callelor.common.model.Resource
import no.callelor.feltadmin.ui.screens.table.list.model.ListAction
import no.callelor.feltadmin.ui.screens.table.list.model.TableScreenState

class MapViewModel(
    private val repository: ListRepository
) : ViewModel() {
    
    private val scope = viewModelScope + Dispatchers.Default

    /**
     * The upstream stays subscribed for five seconds after the last collector leaves, so a brief
     * gap does not restart observe(); new collectors see Loading() until the first value arrives.
     */
    val items: StateFlow<Resource<TableScreenState>> = repository
        .observe()
        .stateIn(
            scope = scope,
            SharingStarted.WhileSubscribed(5_000L),
            initialValue = Loading()
        )

    fun select(item: ListAction) {
        scope.launch {
            repository.handle(item)
        }
    }
    
    val positionFlow: MutableStateFlow<ListScrollPosition> = MutableStateFlow(
        ListScrollPosition(0, 0)
    )

    val indexFlow = MutableStateFlow(
        ListScrollPosition(0, 0)
    )
    
    /**
     * Each callback launches its own coroutine and returns at once. MutableStateFlow drops a
     * position equal to the current one without waking collectors.
     */
    fun onScrolled(firstVisibleItemIndex: Int, firstVisibleItemScrollOffset: Int) {
        scope.launch {
            positionFlow.emit(ListScrollPosition(firstVisibleItemIndex, firstVisibleItemScrollOffset))
        }
    }

    fun onIndexChanged(value: Int) {
        scope.launch {
            indexFlow.emit(ListScrollPosition(value, 0))
        }
    }
}
