/*
 * FeatureType variant holding a GeoJSON string; data-class equality compares that string.
 */
package no.callelor.feltadmin.navigation

data class FromExistingPolygon(val geoJson: String): FeatureType()
