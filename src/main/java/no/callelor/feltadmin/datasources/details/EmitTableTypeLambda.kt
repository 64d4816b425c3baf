/*
 * Emits the given StorageType once, suspending until the downstream collector accepts it.
 */
package no.callelor.feltadmin.datasources.details

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.messages.StorageType

internal suspend fun FlowCollector<StorageType>.EmitTableTypeLambda(tableType: StorageType) {
    emit(tableType)
}
