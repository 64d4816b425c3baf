/*
 * Sealed root for the feature kinds carried by the AddFeature route.
 */
package no.callelor.feltadmin.navigation

sealed class FeatureType
