/* Stand-in for the maker's map feature service; the map itself is drawn by the native library's stand-in. */
package no.callelor.feature.map.service

class MapService
