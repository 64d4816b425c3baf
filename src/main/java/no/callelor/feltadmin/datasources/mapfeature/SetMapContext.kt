/*
 * Points the open map at a section of a job's document layer (a job document's "add image").
 */
package no.callelor.feltadmin.datasources.mapfeature

import no.callelor.common.model.map.ActionSource

data class SetMapContext(val source: ActionSource) : MapEvent()
