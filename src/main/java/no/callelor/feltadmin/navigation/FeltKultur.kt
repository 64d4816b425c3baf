/*
 * The FeltKultur reports section.
 */
package no.callelor.feltadmin.navigation

data object FeltKultur : PlantStorageAction()
