/*
 * A new feature with nothing given in advance.
 */
package no.callelor.feltadmin.navigation

data object FeatureTypeDefault : FeatureType()
