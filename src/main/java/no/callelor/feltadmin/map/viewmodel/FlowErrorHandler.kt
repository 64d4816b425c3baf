package no.callelor.feltadmin.map.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Resource
import no.callelor.errors.handleError
import no.callelor.feltadmin.ui.screens.table.list.model.TableScreenState

// Reports errors raised upstream of the list state flow without emitting anything.
internal suspend fun FlowCollector<Resource<TableScreenState>>.FlowErrorHandler(error: Throwable) {
    // Its receiver and signature match a Flow.catch handler, and the collector is left untouched.
    handleError(error)
}
