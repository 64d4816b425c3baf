/*
 * Singleton screen whose toString returns "OrgPicker" rather than the object's default name.
 */
package no.callelor.feltadmin.navigation2

data object OrgPickerScreen : AppScreen {
    override fun toString(): String = "OrgPicker"
}
