/*
 * The home screen's title and the items to pick from.
 */
package no.callelor.feltadmin.ui.home.action

data class HomeContent(val title: String, val items: List<HomeItem>)
