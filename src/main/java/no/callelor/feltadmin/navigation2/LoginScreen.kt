/*
 * Singleton screen overriding toString to return "Login" instead of the object name.
 */
package no.callelor.feltadmin.navigation2

data object LoginScreen : AppScreen {
    override fun toString(): String = "Login"
}
