/* Accessors of the settings page's account, support and appearance texts, and the main menu's job list text. */
package resources

object FeatureMessages {
    fun signedInTitle(keys: MessageKeyDomain) = stringResource("signedInTitle")
    fun accountActionLabel(keys: MessageKeyDomain) = stringResource("accountActionLabel")
    fun supportTitle(keys: MessageKeyDomain) = stringResource("supportTitle")
    fun appearanceHeader(keys: MessageKeyDomain) = stringResource("appearanceHeader")
    fun themeLight(keys: MessageKeyDomain) = stringResource("themeLight")
    fun themeDark(keys: MessageKeyDomain) = stringResource("themeDark")
    fun themeAuto(keys: MessageKeyDomain) = stringResource("themeAuto")
    fun densityTitle(keys: MessageKeyDomain) = stringResource("densityTitle")
    fun featureTitle(keys: MessageKeyDomain) = stringResource("menuJobs")
}
