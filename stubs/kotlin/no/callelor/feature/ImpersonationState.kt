/* Stand-in for the maker's impersonation state: whether FeltLogg admin mode is on. */
package no.callelor.feature

data class ImpersonationState(val isActive: Boolean)
