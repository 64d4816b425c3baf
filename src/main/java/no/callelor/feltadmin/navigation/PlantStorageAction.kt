/*
 * The top-level sections of the main menu; choosing one replaces the back stack with the
 * section's key.
 */
package no.callelor.feltadmin.navigation

sealed class PlantStorageAction : NavigationAction()
