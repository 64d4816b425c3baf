/*
 * Used by FilteredFlow; values keep their order and are forwarded unchanged, and an upstream that
 * emits only Loading values yields nothing downstream.
 */
package no.callelor.feltadmin.export

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Loading
import no.callelor.common.model.Result

// Passes on every result except the loading ones.
class FilteringCollector<T>(private val upstream: FlowCollector<Result<T>>) : FlowCollector<Result<T>> {
    override suspend fun emit(value: Result<T>) {
        if (value !is Loading) upstream.emit(value)
    }
}
