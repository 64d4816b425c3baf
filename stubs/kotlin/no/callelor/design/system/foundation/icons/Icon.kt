/* Stand-in for the design system's icons: each one's drawable, here a plain placeholder shape. */
package no.callelor.design.system.foundation.icons

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

enum class Icon {
    Tree, Area, Leaf, CheckCircle, Calculator, Document;

    @OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
    val resource: DrawableResource
        get() = DrawableResource(
            "drawable:ic_design_icon",
            setOf(ResourceItem(emptySet(), "composeResources/resources/drawable/ic_design_icon.xml", -1L, -1L)),
        )
}
