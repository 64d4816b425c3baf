package no.callelor.feltadmin.filters

/**
 * In-progress initialisation state with a status message; instances with equal messages compare
 * equal.
 */
data class Initialising(val message: String) : InitState()
