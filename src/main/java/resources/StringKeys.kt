/* Accessors of the main menu's admin users text. */
package resources

import labels.ResourceIds

object StringKeys {
    fun label(ids: ResourceIds) = stringResource("menuAdminUsers")
}
