/*
 * Stand-in for the map library's layer filter; Definitions imports it, nothing calls it.
 */
package no.callelor.feature.map.mapfeatures.filter

class LayerFilter
