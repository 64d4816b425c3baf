/*
 * Singleton screen whose toString returns "Loading" rather than the data object's name.
 */
package no.callelor.feltadmin.navigation2

data object LoadingScreen : AppScreen {
    override fun toString(): String = "Loading"
}
