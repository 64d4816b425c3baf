/*
 * A bottom-menu outcome carrying the list of items to display.
 */
package no.callelor.feltadmin.mapactions

data class MenuBar(
    val items: List<Item>,
): ActionOutcome()
