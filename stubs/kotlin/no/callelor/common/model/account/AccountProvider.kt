/* Stand-in for the maker's account source: the signed-in user's account, again whenever it changes. */
package no.callelor.common.model.account

import kotlinx.coroutines.flow.Flow

/** The signed-in account: its name, username (mobile number) and whether FeltLogg admin mode is on. */
data class Account(val name: String, val username: String, val adminMode: Boolean)

interface AccountProvider {
    fun observeAccount(): Flow<Account>
}
