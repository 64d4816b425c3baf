/*
 * Stand-in for the map library's styles, which Definitions registers; the map view stand-in draws
 * each feature in its own colour and reads none.
 */
package no.callelor.feature.map.style

class MapStyles
