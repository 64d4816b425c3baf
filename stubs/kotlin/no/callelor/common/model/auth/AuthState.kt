/* Stand-in for the maker's sign-in state as a gate reads it. */
package no.callelor.common.model.auth

sealed interface AuthState

data object AuthChecking : AuthState

data object SignedIn : AuthState

data object SignedOut : AuthState
