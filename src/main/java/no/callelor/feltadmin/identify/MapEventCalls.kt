/*
 * The map event stream under the name that CollectLambda calls it by.
 */
package no.callelor.feltadmin.identify

import no.callelor.feltadmin.datasources.mapfeature.MapDataSource

/** The map's events, as [MapDataSource.getEventFlow] shares them. */
fun MapDataSource.observeEvents() = getEventFlow()
