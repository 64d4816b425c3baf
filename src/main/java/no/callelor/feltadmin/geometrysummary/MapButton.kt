/*
 * Item content that holds a geometry-selected flag together with an OpenMap intent.
 */
package no.callelor.feltadmin.geometrysummary

data class MapButton(val geometrySelected: Boolean, val intent: OpenMap) :
    ItemContent()
