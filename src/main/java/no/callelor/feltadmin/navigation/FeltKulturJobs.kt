/*
 * The FeltKultur job list section.
 */
package no.callelor.feltadmin.navigation

data object FeltKulturJobs : PlantStorageAction()
