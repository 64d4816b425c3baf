package no.callelor.feltadmin.filters

/**
 * Outcome for failed initialisation, carrying a message; two instances are equal when their
 * messages match.
 */
data class Failed(val message: String) : InitState()
