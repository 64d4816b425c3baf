/*
 * The admin users section.
 */
package no.callelor.feltadmin.navigation

data object AdminUsers : PlantStorageAction()
