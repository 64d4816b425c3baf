/*
 * Right-pane route to the map in a feature-operation mode, which by default pops the whole right
 * stack.
 */
package no.callelor.feltadmin.navigation

import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation

data class Map2(
    val mapMode: FeatureOperation,
    override val popEntireRightStack: Boolean = true
) : PaneAction(popEntireRightStack) {
    /**
     * The label says Map, not Map2.
     */
    override fun toString() = "Map(mapMode=$mapMode, popEntireRightStack=$popEntireRightStack)"
}
