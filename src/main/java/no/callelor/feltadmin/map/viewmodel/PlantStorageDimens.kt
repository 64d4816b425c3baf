/* A plant storage detail's table place: the first visible row and its offset, or the sideways scroll. */
package no.callelor.feltadmin.map.viewmodel

typealias PlantStorageDimens = ListScrollPosition
