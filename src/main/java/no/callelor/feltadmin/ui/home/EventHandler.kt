/*
 * Turns item data and user actions into home screen state. results merges the loading flag with
 * the data source's item stream, giving Loading while the flag is set and otherwise the
 * repository's mapped content. handle reacts to actions: a click raises the flag, selects the
 * item, then navigates.
 */
package no.callelor.feltadmin.ui.home

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import no.callelor.common.model.Loading
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.common.model.navigation.ActionTarget
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.datasources.items.remote.ItemDataSource
import no.callelor.feltadmin.ui.home.action.Action
import no.callelor.feltadmin.ui.home.action.HomeContent
import no.callelor.feltadmin.ui.home.action.ItemClicked
import no.callelor.feltadmin.ui.home.action.ItemRepository
import no.callelor.feltadmin.ui.home.action.NavigateTo

class EventHandler constructor(
    private val repository: ItemRepository,
    private val dataSource: ItemDataSource,
    private val session: SessionState,
) {
    // Set once an item is clicked; the combined state then stays in loading
    private val loading = MutableStateFlow(false)

    /**
     * Emits again whenever the flag or the item list changes, but only after both flows have
     * emitted at least once.
     */
    val results: Flow<Resource<HomeContent>> = combine(loading, dataSource.observeItems()) { isLoading, items ->
        if (isLoading) Loading()
        else Success(repository.fetchItems(items))
    }

    suspend fun handle(action: Action) = when (action) {
        is ItemClicked -> {

            // Raised first so observers switch to Loading before selection and navigation run.
            loading.emit(true)

            dataSource.select(action.name, action.value)

            session.navigate()
        }
        is NavigateTo -> {
            session.navigate(action.destination as ActionTarget)
        }
    }
}
