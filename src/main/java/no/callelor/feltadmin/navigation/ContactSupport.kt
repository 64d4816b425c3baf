package no.callelor.feltadmin.navigation

/**
 * Singleton route with no arguments: the contact-support screen, from the settings' support row.
 */
data object ContactSupport : PaneAction()
