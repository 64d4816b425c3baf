/*
 * Holds the flow source and map data source that Go callbacks emit into, plus their fixed log tag.
 */
package no.callelor.feltadmin.datasources.go.init

import no.callelor.feltadmin.datasources.go.updates.CallbackFlowSource
import no.callelor.feltadmin.datasources.mapfeature.MapDataSource

internal class CallbackContext(
    internal val config: CallbackFlowSource,
    internal val client: MapDataSource,
) {
    internal val tag: String = "CallbackFromGO"
}
