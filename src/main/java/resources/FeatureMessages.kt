/* Accessors of the main menu's job list text. */
package resources

object FeatureMessages {
    fun featureTitle(keys: MessageKeyDomain) = stringResource("menuJobs")
}
