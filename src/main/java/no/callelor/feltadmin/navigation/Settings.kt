package no.callelor.feltadmin.navigation

/**
 * Route to the Settings Screen
 */
data object Settings : PlantStorageAction()
