/*
 * State after a failed login step, with the failure's text when there is one.
 */
package no.callelor.feltadmin.datasources.login

data class ErrorState(val message: String? = null) : ShowState()
