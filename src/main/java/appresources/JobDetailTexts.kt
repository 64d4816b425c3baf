/*
 * The job detail menu's texts and the map button's drawable, in place of the accessors that Compose's
 * resource generator writes for the app's resources.
 */
package appresources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import resources.stringResource

/**
 * Here the keys are the property names themselves in snake case, with no prefix: silviculture_job
 * reads "silviculture_job".
 */
val Res.string.silviculture_job get() = stringResource("silviculture_job")
val Res.string.silviculture_jobs get() = stringResource("silviculture_jobs")
val Res.string.documents get() = stringResource("documents")
val Res.string.end_report get() = stringResource("end_report")
val Res.string.billing get() = stringResource("billing")
val Res.string.forest_owner_contract get() = stringResource("forest_owner_contract")
val Res.string.forest_owner_work_order get() = stringResource("forest_owner_work_order")
val Res.string.skogfond get() = stringResource("skogfond")
val Res.string.sub_jobs get() = stringResource("sub_jobs")

/**
 * The opt-ins are needed because the DrawableResource and ResourceItem constructors are internal,
 * experimental Compose resources API. The resource is built again on every read. Its id is
 * drawable:ic_action_button, and its single item has an empty qualifier set, so one XML file
 * serves every configuration.
 */
@OptIn(InternalResourceApi::class, ExperimentalResourceApi::class)
val Res.drawable.action_button
    get() = DrawableResource(
        "drawable:ic_action_button",
        setOf(ResourceItem(emptySet(), "composeResources/resources/drawable/ic_action_button.xml", -1L, -1L)),
    )
