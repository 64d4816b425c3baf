/*
 * One item of the home screen, with the action that picks it.
 */
package no.callelor.feltadmin.ui.home.action

data class HomeItem(val name: String, val value: String, val action: ItemClicked)
