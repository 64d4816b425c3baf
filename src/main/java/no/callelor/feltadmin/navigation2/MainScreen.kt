/*
 * Singleton screen; toString yields "Main" instead of the data object's default name.
 */
package no.callelor.feltadmin.navigation2

data object MainScreen : AppScreen {
    override fun toString(): String = "Main"
}
