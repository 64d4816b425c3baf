/* Stand-in for the maker's user region: the signed-in user's state, and the sign-in state that it gives. */
package no.callelor.common.model.region

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.common.model.auth.AuthChecking
import no.callelor.common.model.auth.AuthState
import no.callelor.common.model.auth.SignedIn
import no.callelor.common.model.auth.SignedOut
import no.callelor.common.model.login.LoginState

interface Region {
    fun observeUserState(): Flow<LoginState>

    val authState: Flow<AuthState>
        get() = observeUserState().map {
            when (it) {
                LoginState.Hidden -> AuthChecking
                is LoginState.Shown -> SignedIn
                is LoginState.NotLoggedIn, is LoginState.Error -> SignedOut
            }
        }
}
