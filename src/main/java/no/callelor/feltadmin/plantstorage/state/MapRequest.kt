/*
 * What a plant storage's detail asks of its repository: navigate (NavigateTo) or open the storage in
 * the map (OpenMap).
 */
package no.callelor.feltadmin.plantstorage.state

sealed class MapRequest

/** Show the detail's tab of this kind. */
data class ShowTab(val kind: ItemKind) : MapRequest()
