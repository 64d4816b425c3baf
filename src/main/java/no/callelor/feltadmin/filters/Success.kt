package no.callelor.feltadmin.filters

/**
 * Single stateless instance marking completed initialisation; its toString prints Success.
 */
data object Success : InitState()
