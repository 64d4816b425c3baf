/*
 * The Skogsbruksplan section.
 */
package no.callelor.feltadmin.navigation

data object Skogsbruksplan : PlantStorageAction()
