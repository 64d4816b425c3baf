/*
 * Holds the page request that identifying a map item returns.
 */
package no.callelor.feltadmin.identify.form.event

import no.callelor.feature.map.mapfeatures.identify.detail.model.PageRequest

data class MapIdentifyDetailUiModel(val identityDetailUiModel: PageRequest)
