/*
 * Logged-out state whose errorMessage is null unless an error text is given.
 */
package no.callelor.feltadmin.datasources.login

data class NotLoggedIn(val errorMessage: String? = null) : ShowState() {
    override fun toString(): String = "NotLoggedIn(errorMessage=$errorMessage)"
}
