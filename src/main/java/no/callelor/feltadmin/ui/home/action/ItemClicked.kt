/*
 * A picked item, by its name and value.
 */
package no.callelor.feltadmin.ui.home.action

data class ItemClicked(val name: String, val value: String) : Action()
